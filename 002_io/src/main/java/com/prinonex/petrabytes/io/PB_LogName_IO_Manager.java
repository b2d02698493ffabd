/*
 * Holds calculated log names, loaded from an XML file under the working directory, behind a lazily
 * created singleton. The constructor unmarshals resources/CalculatedLogNames.xml when the file
 * exists and otherwise leaves the encapsulator null. reset drops both the cached data and the
 * instance, so the next getInstance reads the file again.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.xkria.data.encapsulators.LogName_Encapsulator;
import com.prinonex.xkria.data.encapsulators.LogName_XML_IO;

import java.io.File;

public class PB_LogName_IO_Manager {
    
    
    private static PB_LogName_IO_Manager _singleton;
    public LogName_Encapsulator lognameEncapsulator;
    
    public PB_LogName_IO_Manager() {
        _initialize();
    }
    
    /**
     * Creation is not synchronized.
     */
    public static PB_LogName_IO_Manager getInstance() {
        if ( _singleton == null) {
            _singleton = new PB_LogName_IO_Manager();
        }
        return _singleton;
    }
    
    public static void reset() {
        if (_singleton != null) {
            // The cache is cleared before the instance is dropped, so a caller still holding the
            // old instance also sees null.
            _singleton.clearCache();
        }
        _singleton = null;
    }
    
    public void clearCache() {
        if (lognameEncapsulator != null) {
            lognameEncapsulator = null;
        }
    }
    
    private void _initialize() {
        // Read from xml file if it exists
        
        File userdir = new File(System.getProperty("user.dir"));
        File file = new File(userdir,"resources/CalculatedLogNames.xml");
        // With no file, the getter returns null until setLognameEncapsulator supplies a value.
        if (!file.exists()) {
            return;
        }
        lognameEncapsulator = LogName_XML_IO.unmarshal(file);
    }

    public LogName_Encapsulator getLognameEncapsulator() {
        return lognameEncapsulator;
    }

    public void setLognameEncapsulator(LogName_Encapsulator lognameEncapsulator) {
        this.lognameEncapsulator = lognameEncapsulator;
    }
    

}
