/*
 * Tree node type for rows that carry a checkbox; each constructor only forwards its arguments to
 * the matching PBIdentifiableNode constructor and adds no state or behavior.
 */
package com.prinonex.petrabytes.ui.util;

import com.prinonex.petrabytes.ui.dataorg.DataDescriptor;

public class PBCheckBoxTreeNode extends PBIdentifiableNode {
	
	public PBCheckBoxTreeNode(){
		super();
	}	
	public PBCheckBoxTreeNode(Object userObject) {
		super(userObject);
	}
	
	public PBCheckBoxTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}
	
	public PBCheckBoxTreeNode(String userObject, String uid, String type) {
		super(userObject, uid,type);
	}
	public PBCheckBoxTreeNode(DataDescriptor nodeDescriptor) {
		super(nodeDescriptor);
	}
}
