package com.prinonex.hdf.examples;

import com.prinonex.hdf.io.mod.H5Access;
import java.io.File;
import ncsa.hdf.object.h5.H5File;

/**
 * One-element string datasets (XML, JSON or base64 text).
 */
public class H5_StringDataset_Example {

    /**
     * Writes the text as a one-element string dataset at the path, replacing any dataset there;
     * missing groups are created. The file is a File (opened for the call) or an H5File.
     */
    public static void createDataset(File file, String path, String text) {
        H5Access.write(file, fid -> {
            H5Access.writeString(fid, path, text);
            return null;
        });
    }

    /** Overwrites (or creates) the string dataset at the path. */
    public static void writeDataset(H5File file, String path, String text) {
        createDataset(file, path, text);
    }
}
