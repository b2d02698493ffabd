/*
 * JAXB mapping of one node description in the data browser XML. Each field is bound directly and
 * every value is kept as a string. Because JAXB uses field access, it never calls the getters and
 * setters, which exist only for Java callers. PB_DataBrowserObject_Hierarchy holds this type under
 * its description element.
 */
package com.prinonex.petrabytes.ui.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * On its own it is written as a descriptor element. When nested in a hierarchy, the element takes
 * the field's name, description, instead.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "descriptor")
public class PB_DataBrowserObject_Descriptor {

    @XmlElement(name = "id")
    private String id;

    @XmlElement(name = "displayText")
    private String name;

    @XmlElement(name = "category")
    private String category;

    @XmlElement(name = "className")
    private String actionclass;

    @XmlElement(name = "iconPath")
    private String iconpath;

    @XmlElement(name = "iconClassLoader")
    private String iconloader;

    @XmlElement(name = "nodeType")
    private String nodetype;

    /**
     * These three flags are kept as raw text and are not parsed here, so a missing element leaves
     * the field null.
     */
    @XmlElement(name = "visibility")
    private String visibility;

    @XmlElement(name = "expandNode")
    private String expandNode;

    @XmlElement(name = "sortAscending")
    private String sortAscending;

    @XmlElement(name = "hdfPath")
    private String hdfPath;

    @XmlElement(name = "wellID")
    private String wellID;

    @XmlElement(name = "wellBoreID")
    private String wellBoreID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getActionclass() {
        return actionclass;
    }

    public void setActionclass(String actionclass) {
        this.actionclass = actionclass;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getIconloader() {
        return iconloader;
    }

    public void setIconloader(String iconloader) {
        this.iconloader = iconloader;
    }

    public String getNodetype() {
        return nodetype;
    }

    public void setNodetype(String nodetype) {
        this.nodetype = nodetype;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    /**
     * Returns the stored string despite the is prefix. With field access, the name has no effect
     * on binding.
     */
    public String isExpandNode() {
        return expandNode;
    }

    public void setExpandNode(String expandNode) {
        this.expandNode = expandNode;
    }

    public String getSortAscending() {
        return sortAscending;
    }

    public void setSortAscending(String sortAscending) {
        this.sortAscending = sortAscending;
    }

    public String getHdfPath() {
        return hdfPath;
    }

    public void setHdfPath(String hdfPath) {
        this.hdfPath = hdfPath;
    }

    public String getWellID() {
        return wellID;
    }

    public void setWellID(String wellID) {
        this.wellID = wellID;
    }

    public String getWellBoreID() {
        return wellBoreID;
    }

    public void setWellBoreID(String wellBoreID) {
        this.wellBoreID = wellBoreID;
    }

}
