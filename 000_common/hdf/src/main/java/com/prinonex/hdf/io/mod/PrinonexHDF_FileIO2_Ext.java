package com.prinonex.hdf.io.mod;

import ncsa.hdf.object.h5.H5File;

/**
 * The same static access as PrinonexHDF_FileIO2, called with the open H5File of the project.
 */
public class PrinonexHDF_FileIO2_Ext extends PrinonexHDF_FileIO2 {

    /** Creates the group name under parent, and any missing parent. */
    public static void addGroup(H5File file, String name, String parent) {
        addGroup(file, null, name, parent);
    }

    /** Deep copy of parent/source to parent/newName. */
    public static void copy(H5File file, String parent, String source, String newName) {
        copyWithin(file, parent, source, newName);
    }
}
