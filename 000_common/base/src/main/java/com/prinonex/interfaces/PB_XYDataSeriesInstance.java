package com.prinonex.interfaces;

/**
 * Marks a series that holds its own (x, y) data and can be the original behind a reference series.
 */
public interface PB_XYDataSeriesInstance {
}
