/*
 * Swing tree node that carries the identifiers of a data item: id, type, well and wellbore IDs,
 * HDF path, run name, file name, path and extension, and a compression code. It also keeps display
 * flags for sort order and expansion. The DataDescriptor constructor copies all of these from a
 * descriptor in one step, while the other constructors set only some of them and leave the rest at
 * their defaults. PBProjectTreeCellRenderer reads getType() to choose icons, and the subclasses in
 * this package extend this node.
 */
package com.prinonex.petrabytes.ui.util;

import com.prinonex.petrabytes.ui.dataorg.DataDescriptor;

import javax.swing.tree.DefaultMutableTreeNode;

public class PBIdentifiableNode extends DefaultMutableTreeNode
{
	/**
	 * id and type start empty rather than null, so the no-argument and Object constructors still
	 * give a non-null type to callers that call getType().equals(...).
	 */
	private String id = "";
	private String type = "";
	private String hdfPath;
	private String wellID;
	private String wellboreID;
	private String runName;
	private boolean sortAscending = true;
	private boolean expandNode = true;
	private String fileName = "";
	private String filePath = "";
	private String fileExtension = "";
	/**
	 * Starts at -1 until setCompressionType is called.
	 */
	private int compressionType = -1;
	private boolean isCoreDepth;

	public PBIdentifiableNode()
	{
	}

	public PBIdentifiableNode(Object userObject)
	{
		super(userObject);
	}

	/**
	 * Sets only the display text, id and type; wellID and wellboreID stay null.
	 */
	public PBIdentifiableNode(String userObject, String uid, String type)
	{
		super(userObject);
		this.id = uid;
		this.type = type;
	}
	
	public PBIdentifiableNode(String userObject, String wellID, String wellboreID, String uid, String type)
	{
		super(userObject);
		this.wellID = wellID;
		this.wellboreID = wellboreID;
		this.id = uid;
		this.type = type;
	}
	
	/**
	 * The descriptor's name becomes the user object, so it is the text that toString, and
	 * therefore the tree, shows for this node.
	 */
	public PBIdentifiableNode(DataDescriptor nodeDescriptor)
	{
		super(nodeDescriptor.getName());
		this.id = nodeDescriptor.getUid();
		this.wellID = nodeDescriptor.getWellID();
		this.wellboreID = nodeDescriptor.getWellboreID();
		this.hdfPath = nodeDescriptor.getPath();
		// The type is taken from the descriptor's getAtttribute value, as spelled there.
		this.type = nodeDescriptor.getAtttribute();
		this.sortAscending = nodeDescriptor.isSortAscending();
		this.expandNode = nodeDescriptor.isExpandNode();
	}

	/**
	 * @return the hdfPath
	 */
	public String getHdfPath() {
		return hdfPath;
	}

	/**
	 * @param hdfPath the hdfPath to set
	 */
	public void setHdfPath(String hdfPath) {
		this.hdfPath = hdfPath;
	}

	/**
	 * allowsChildren false makes DefaultMutableTreeNode reject added children.
	 */
	public PBIdentifiableNode(Object userObject, boolean allowsChildren)
	{
		super(userObject, allowsChildren);
	}

	public String getId()
	{
		return this.id;
	}

	/**
	 * @return the wellID
	 */
	public String getWellID() {
		return wellID;
	}

	/**
	 * @param wellID the wellID to set
	 */
	public void setWellID(String wellID) {
		this.wellID = wellID;
	}

	/**
	 * @return the wellboreID
	 */
	public String getWellboreID() {
		return wellboreID;
	}

	/**
	 * @param wellboreID the wellboreID to set
	 */
	public void setWellboreID(String wellboreID) {
		this.wellboreID = wellboreID;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getType()
	{
		return this.type;
	}

	public void setType(String type)
	{
		this.type = type;
	}
	
	public String getRunName()
	{
		return this.runName;
	}
	
	public void setRunName(String runName)
	{
		this.runName = runName;
	}
	
	public boolean isSortAscending()
	{
		return this.sortAscending;
	}
	
	public void setSortAscending(boolean sortAscending)
	{
		this.sortAscending = sortAscending;
	}
	
	public boolean isExpandNode()
	{
		return this.expandNode;
	}
	
	public void setExpandNode(boolean expandNode)
	{
		this.expandNode = expandNode;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the filePath
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @param filePath the filePath to set
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * @return the fileExtension
	 */
	public String getFileExtension() {
		return fileExtension;
	}

	/**
	 * @param fileExtension the fileExtension to set
	 */
	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public int getCompressionType() {
		return compressionType;
	}

	public void setCompressionType(int compressionType) {
		this.compressionType = compressionType;
	}

    /**
     * @return the isCoreDepth
     */
    public boolean isCoreDepth() {
        return isCoreDepth;
    }

    /**
     * @param isCoreDepth the isCoreDepth to set
     */
    public void setIsCoreDepth(boolean isCoreDepth) {
        this.isCoreDepth = isCoreDepth;
    }
}
