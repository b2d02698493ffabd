/*
 * Holds a wellbore's UID and name, plus a list of logs to export that the object creates itself.
 * Callers fill that list through the getter.
 */
package com.prinonex.xkria.data.encapsulators;

import java.util.ArrayList;

/**
 * A wellbore chosen for export, with the logs chosen of it (none until added).
 */
public class WellboreExportDescriptor {

    private final String wellboreUId;
    private final String wellboreName;
    private final ArrayList<LogExportDescriptor> logExportDescriptor = new ArrayList<>();

    public WellboreExportDescriptor(String wellboreUId, String wellboreName) {
        this.wellboreUId = wellboreUId;
        this.wellboreName = wellboreName;
    }

    public String getWellboreUId() {
        return wellboreUId;
    }

    public String getWellboreName() {
        return wellboreName;
    }

    /**
     * The live list; adding to it is the only way to choose logs.
     */
    public ArrayList<LogExportDescriptor> getLogExportDescriptor() {
        return logExportDescriptor;
    }
}
