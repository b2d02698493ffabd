/*
 * Keeps one counter for the whole process; each hdfOpened call raises it and logs the new total.
 */
package com.prinonex.ui.util;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Counts how often a project's HDF file is opened, logged at FINE level.
 */
public final class PerformanceUtils {

    private static final Logger LOGGER = Logger.getLogger(PerformanceUtils.class.getName());
    private static final PerformanceUtils INSTANCE = new PerformanceUtils();

    private final AtomicInteger hdfOpenCount = new AtomicInteger();

    private PerformanceUtils() {
    }

    public static PerformanceUtils getInstance() {
        return INSTANCE;
    }

    /**
     * incrementAndGet keeps the count exact under concurrent calls. The count rises even when FINE
     * is disabled and the message is not formatted.
     */
    public void hdfOpened() {
        LOGGER.log(Level.FINE, "HDF file opened {0} times", hdfOpenCount.incrementAndGet());
    }
}
