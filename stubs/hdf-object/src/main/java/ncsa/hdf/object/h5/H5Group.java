// Stands in for the HDF-Java 2 object API (ncsa.hdf.*): only the members this project calls.
package ncsa.hdf.object.h5;

import ncsa.hdf.object.Group;

/**
 * An HDF5 group.
 */
public class H5Group extends Group {

    public H5Group(H5File file, String fullName) {
        super(file, fullName);
    }
}
