package com.petrabytes.icons.set2.mod;

/**
 * Anchor of icon set 2: data-browser descriptors name this class as their icon loader, and paths
 * such as /com/petrabytes/icons/set2/common/x16/... are resolved against it.
 */
public final class Petrabytes_Icon_Set2_Loader {

    private Petrabytes_Icon_Set2_Loader() {
    }
}
