/*
 * Maps data source UIDs to relative HDF paths listed in a properties file. Each constructor call
 * reads the file once into the instance's map, and lookups read only that map. If the file is
 * missing or unreadable, the map is empty and every lookup returns null.
 */
package com.prinonex.petrabytes.io;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PB_HDFPath_Provider {
    
    /**
     * FileInputStream resolves this relative path against the process working directory.
     */
    private final static String HDF_PATHS_PROPERTY_FILE = "resources/HDFRaltivePaths.properties";    
    private Properties hdfPathProperties;
    private static com.prinonex.petrabytes.io.PB_HDFPath_Provider _singleton;
    
    
    public PB_HDFPath_Provider () {
        _initHDFPathProperties();
    }
    
    /**
     * Builds a new provider on every call, so the file is reread each time and the static field
     * holds only the latest instance.
     */
    public static synchronized com.prinonex.petrabytes.io.PB_HDFPath_Provider getInstance() {
        _singleton = new PB_HDFPath_Provider();
        return _singleton;
    }
    
    
   private void _initHDFPathProperties() {
        hdfPathProperties = new Properties();
        InputStream input = null;

        try {
            input = new FileInputStream(HDF_PATHS_PROPERTY_FILE);
            hdfPathProperties.load(input);
        } catch (IOException ex) {
            // an unreadable file leaves the properties empty
        } finally {
            // The stream is closed whether or not loading succeeded, and close failures are
            // ignored.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e1) {

                }
            }
        }
    }
   
    public String getRelativePathForUID(String dataSourceUID) {
        // Returns null when the UID has no entry.
        return hdfPathProperties.getProperty(dataSourceUID);
    }
}
