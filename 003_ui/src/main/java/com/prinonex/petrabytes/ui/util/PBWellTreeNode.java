/*
 * Well tree node that adds only constructors, so its id and type stay empty strings.
 */
package com.prinonex.petrabytes.ui.util;

public class PBWellTreeNode extends PBIdentifiableNode
{
	public PBWellTreeNode(Object userObject)
	{
		super(userObject);
	}

	public PBWellTreeNode()
	{
	}

	public PBWellTreeNode(Object userObject, boolean allowsChildren)
	{
		super(userObject, allowsChildren);
	}
}
