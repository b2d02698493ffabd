// Stands in for the HDF-Java 2 object API (ncsa.hdf.*): only the members this project calls.
package ncsa.hdf.object;

import ncsa.hdf.object.h5.H5File;

/**
 * A dataset. init() reads the shape; callers may edit the arrays returned by getStartDims and
 * getSelectedDims to choose the block that the next read() returns.
 */
public abstract class Dataset extends HObject {

    protected long[] dims;
    protected long[] startDims;
    protected long[] selectedDims;

    protected Dataset(H5File file, String fullName) {
        super(file, fullName);
    }

    /** Reads the shape and selects the whole dataset. */
    public abstract void init();

    public long[] getDims() {
        if (dims == null) {
            init();
        }
        return dims;
    }

    public long[] getStartDims() {
        if (dims == null) {
            init();
        }
        return startDims;
    }

    public long[] getSelectedDims() {
        if (dims == null) {
            init();
        }
        return selectedDims;
    }

    public abstract Object read() throws Exception;
}
