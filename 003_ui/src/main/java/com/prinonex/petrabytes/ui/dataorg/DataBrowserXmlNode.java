/*
 * Tree of DataDescriptor values that JAXB binds through public getter and setter pairs, giving
 * each node a descriptor element and repeated childs elements. copy builds a deep copy of the
 * whole subtree that is separate from the original.
 */
package com.prinonex.petrabytes.ui.dataorg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import org.openide.util.Exceptions;

@XmlRootElement
public class DataBrowserXmlNode {
	private DataDescriptor descriptor;
	private List<DataBrowserXmlNode> childs = new ArrayList<>();

	public DataDescriptor getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(DataDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public List<DataBrowserXmlNode> getChilds() {
		return childs;
	}

	public void setChilds(List<DataBrowserXmlNode> childs) {
		this.childs = childs;
	}

	public DataBrowserXmlNode copy() {
		DataBrowserXmlNode copy = new DataBrowserXmlNode();
		try {
			// Every node in the subtree must hold a non-null descriptor. The clone is shallow, but
			// DataDescriptor declares only strings and primitives, so no mutable state is shared.
			DataDescriptor descCopy = (DataDescriptor) getDescriptor().clone();
			copy.setDescriptor(descCopy);

			List<DataBrowserXmlNode> childsCopy = new ArrayList<>();
			copy.setChilds(childsCopy);
			for (DataBrowserXmlNode child : childs) {
				// Recursion copies each child before adding it, so the new tree keeps the original
				// child order.
				childsCopy.add(child.copy());
			}
			return copy;
		} catch (CloneNotSupportedException ex) {
			Exceptions.printStackTrace(ex);
		}
		return null;
	}

	@Override
	public String toString() {
		// With no descriptor set, it falls back to Object's identity text.
		if (this.descriptor != null) {
			return this.descriptor.getName();
		}
		return super.toString(); 
	}
}
