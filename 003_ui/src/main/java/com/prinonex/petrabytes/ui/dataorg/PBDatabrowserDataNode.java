/*
 * Swing tree node that carries a DataDescriptor next to its user object. The constructors that
 * take a descriptor use its name as the node label, read once at construction time.
 */
package com.prinonex.petrabytes.ui.dataorg;

import javax.swing.tree.DefaultMutableTreeNode;

public class PBDatabrowserDataNode extends DefaultMutableTreeNode {

	private DataDescriptor dataDescriptor;

	public PBDatabrowserDataNode() {
	}

	public PBDatabrowserDataNode(Object userObject) {
		super(userObject);
	}

	public PBDatabrowserDataNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}

	public PBDatabrowserDataNode(DataDescriptor dataDescriptor) {
		// The descriptor must be non-null. Renaming it later, or calling setDataDescriptor, leaves
		// the label unchanged.
		super(dataDescriptor.getName());
		this.dataDescriptor = dataDescriptor;
	}

	public PBDatabrowserDataNode(DataDescriptor dataDescriptor, boolean allowsChildren) {
		super(dataDescriptor.getName(), allowsChildren);
		this.dataDescriptor = dataDescriptor;
	}

	public DataDescriptor getDataDescriptor() {
		return dataDescriptor;
	}

	public void setDataDescriptor(DataDescriptor dataDescriptor) {
		this.dataDescriptor = dataDescriptor;
	}
}
