/*
 * Reads resources/petrabytesObjects.properties under user.dir when an instance is constructed, and
 * answers key lookups from it. getInstance shares one instance, but the constructor is public, so
 * each new instance reads the file again.
 */
package com.prinonex.petrabytes.dataorg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.openide.util.Exceptions;

public class PB_Project_Objects_Property_Accessor {

    private static PB_Project_Objects_Property_Accessor _singleton;
    private Properties objectPathProperties;

    /**
     * Loads the file as part of construction, so getPathProperty works right away.
     */
    public PB_Project_Objects_Property_Accessor() {
        loadProperty();
    }

    public static PB_Project_Objects_Property_Accessor getInstance() {

        if (_singleton == null) {
            _singleton = new PB_Project_Objects_Property_Accessor();
        }

        return _singleton;
    }

    /**
     * If the file does not exist, objectPathProperties keeps its previous value, which is null on
     * first use.
     */
    public void loadProperty() {
        
        File userdir = new File(System.getProperty("user.dir"));
        File file = new File(userdir, "resources/petrabytesObjects.properties");

        if (file.exists()) {

            FileInputStream in = null;

            try {

                // A new object each call, so calling again picks up the current file contents, and
                // keys removed from the file disappear.
                objectPathProperties = new Properties();
                in = new FileInputStream(file);
                objectPathProperties.load(in);

            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            } finally {
                // The stream is closed whether load succeeded or threw. A failed load can leave
                // some keys read.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
        }
    }

    /**
     * Returns null for an unknown key, or when no properties file was read.
     */
    public String getPathProperty(String pathID) {
        
        return objectPathProperties == null ? null : objectPathProperties.getProperty(pathID, null);
    }
}
