/*
 * Holds the project browser's saved preferences as a JAXB root element, which
 * PB_Project_Browser_Settings_IO reads from XML and writes back. Each field has a public getter
 * and setter pair, and JAXB's default access binds each pair as an XML property. The list getters
 * hand out the live lists, so a caller that adds or removes entries changes the object that will
 * later be saved.
 */
package com.prinonex.petrabytes.ui.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PB_Project_Browser_Settings {

    private List<File> rootFoldersList = new ArrayList<File>();
    private List<String> removedProjectPath = new ArrayList<String>();
    /**
     * Default used when a fresh settings object is created or when the XML carries no sorting
     * mode.
     */
    private String currentSortingMode = "Creation Time";
    private boolean countFilteringEnabled = false;
    /**
     * Has no initializer, so a fresh object reports zero.
     */
    private int projectCount;
    private String filterMode = "No Filtering";
    private List<File> singleProjectList = new ArrayList<File>();

    public List<File> getSingleProjectList() {
        return singleProjectList;
    }

    public void setSingleProjectList(List<File> singleProjectList) {
        this.singleProjectList = singleProjectList;
    }

    public List<File> getRootFoldersList() {
        return rootFoldersList;
    }

    public List<String> getRemovedProjectPath() {
        return removedProjectPath;
    }

    public String getCurrentSortingMode() {
        return currentSortingMode;
    }

    public void setCurrentSortingMode(String currentSortingMode) {
        this.currentSortingMode = currentSortingMode;
    }

    public void setRootFoldersList(List<File> rootFoldersList) {
        this.rootFoldersList = rootFoldersList;
    }

    public void setRemovedProjectPath(List<String> removedProjectPath) {
        this.removedProjectPath = removedProjectPath;
    }

    public int getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(int projectCount) {
        this.projectCount = projectCount;
    }

    public String getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(String filterMode) {
        this.filterMode = filterMode;
    }

    public boolean isCountFilteringEnabled() {
        return countFilteringEnabled;
    }

    public void setCountFilteringEnabled(boolean countFilteringEnabled) {
        this.countFilteringEnabled = countFilteringEnabled;
    }
}
