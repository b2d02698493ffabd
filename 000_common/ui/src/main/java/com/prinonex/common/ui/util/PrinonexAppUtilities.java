package com.prinonex.common.ui.util;

import org.openide.util.NbPreferences;

/**
 * Application settings kept across runs (for example the last folders used in file choosers),
 * stored in the platform's preferences of this module.
 */
public final class PrinonexAppUtilities {

    private PrinonexAppUtilities() {
    }

    /** The stored value, or null when the key was never set. */
    public static String getProperty(String key) {
        return NbPreferences.forModule(PrinonexAppUtilities.class).get(key, null);
    }

    public static void setProperty(String key, String value) {
        NbPreferences.forModule(PrinonexAppUtilities.class).put(key, value);
    }
}
