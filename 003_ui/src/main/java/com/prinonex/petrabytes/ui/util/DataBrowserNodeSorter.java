/*
 * Orders data-browser XML nodes by their descriptor names, ignoring case, with a flag that
 * reverses the order.
 */
package com.prinonex.petrabytes.ui.util;

import com.prinonex.petrabytes.ui.dataorg.DataBrowserXmlNode;

import java.util.Comparator;

public class DataBrowserNodeSorter implements Comparator<DataBrowserXmlNode>  {
	
	/**
	 * Ascending by default; descending is done by swapping the operands in compare.
	 */
	private boolean sortAscending = true;

	@Override
	public int compare(DataBrowserXmlNode o1, DataBrowserXmlNode o2) {
		String firstStr = o1.getDescriptor().getName();
		String secondStr = o2.getDescriptor().getName();
		if ( sortAscending ){
			return firstStr.compareToIgnoreCase(secondStr);
		} else {
			return secondStr.compareToIgnoreCase(firstStr);
		}
	}
	
	public boolean isSortAscending() {
		return sortAscending;
	}

	public void setSortAscending(boolean sortAscending) {
		this.sortAscending = sortAscending;
	}
	
}
