package com.prinonex.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the application's log messages through java.util.logging.
 */
public final class PB_Logger_Utility {

    private static final Logger LOGGER = Logger.getLogger("com.prinonex.petrabytes");

    private PB_Logger_Utility() {
    }

    /**
     * Logs "[key] title: message" at the given level, e.g. "[info.message] Info : Time ...".
     */
    public static void createLog(Level level, String title, String message, String key) {
        LOGGER.log(level, "[{0}] {1}: {2}", new Object[]{key, title, message});
    }
}
