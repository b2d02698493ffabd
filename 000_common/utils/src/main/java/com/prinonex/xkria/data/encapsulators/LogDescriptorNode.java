package com.prinonex.xkria.data.encapsulators;

/**
 * Names one log: its well, wellbore, UID and display name.
 */
public class LogDescriptorNode {

    private String wellID;
    private String wellboreID;
    private String logUID;
    private String logName;

    public LogDescriptorNode() {
    }

    public String getWellID() {
        return wellID;
    }

    public void setWellID(String wellID) {
        this.wellID = wellID;
    }

    public String getWellboreID() {
        return wellboreID;
    }

    public void setWellboreID(String wellboreID) {
        this.wellboreID = wellboreID;
    }

    public String getLogUID() {
        return logUID;
    }

    public void setLogUID(String logUID) {
        this.logUID = logUID;
    }

    public String getLogName() {
        return logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }
}
