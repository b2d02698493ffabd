package com.prinonex.lookup;

/**
 * Looks up well and wellbore names by their ids in the active project.
 */
public interface PB_WellInfo_Lookup_Interface {

    String getWellNameFromID(String uidWell);

    String getWellboreNameFromID(String uidWell, String uidWellbore);
}
