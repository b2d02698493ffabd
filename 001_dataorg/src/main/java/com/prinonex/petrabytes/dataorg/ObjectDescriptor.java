package com.prinonex.petrabytes.dataorg;

/**
 * Pairs an object UID with its full path. Both fields are package-visible and stay null until set.
 */
public class ObjectDescriptor {
    String  objectUID;
    String  objectFullPath;

    /**
     * @return the objectUID
     */
    public String getObjectUID() {
        return objectUID;
    }

    /**
     * @param objectUID the objectUID to set
     */
    public void setObjectUID(String objectUID) {
        this.objectUID = objectUID;
    }

    /**
     * @return the objectFullPath
     */
    public String getObjectFullPath() {
        return objectFullPath;
    }

    /**
     * @param objectFullPath the objectFullPath to set
     */
    public void setObjectFullPath(String objectFullPath) {
        this.objectFullPath = objectFullPath;
    }
}
