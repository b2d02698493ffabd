// Stands in for the HDF-Java 2 object API (ncsa.hdf.*): only the members this project calls.
package ncsa.hdf.object;

import java.util.List;
import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5Support;

/**
 * A group or dataset of a file, known by its full path. Nothing is cached: every call reads the
 * file and closes the ids it opened.
 */
public abstract class HObject implements DataFormat {

    protected final H5File file;
    protected final String fullName;

    protected HObject(H5File file, String fullName) {
        this.file = file;
        this.fullName = fullName;
    }

    /** The last part of the path; "/" for the root group. */
    public String getName() {
        if (fullName.equals("/")) {
            return "/";
        }
        return fullName.substring(fullName.lastIndexOf('/') + 1);
    }

    public String getFullName() {
        return fullName;
    }

    /** The file this object belongs to. */
    public H5File getFileFormat() {
        return file;
    }

    @Override
    public List getMetadata() throws HDF5Exception {
        return file.call(false, fid -> H5Support.readAttributes(fid, fullName));
    }

    @Override
    public String toString() {
        return getName();
    }
}
