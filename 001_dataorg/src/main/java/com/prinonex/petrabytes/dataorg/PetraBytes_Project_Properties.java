package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The stored properties of a project, saved as XML in the project file. projectName is the
 * project's unique id (the name of its top group in the HDF file); projectDisplayName is the name
 * the user sees.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PetraBytes_Project_Properties {

    private String projectName;
    private String projectDisplayName;
    private String hdfFilePath;
    private String originalPath;
    private String projectLocation;
    private boolean active;
    // HTML text
    private String description;
    private String version;

    public PetraBytes_Project_Properties() {
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectDisplayName() {
        return projectDisplayName;
    }

    public void setProjectDisplayName(String projectDisplayName) {
        this.projectDisplayName = projectDisplayName;
    }

    public String getHDFFilePath() {
        return hdfFilePath;
    }

    public void setHDFFilePath(String hdfFilePath) {
        this.hdfFilePath = hdfFilePath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setProjectLocation(String projectLocation) {
        this.projectLocation = projectLocation;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
