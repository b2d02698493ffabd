package com.prinonex.petrabytes.ui.util;

import com.prinonex.petrabytes.ui.dataorg.DataDescriptor;

/**
 * Node for a calculated log. It carries no state of its own; the renderers tell it from an
 * imported log (PBCheckboxLogNode) by its class.
 */
public class PBCheckboxCalculatedLog extends PBCheckBoxTreeNode {

	public PBCheckboxCalculatedLog(Object userObject) {
		super(userObject);
	}

	public PBCheckboxCalculatedLog(DataDescriptor nodeDescriptor) {
		super(nodeDescriptor);
	}
}
