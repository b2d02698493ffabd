// Stands in for the HDF-Java 2 object API (ncsa.hdf.*): only the members this project calls.
package ncsa.hdf.object.h5;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.Dataset;

/**
 * An HDF5 dataset of strings or numbers. read() gives a String[] or a flat primitive array of the
 * selected block (the whole dataset unless the start/selected dims were edited).
 */
public class H5ScalarDS extends Dataset {

    public H5ScalarDS(H5File file, String fullName) {
        super(file, fullName);
    }

    @Override
    public void init() {
        try {
            dims = file.call(false, fid -> H5Support.dims(fid, fullName));
            startDims = new long[dims.length];
            selectedDims = dims.clone();
        } catch (HDF5Exception ex) {
            ex.printStackTrace();
            dims = new long[0];
            startDims = new long[0];
            selectedDims = new long[0];
        }
    }

    @Override
    public Object read() throws HDF5Exception {
        return file.call(false, fid -> H5Support.readDataset(fid, fullName, dims == null ? null : startDims, dims == null ? null : selectedDims));
    }
}
