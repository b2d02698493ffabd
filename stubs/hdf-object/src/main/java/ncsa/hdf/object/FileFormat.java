// Stands in for the HDF-Java 2 object API (ncsa.hdf.*): only the members this project calls.
package ncsa.hdf.object;

import java.io.File;
import ncsa.hdf.object.h5.H5File;

/**
 * A data file; the only format is HDF5. getFileFormat gives a prototype from which file objects are
 * made with createInstance or open(path, access); the caller then calls open() on the result.
 */
public abstract class FileFormat extends File {

    public static final int READ = 0;
    public static final int WRITE = 1;
    public static final String FILE_TYPE_HDF5 = "HDF5";

    protected FileFormat(String path) {
        super(path);
    }

    /** The prototype for the type, or null for any type but "HDF5". */
    public static FileFormat getFileFormat(String type) {
        return FILE_TYPE_HDF5.equals(type) ? new H5File("", READ) : null;
    }

    public abstract FileFormat createInstance(String path, int access) throws Exception;

    public abstract FileFormat open(String path, int access) throws Exception;

    public abstract void close() throws Exception;
}
