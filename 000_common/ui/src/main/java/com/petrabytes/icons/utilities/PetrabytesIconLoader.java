package com.petrabytes.icons.utilities;

/**
 * Finds the icon for a key: an icon name used by the tree renderers (e.g. "wellbore") or the class
 * name of an action. The icon of a key is com/petrabytes/icons/utilities/x16/&lt;name&gt;.png, where
 * name is the key after its last dot.
 */
public final class PetrabytesIconLoader {

    private static final String ICON_FOLDER = "com/petrabytes/icons/utilities/x16/";
    private static final PetrabytesIconLoader INSTANCE = new PetrabytesIconLoader();

    private PetrabytesIconLoader() {
    }

    public static PetrabytesIconLoader getInstance() {
        return INSTANCE;
    }

    /** The class-loader resource path of the key's icon, or null when there is no icon for it. */
    public String getIconPath(String key) {
        String path = ICON_FOLDER + key.substring(key.lastIndexOf('.') + 1) + ".png";
        return PetrabytesIconLoader.class.getClassLoader().getResource(path) != null ? path : null;
    }
}
