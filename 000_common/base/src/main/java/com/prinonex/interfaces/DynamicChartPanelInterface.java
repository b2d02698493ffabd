package com.prinonex.interfaces;

/**
 * A chart panel that shows the data of one well and wellbore.
 */
public interface DynamicChartPanelInterface {

    void setWellUid(String wellUid);

    void setWellBore(String wellboreUid);
}
