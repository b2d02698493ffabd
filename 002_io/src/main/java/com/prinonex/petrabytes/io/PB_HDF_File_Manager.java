/*
 * Keeps at most one HDF5 handle open for reading and one for writing, shared through a lazily
 * created singleton. Requesting one mode first closes and clears the other mode's handle, unless
 * that close throws. Asking again for the same absolute path returns the cached open handle. A
 * different path closes the current handle and opens the new file. On failure the method logs the
 * error, clears the field and returns null, so the next call starts fresh.
 */
package com.prinonex.petrabytes.io;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.h5.H5File;

import org.openide.util.Exceptions;

public class PB_HDF_File_Manager {

    private ncsa.hdf.object.h5.H5File readingFileObj;
    private ncsa.hdf.object.h5.H5File writingFileObj;
    private static com.prinonex.petrabytes.io.PB_HDF_File_Manager _singleton;


    /**
     * Only creation is synchronized; the handle methods are not.
     */
    public static synchronized com.prinonex.petrabytes.io.PB_HDF_File_Manager getInstance() {
        if (_singleton == null) {
            _singleton = new com.prinonex.petrabytes.io.PB_HDF_File_Manager();
        }
        return _singleton;
    }

    /**
     * The constructor is protected, so outside callers go through getInstance, but subclasses and
     * package classes can still construct instances.
     */
    protected PB_HDF_File_Manager() {
    }

    public ncsa.hdf.object.h5.H5File getH5FileInReadMode(String path) {
        // Converting to an absolute path lets a relative name and its full path match the cached
        // handle when the working directory is unchanged.
        String absolutePath = new java.io.File(path).getAbsolutePath();
        // Closing the writer first keeps one mode active; if close throws, the field still holds
        // the old writer.
        if (writingFileObj != null) {
            try {
                writingFileObj.close();
                writingFileObj = null;
            } catch (HDF5Exception ex) {
                Exceptions.printStackTrace(ex);
            }          
        }
        if (readingFileObj == null) {
            try {
                // createInstance only builds the H5File object with READ access; open() then opens
                // the file itself.
                FileFormat fileFormat = FileFormat.getFileFormat("HDF5");
                readingFileObj = (H5File) fileFormat.createInstance(absolutePath, FileFormat.READ);
                if (readingFileObj == null) {
                    fileFormat.close();
                }
                readingFileObj.open();
                return readingFileObj;
            } catch (Exception ex) {
                // Clearing the field keeps a half-opened handle from being reused and makes the
                // next call retry from scratch.
                readingFileObj = null;
                Exceptions.printStackTrace(ex);
                return null;
            }
        } else {
            // Example: requesting /data/a.h5 twice returns the same object without reopening it,
            // and then requesting /data/b.h5 closes a.h5 before opening b.h5.
            if (absolutePath.equals(readingFileObj.getAbsolutePath())) {
                return readingFileObj;
            } else {
                try {

                    // The old handle is closed before its reference is replaced, so its file is
                    // not left open.
                    readingFileObj.close();

                    FileFormat fileFormat = FileFormat.getFileFormat("HDF5");
                    readingFileObj = (H5File) fileFormat.createInstance(absolutePath, FileFormat.READ);
                    if (readingFileObj == null) {
                        fileFormat.close();
                    }
                    readingFileObj.open();
                    return readingFileObj;
                } catch (Exception ex) {
                    readingFileObj = null;
                    Exceptions.printStackTrace(ex);
                    return null;
                } 
            }
        }
    }
    

    /**
     * Works like the read method but uses FileFormat.WRITE access, and it closes any open reader
     * instead of any open writer.
     */
    public ncsa.hdf.object.h5.H5File getH5FileInWriteMode(String path) {
        String absolutePath = new java.io.File(path).getAbsolutePath();
        // Closing the reader before opening for write keeps the two modes from holding the same
        // file at once.
        if (readingFileObj != null) {
            try {
                readingFileObj.close();
                readingFileObj = null;
            } catch (HDF5Exception ex) {
                Exceptions.printStackTrace(ex);
            } 
        }
        if (writingFileObj == null) {
            try {
                FileFormat fileFormat = FileFormat.getFileFormat("HDF5");
                writingFileObj = (H5File) fileFormat.createInstance(absolutePath, FileFormat.WRITE);
                if (writingFileObj == null) {
                    fileFormat.close();
                }
                writingFileObj.open();
                return writingFileObj;
            } catch (Exception ex) {
                writingFileObj = null;
                Exceptions.printStackTrace(ex);
                return null;
            }
        } else {
            // An open writer on the same absolute path is reused as is.
            if (absolutePath.equals(writingFileObj.getAbsolutePath())) {
                return writingFileObj;
            } else {
                try {

                    writingFileObj.close();

                    FileFormat fileFormat = FileFormat.getFileFormat("HDF5");
                    writingFileObj = (H5File) fileFormat.createInstance(absolutePath, FileFormat.WRITE);
                    if (writingFileObj == null) {
                        fileFormat.close();
                    }
                    writingFileObj.open();
                    return writingFileObj;
                } catch (Exception ex) {
                    // On failure the writer field is cleared, so a later call reopens from
                    // scratch.
                    writingFileObj = null;
                    Exceptions.printStackTrace(ex);
                    return null;
                }
            }
        }


    }

    /**
     * Closes both handles and clears the fields. If closing the reader throws, the writer is
     * not closed.
     */
    public void close() {
        try {
            if (readingFileObj != null) {
                readingFileObj.close();
                readingFileObj = null;
            }
            if (writingFileObj != null) {
                writingFileObj.close();
                writingFileObj = null;
            }
        } catch (HDF5Exception ex) {
            Exceptions.printStackTrace(ex);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        } 
    }
}
