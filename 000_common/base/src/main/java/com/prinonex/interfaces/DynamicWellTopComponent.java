package com.prinonex.interfaces;

/**
 * A window that shows the data of one well and wellbore.
 */
public interface DynamicWellTopComponent {

    String getWellId();

    String getWellBoreId();
}
