package com.prinonex.hdf.io.time;

import static com.prinonex.hdf.io.mod.H5Access.child;
import static com.prinonex.hdf.io.mod.H5Access.path;

import com.prinonex.hdf.io.mod.H5Access;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5ScalarDS;
import ncsa.hdf.object.h5.H5Support;

/**
 * Sensor data (DTS/DAS) and images. An XY table "XY_DS_<p>" is float[points][2][times] whose
 * slice k holds x/y pairs for the k-th entry of the string table "XY_ID_<p>"; an image is a 2-D
 * number dataset [height][width] with its attributes (IMAGE_DIMENSION, VALUES_RANGE, ...).
 * Missing data reads as null; failures are printed.
 */
public class PrinonexHDF_FileIO {

    /** The object at the path: absolute, or relative to the group; null if missing. */
    public static HObject findObject(Group group, String path) {
        String p = path.startsWith("/") ? path : child(group.getFullName(), path);
        try {
            return group.getFileFormat().get(path(p));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /** The image dataset group/name, or null. */
    public static H5ScalarDS getImageObject(String file, String group, String name) {
        return dataset(H5Access.file(file), child(group, name));
    }

    public static H5ScalarDS getImageObject(H5File file, String group, String name) {
        return dataset(file, child(group, name));
    }

    private static H5ScalarDS dataset(H5File file, String path) {
        HObject h = H5Access.read(file, null, fid -> H5Support.object(file, fid, path(path)));
        return h instanceof H5ScalarDS ? (H5ScalarDS) h : null;
    }

    /** The image samples as short[]; null if there is no image. */
    public static short[] getImage1DArrayFromImageData(H5ScalarDS ds) {
        Object data = read(ds);
        if (data == null) {
            return null;
        }
        short[] out = new short[Array.getLength(data)];
        for (int i = 0; i < out.length; i++) {
            out[i] = ((Number) Array.get(data, i)).shortValue();
        }
        return out;
    }

    /** The image samples as byte[]; null if there is no image. */
    public static byte[] getImage1DArrayFromImageObject(H5ScalarDS ds) {
        Object data = read(ds);
        if (data == null || data instanceof byte[]) {
            return (byte[]) data;
        }
        byte[] out = new byte[Array.getLength(data)];
        for (int i = 0; i < out.length; i++) {
            out[i] = ((Number) Array.get(data, i)).byteValue();
        }
        return out;
    }

    private static Object read(H5ScalarDS ds) {
        try {
            Object data = ds == null ? null : ds.read();
            return data == null || data instanceof String[] ? null : data;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static int getImageWidth(H5ScalarDS ds) {
        return (int) ds.getDims()[1];
    }

    public static int getImageHeight(H5ScalarDS ds) {
        return (int) ds.getDims()[0];
    }

    /** The attributes (Attribute) of imagePath/name; null if it is missing. */
    public static List getToolDataImageInformation(String file, String imagePath, String name) {
        return information(file, imagePath, name);
    }

    public static List getToolDataImageInformation(H5File file, String imagePath, String name) {
        return information(file, imagePath, name);
    }

    private static List information(Object file, String imagePath, String name) {
        String p = child(imagePath, name);
        return H5Access.read(file, null, fid -> H5Support.exists(fid, p) ? H5Support.readAttributes(fid, p) : null);
    }

    /** The stored image imagePath/name as bytes [row][column]; null if missing. */
    public static byte[][] getToolDataImage(String file, String imagePath, String name) {
        return H5Access.read(file, null, fid -> {
            float[][] v = table(fid, child(imagePath, name));
            if (v == null) {
                return null;
            }
            byte[][] out = new byte[v.length][];
            for (int r = 0; r < v.length; r++) {
                out[r] = new byte[v[r].length];
                for (int c = 0; c < v[r].length; c++) {
                    out[r][c] = (byte) (int) v[r][c];
                }
            }
            return out;
        });
    }

    /** The 2-D data at nodePath scaled to bytes: min gives 0, max gives 255 (clipped). */
    public static byte[][] getToolDataImage(String file, String nodePath, float min, float max) {
        return scaledImage(file, nodePath, min, max, 1);
    }

    /** The 2-D data imagePath/name scaled to bytes: min gives 0, max gives 255 (clipped). */
    public static byte[][] generateToolDataImage(String file, String imagePath, String name, float min, float max) {
        return scaledImage(file, child(imagePath, name), min, max, 1);
    }

    /** As generateToolDataImage, keeping every xSampleRate-th column. */
    public static byte[][] generateRasterImage(String file, String imagePath, String name, float min, float max, int xSampleRate) {
        return scaledImage(file, child(imagePath, name), min, max, xSampleRate);
    }

    private static byte[][] scaledImage(String file, String path, float min, float max, int rate) {
        return H5Access.read(file, null, fid -> {
            float[][] v = table(fid, path);
            if (v == null) {
                return null;
            }
            int step = Math.max(1, rate);
            byte[][] out = new byte[v.length][];
            for (int r = 0; r < v.length; r++) {
                out[r] = new byte[(v[r].length + step - 1) / step];
                for (int c = 0; c < out[r].length; c++) {
                    out[r][c] = scale(v[r][c * step], min, max);
                }
            }
            return out;
        });
    }

    /**
     * An image of an XY table: one row per point, one column per time-table entry between
     * timeRange[0] and timeRange[1] (every sampleRate-th), the y value of each pair scaled to bytes.
     */
    public static byte[][] generateToolDataImage(H5File h5File, String file, String path, String dataName, String idName,
            String[] timeRange, float min, float max, int sampleRate) {
        return H5Access.read(h5File, null, fid -> {
            String dataPath = child(path, dataName);
            String[] ids = ids(fid, child(path, idName));
            if (ids == null || !H5Support.exists(fid, dataPath)) {
                return null;
            }
            List<Integer> columns = new ArrayList<>();
            for (int k = 0; k < ids.length; k += Math.max(1, sampleRate)) {
                if (timeRange == null || (ids[k].compareTo(timeRange[0]) >= 0 && ids[k].compareTo(timeRange[1]) <= 0)) {
                    columns.add(k);
                }
            }
            long[] dims = H5Support.dims(fid, dataPath);
            float[] data = floats(H5Support.readDataset(fid, dataPath, null, null));
            int points = (int) dims[0];
            int pair = (int) dims[1];
            int times = (int) dims[2];
            byte[][] out = new byte[points][columns.size()];
            for (int i = 0; i < points; i++) {
                for (int c = 0; c < columns.size(); c++) {
                    out[i][c] = scale(data[(i * pair + pair - 1) * times + columns.get(c)], min, max);
                }
            }
            return out;
        });
    }

    private static byte scale(float v, float min, float max) {
        float f = max > min ? (v - min) / (max - min) : 0;
        return (byte) Math.round(255 * Math.max(0, Math.min(1, f)));
    }

    /** The value of the attribute key of group/node as a number; NaN if missing. */
    public static double getCoreImageProperty(String file, String group, String node, String key) {
        Object v = H5Access.read(file, null, fid -> H5Support.readAttribute(fid, child(group, node), key));
        if (v == null || Array.getLength(v) == 0) {
            return Double.NaN;
        }
        Object first = Array.get(v, 0);
        try {
            return first instanceof Number ? ((Number) first).doubleValue() : Double.parseDouble(H5Access.joined(v).trim());
        } catch (NumberFormatException ex) {
            return Double.NaN;
        }
    }

    /** True if group/node carries a COREIMAGE_DEPTH attribute. */
    public static boolean isCoreImage(String file, String group, String node) {
        return H5Access.read(file, false, fid -> H5Support.readAttribute(fid, child(group, node), "COREIMAGE_DEPTH") != null);
    }

    /** The number of members of the group; 0 if it is missing. */
    public static int getCountMembersUnderNode(String file, String path) {
        H5File h5File = H5Access.file(file);
        return H5Access.read(file, 0, fid -> H5Support.exists(fid, path(path)) ? H5Support.members(h5File, fid, path(path)).size() : 0);
    }

    /** The entries of a string table; null if it is missing. */
    public static String[] getIDs(String file, String idTablePath) {
        return H5Access.read(file, null, fid -> ids(fid, idTablePath));
    }

    public static String[] getIDs(H5File file, String idTablePath) {
        return H5Access.read(file, null, fid -> ids(fid, idTablePath));
    }

    /** Slice [*][*][k] of the XY table, k being the place of the id in the string table; null if missing. */
    public static float[][][] getDataUsingID(String file, String dataPath, String idPath, String id) {
        return dataUsingID(file, dataPath, idPath, id);
    }

    public static float[][][] getDataUsingID(H5File file, String dataPath, String idPath, String id) {
        return dataUsingID(file, dataPath, idPath, id);
    }

    private static float[][][] dataUsingID(Object file, String dataPath, String idPath, String id) {
        return H5Access.read(file, null, fid -> {
            String[] ids = ids(fid, idPath);
            int k = -1;
            for (int i = 0; ids != null && i < ids.length && k < 0; i++) {
                if (ids[i].equals(id)) {
                    k = i;
                }
            }
            return k < 0 ? null : slice(fid, dataPath, k);
        });
    }

    /** Slice [*][*][index] of the XY table at the path; null if missing. */
    public static float[][][] getDASDataUsingIndex(String file, String path, int index) {
        return H5Access.read(file, null, fid -> slice(fid, path, index));
    }

    public static float[][][] getDASDataUsingIndex(H5File file, String path, int index) {
        return H5Access.read(file, null, fid -> slice(fid, path, index));
    }

    private static float[][][] slice(long fid, String path, int k) throws Exception {
        if (!H5Support.exists(fid, path(path))) {
            return null;
        }
        long[] dims = H5Support.dims(fid, path(path));
        if (dims.length != 3 || k < 0 || k >= dims[2]) {
            return null;
        }
        float[] v = floats(H5Support.readDataset(fid, path(path), new long[]{0, 0, k}, new long[]{dims[0], dims[1], 1}));
        float[][][] out = new float[(int) dims[0]][(int) dims[1]][1];
        for (int i = 0; i < dims[0]; i++) {
            for (int j = 0; j < dims[1]; j++) {
                out[i][j][0] = v[(int) (i * dims[1] + j)];
            }
        }
        return out;
    }

    private static String[] ids(long fid, String path) throws Exception {
        if (!H5Support.exists(fid, path(path))) {
            return null;
        }
        Object data = H5Support.readDataset(fid, path(path), null, null);
        return data instanceof String[] ? (String[]) data : null;
    }

    /** A 2-D number dataset as float[rows][columns] (a 1-D one as a single row); null if missing. */
    private static float[][] table(long fid, String path) throws Exception {
        if (!H5Support.exists(fid, path(path))) {
            return null;
        }
        long[] dims = H5Support.dims(fid, path(path));
        Object data = H5Support.readDataset(fid, path(path), null, null);
        if (data instanceof String[]) {
            return null;
        }
        float[] v = floats(data);
        int cols = dims.length >= 2 ? (int) dims[1] : v.length;
        int rows = cols == 0 ? 0 : v.length / cols;
        float[][] out = new float[rows][cols];
        for (int r = 0; r < rows; r++) {
            System.arraycopy(v, r * cols, out[r], 0, cols);
        }
        return out;
    }

    private static float[] floats(Object data) {
        if (data instanceof float[]) {
            return (float[]) data;
        }
        float[] f = new float[Array.getLength(data)];
        for (int i = 0; i < f.length; i++) {
            f[i] = ((Number) Array.get(data, i)).floatValue();
        }
        return f;
    }
}
