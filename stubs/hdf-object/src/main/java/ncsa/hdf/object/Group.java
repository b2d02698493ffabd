// Stands in for the HDF-Java 2 object API (ncsa.hdf.*): only the members this project calls.
package ncsa.hdf.object;

import java.util.ArrayList;
import java.util.List;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5Support;

/**
 * A group; its members are listed from the file on each call.
 */
public abstract class Group extends HObject {

    protected Group(H5File file, String fullName) {
        super(file, fullName);
    }

    /** Sub-groups as Group, datasets as Dataset, in name order; empty on failure. */
    public List<HObject> getMemberList() {
        try {
            return file.call(false, fid -> H5Support.members(file, fid, fullName));
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList<>();
        }
    }
}
