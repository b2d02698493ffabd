/*
 * Loads the keys of a mnemonic mapping properties file once, through a shared instance created on
 * the first getInstance call, and treats a name as valid only when it is not among those keys. The
 * path is relative, so FileReader resolves it against the process working directory; a read
 * failure is printed and leaves the key set empty, which makes every name valid.
 */
package com.prinonex.petrabytes.io.util;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.Set;

import org.openide.util.Exceptions;

public class LogMnemonicNameVailidator {

    private static LogMnemonicNameVailidator _singleton;
    private Set<Object> keySet;
    private final String path = "resources/Calculated_Mnemonic_UID_Mapping.properties";

    private LogMnemonicNameVailidator() {
        init();
    }

    public boolean isValidMnemonicName(String name) {
        return !keySet.contains(name);
    }
    
    
    private void init() {
        try {
            Properties properties = new Properties();
            // A live view: it stays empty when the file can't be read.
            keySet = properties.keySet();
            try (FileReader reader = new FileReader(this.path)) {
                properties.load(reader);
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public static LogMnemonicNameVailidator getInstance() {
        if (_singleton == null) {
            _singleton = new LogMnemonicNameVailidator();
        }
        return _singleton;
    }
}
