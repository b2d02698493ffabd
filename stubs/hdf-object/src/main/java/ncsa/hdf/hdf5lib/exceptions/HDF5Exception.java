// Stands in for the HDF-Java 2 object API (ncsa.hdf.*), which no registry serves with a working
// native library: only the members this project calls, doing the work through Debian's hdf.hdf5lib.
package ncsa.hdf.hdf5lib.exceptions;

/**
 * Checked failure of an HDF5 operation.
 */
public class HDF5Exception extends Exception {

    public HDF5Exception(String message) {
        super(message);
    }

    public HDF5Exception(Throwable cause) {
        super(cause);
    }
}
