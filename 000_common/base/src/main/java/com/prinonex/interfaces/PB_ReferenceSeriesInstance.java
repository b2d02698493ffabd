package com.prinonex.interfaces;

/**
 * Marks a series that stands in for another series held by a weak reference.
 */
public interface PB_ReferenceSeriesInstance {
}
