/*
 * Holds a root node and flattens the tree into a pre-order list by a recursive walk that toList
 * and toString share; no root exists until setRootElement is called, and clear keeps the root but
 * drops its children.
 */
package com.prinonex.petrabytes.dataorg.util;

import java.util.ArrayList;
import java.util.List;

public class PB_Object_Tree<T> {

	private PB_Object_Node<T> rootElement;

	// BY DEFAULT  THERE ARE NO ELEMENTS 

	public PB_Object_Node<T> getRootElement() {
		return rootElement;
	}

	public void setRootElement(PB_Object_Node<T> rootElement) {
		this.rootElement = rootElement;
	}

	public List<PB_Object_Node<T>> toList() {
		List<PB_Object_Node<T>> list = new ArrayList<PB_Object_Node<T>>();
		walk(rootElement, list);
		return list;
	}

	public void clear(){
		rootElement.getChildren().clear();
	}

	@Override
	public String toString() {
		return toList().toString();
	}

	/**
	 * Adds each node before its children, e.g. root A with children B (holding C) and D yields A,
	 * B, C, D.
	 */
	private void walk(PB_Object_Node<T> element, List<PB_Object_Node<T>> list) {
		list.add(element);
		for (PB_Object_Node<T> data : element.getChildren()) {
			walk(data, list);
		}
	}

}
