package com.prinonex.hdf.io.mod;

import static com.prinonex.hdf.io.mod.H5Access.child;
import static com.prinonex.hdf.io.mod.H5Access.path;

import ncsa.hdf.object.h5.H5Support;

/**
 * Compressed double[rows][n] datasets (logs are 2 x N). Written with deflate (szip refuses small
 * chunks); reading takes deflate or szip alike.
 */
public class H5Ex_D_Szip {

    /** Writes the rows at the path, replacing any dataset there; missing groups are created. */
    public static void writeSzipDataSet(String file, String path, double[][] data) {
        int rows = data.length;
        int cols = rows == 0 ? 0 : data[0].length;
        double[] flat = new double[rows * cols];
        for (int r = 0; r < rows; r++) {
            System.arraycopy(data[r], 0, flat, r * cols, cols);
        }
        H5Access.write(file, fid -> {
            H5Access.writeArray(fid, path, flat, new long[]{rows, cols});
            return null;
        });
    }

    public static void writeSzipDataSet(String file, String group, String name, double[][] data) {
        writeSzipDataSet(file, child(group, name), data);
    }

    /** The dataset as double[rows][n]; null if it is missing. rows below 1 means the stored rows. */
    public static double[][] readSzipDoubleDataSet(String file, String path, int rows) {
        return H5Access.read(file, null, fid -> {
            if (!H5Support.exists(fid, path(path))) {
                return null;
            }
            long[] dims = H5Support.dims(fid, path(path));
            Object data = H5Support.readDataset(fid, path(path), null, null);
            if (!(data instanceof double[])) {
                return null;
            }
            double[] flat = (double[]) data;
            int r = rows > 0 ? rows : (dims.length > 0 ? (int) dims[0] : 1);
            int cols = r == 0 ? 0 : flat.length / r;
            double[][] out = new double[r][cols];
            for (int i = 0; i < r; i++) {
                System.arraycopy(flat, i * cols, out[i], 0, cols);
            }
            return out;
        });
    }
}
