/*
 * Immutable references to a well's UID, its name and the wellbore list passed in. The list is kept
 * as given, so the caller's later changes to it show here.
 */
package com.prinonex.xkria.data.encapsulators;

import java.util.ArrayList;

/**
 * A well chosen for export, with the wellbores chosen of it.
 */
public class WellExportDescriptor {

    private final String wellUId;
    private final String wellName;
    private final ArrayList<WellboreExportDescriptor> wellboreDescriptor;

    public WellExportDescriptor(String wellUId, String wellName, ArrayList<WellboreExportDescriptor> wellboreDescriptor) {
        this.wellUId = wellUId;
        this.wellName = wellName;
        this.wellboreDescriptor = wellboreDescriptor;
    }

    public String getWellUId() {
        return wellUId;
    }

    public String getWellName() {
        return wellName;
    }

    /**
     * Returns that same list, so adding to it adds wellbores to this export.
     */
    public ArrayList<WellboreExportDescriptor> getWellboreDescriptor() {
        return wellboreDescriptor;
    }
}
