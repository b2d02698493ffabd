/*
 * Mutable holder for the four identifiers of a log, filled through its setters after the
 * no-argument constructor. It has no getters and no JAXB annotations.
 */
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

    public void setWellID(String wellID) {
        this.wellID = wellID;
    }

    public void setWellboreID(String wellboreID) {
        this.wellboreID = wellboreID;
    }

    public void setLogUID(String logUID) {
        this.logUID = logUID;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }
}
