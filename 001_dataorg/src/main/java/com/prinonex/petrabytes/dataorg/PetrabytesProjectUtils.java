/*
 * Keeps one process-wide H5File handle together with an open flag and the path it belongs to,
 * shared by every caller of getInstance. A request for a different path closes and drops the
 * current file, so only the most recently requested path can be open. setFileOpen opens or closes
 * the file through the private helpers, and closeProject or resetProjectFile set the flag back to
 * false.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.logger.PB_Logger_Utility;
import com.prinonex.ui.util.PerformanceUtils;

import java.util.logging.Level;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.h5.H5File;

public class PetrabytesProjectUtils {

    private static PetrabytesProjectUtils _singleton;
    private H5File hdfFile;
    private boolean fileOpen = false;
    private String hdfPath;

    /**
     * The first call creates the instance without a reset. For example, after path A, a call with
     * path B closes A's file, sets hdfFile to null and fileOpen to false, then records B; a null
     * path also triggers the reset.
     */
    public static PetrabytesProjectUtils getInstance(String hdfPath) {
        if (_singleton == null) {
            _singleton = new PetrabytesProjectUtils();
        }
        if ((_singleton.hdfPath != null) && (!_singleton.hdfPath.equals(hdfPath))) {
            _singleton.resetProjectFile();
        }
        _singleton.hdfPath = hdfPath;

        return _singleton;

    }

    /**
     * @return the hdfFile
     */
    public H5File getHdfFile() {
        return hdfFile;
    }

    /**
     * @return the fileOpen
     */
    public boolean isFileOpen() {
        return fileOpen;
    }

    /**
     * @return the hdfPath
     */
    public String getHdfPath() {
        return hdfPath;
    }

    /**
     * Acts only when the requested state differs from the current one. The flag is set before
     * opening, and open failures are printed and clear the flag again. So fileOpen reports the
     * outcome.
     */
    public final void setFileOpen(boolean fileOpen) {
        if (hdfPath != null) {
            if (this.fileOpen != fileOpen) {
                this.fileOpen = fileOpen;
                if (fileOpen) {
                    _openProjectFile(hdfPath);
                } else {
                    _closeProjectFile();
                }
            }

        } else {
            throw new NullPointerException("HDF file path is null");
        }
    }

    private void _openProjectFile(String hdfFilePath) {
        long current = System.currentTimeMillis();
        // An H5File left from closeProject is reused, while after a reset a new one is created for
        // the given path.
        if (hdfFile == null) {
            hdfFile = new H5File(hdfFilePath);
        }

        try {
            hdfFile.open();
            PerformanceUtils.getInstance().hdfOpened();
        } catch (Exception ex) {
            // Clearing the flag lets a later setFileOpen(true) try again; the timing below is
            // logged even when opening failed.
            fileOpen = false;
            ex.printStackTrace();
        }
        long done = System.currentTimeMillis();
        String msg = "Time Taken To Open HDF File is " + (done - current);
        PB_Logger_Utility.createLog(Level.INFO, "Info ", msg, "info.message");
        System.out.println(msg);
    }
    /**
     * Unlike resetProjectFile, this leaves hdfFile as it is.
     */
    public void closeProject() {
        _closeProjectFile();
        // The flag is cleared even if closing failed, since the helper only prints errors.
        fileOpen = false;
    }
    private void _closeProjectFile() {
        try {
            if (hdfFile != null) {
                hdfFile.close();
            }
        } catch (HDF5Exception ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void resetProjectFile() {
        _closeProjectFile();
        // Dropping the handle makes the next open build a new H5File for the current path.
        hdfFile = null;
        fileOpen = false;
    }
}
