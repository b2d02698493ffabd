package com.prinonex.ui.icons;

/**
 * Anchor of the common icon set: its class loader finds the images under com/prinonex/ui/icons/
 * that are shipped with this class.
 */
public final class PrinonexIconLoader {

    private PrinonexIconLoader() {
    }
}
