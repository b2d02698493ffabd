/*
 * Swing tree node that stores a set of descriptor values as plain strings next to its user object.
 * Its fields have the same names as the matching ones in PB_DataBrowserObject_Descriptor, which
 * also holds a class name that is absent here. Flags such as visibility, expansion and sort order
 * are kept as text here.
 */
package com.prinonex.petrabytes.ui.dataorg;

import javax.swing.tree.DefaultMutableTreeNode;

public class GEOGlass_CustomMutableTreeNode extends DefaultMutableTreeNode {

    private String id;
    private String name;
    private String category;
    private String iconpath;
    private String iconloader;
    private String nodetype;
    /**
     * These three hold flag values as strings, so callers compare text, not booleans.
     */
    private String visibility;
    private String expandNode;
    private String sortAscending;
    private String hdfPath;
    private String wellID;
    private String wellBoreID;

    public String getId() {
        return id;
    }

    /**
     * The string becomes the user object. DefaultMutableTreeNode.toString returns it and a default
     * JTree renderer displays it, so changing name later does not change the visible label.
     */
    public GEOGlass_CustomMutableTreeNode(String object) {
        super(object);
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

    public String getExpandNode() {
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
