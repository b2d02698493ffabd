/*
 * Mutable bean describing one data item in the browser. It holds identifiers for the item, its
 * well and its wellbore, along with a display name, attribute, path and category. It also carries
 * view flags (visible, sort order, expansion) and core-image depth values. It has a no-argument
 * constructor for XML binding and a shallow clone that DataBrowserXmlNode.copy relies on.
 */
package com.prinonex.petrabytes.ui.dataorg;

public class DataDescriptor implements Cloneable {
	private String atttribute;
	private String path;
	private String name;
	private String uid;
	private String wellID;
	private String wellboreID;
	/**
	 * Defaults: visible, sortAscending and expandNode start true, runName starts empty, and both
	 * depth values stay NaN until set.
	 */
	private boolean visible = true;
	private String runName = "";
	private boolean sortAscending = true;
	private boolean expandNode = true;
	private String category;

	private boolean coreImage = false;
	private double depth = Double.NaN;
	private double depthHeight = Double.NaN;

	/**
	 * Leaves wellID, wellboreID and category null. The argument order is uid, name, attribute,
	 * path, which differs from the field order.
	 */
	public DataDescriptor(String _uid, String _name, String _attribute, String _path) {
		uid = _uid;
		atttribute = _attribute;
		path = _path;
		name = _name;
	}

	/**
	 * Same as the four-argument form, with the well and wellbore IDs placed first.
	 */
	public DataDescriptor(String _wellID, String _wellboreID, String _uid, String _name, String _attribute,
			String _path) {
		wellID = _wellID;
		wellboreID = _wellboreID;
		uid = _uid;
		atttribute = _attribute;
		path = _path;
		name = _name;
	}

	/**
	 * JAXB needs this no-argument constructor to create instances while reading XML.
	 */
	public DataDescriptor() {
	}

	public String getAtttribute() {
		return atttribute;
	}

	public void setAtttribute(String atttribute) {
		this.atttribute = atttribute;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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

	public String getRunName() {
		return runName;
	}

	public void setRunName(String runName) {
		this.runName = runName;
	}

	public boolean isSortAscending() {
		return sortAscending;
	}

	public void setSortAscending(boolean sortAscending) {
		this.sortAscending = sortAscending;
	}

	public boolean isExpandNode() {
		return expandNode;
	}

	public void setExpandNode(boolean expandNode) {
		this.expandNode = expandNode;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isCoreImage() {
		return coreImage;
	}

	public void setCoreImage(boolean isCoreImage) {
		this.coreImage = isCoreImage;
	}

	/**
	 * The bean property is imageDepth, backed by the depth field. Together with the setter below,
	 * it forms a pair that JAXB can bind.
	 */
	public double getImageDepth() {
		return this.depth;
	}

	public void setImageDepth(double depth) {
		this.depth = depth;
	}

	public double getDepthHeight() {
		return depthHeight;
	}

	public void setDepthHeight(double depthHeight) {
		this.depthHeight = depthHeight;
	}
}
