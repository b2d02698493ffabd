/*
 * Tree node for a project entry that stores a file path and three timestamps. These values are
 * shown as an HTML tooltip made of line-separated fields.
 */
package com.prinonex.petrabytes.ui.util;

import java.util.Date;

import javax.swing.tree.DefaultMutableTreeNode;

public class PBProjectTreeNode extends DefaultMutableTreeNode
{

	private String filePath;
	/**
	 * The times are passed to new Date(long), so they are read as milliseconds since the epoch; an
	 * unset value of 0 prints as the epoch itself.
	 */
	private long creationTime;
	private long lastAcessTime;
	private long lastModificationTime;

	public PBProjectTreeNode()
	{
	}

	public PBProjectTreeNode(Object userObject)
	{
		super(userObject);
	}

	public PBProjectTreeNode(Object userObject, boolean allowsChildren)
	{
		super(userObject, allowsChildren);
	}

	public String getFilePath()
	{
		return this.filePath;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public long getCreationTime()
	{
		return this.creationTime;
	}

	public void setCreationTime(long creationTime)
	{
		this.creationTime = creationTime;
	}

	public long getLastAcessTime()
	{
		return this.lastAcessTime;
	}

	public void setLastAcessTime(long lastAcessTime)
	{
		this.lastAcessTime = lastAcessTime;
	}

	public long getLastModificationTime()
	{
		return this.lastModificationTime;
	}

	public void setLastModificationTime(long lastModificationTime)
	{
		this.lastModificationTime = lastModificationTime;
	}

	public String getToolTipText()
	{
		// The text is wrapped in html tags so that Swing renders the br tags as line breaks, and
		// each Date is printed in its default toString form.
		return "<html>File Path" + this.filePath + "<br> Creation Time :" + new Date(this.creationTime) + "<br> Last Acess Time :" + new Date(this.lastAcessTime) + "<br> Last Modification Time :" + new Date(this.lastModificationTime) + " </html>";
	}
}
