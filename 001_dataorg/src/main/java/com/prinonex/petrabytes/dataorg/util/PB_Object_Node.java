/*
 * Generic tree node holding one data value, a parent link and an ordered child list; both addChild
 * overloads set the child's parent and append it, and setParent works by calling addChild on the
 * new parent.
 */
package com.prinonex.petrabytes.dataorg.util;

import java.util.ArrayList;
import java.util.List;

public class PB_Object_Node<T> {

	private List<PB_Object_Node<T>> children = new ArrayList<>();
	private PB_Object_Node<T> parent = null;
	private T data = null;

	public PB_Object_Node(T data) {
		this.data = data;
	}

	public PB_Object_Node(T data, PB_Object_Node<T> parent) {
		this.data = data;
		this.parent = parent;	
	}

	public List<PB_Object_Node<T>> getChildren() {
		return children;
	}

	public void setParent(PB_Object_Node<T> parent) {

		// addChild already sets this.parent, so after this call the node is linked upward and
		// listed in the parent's children.
		parent.addChild(this);
		this.parent = parent;
	}

	public void addChild(T data) {
		PB_Object_Node<T> child = new PB_Object_Node<>(data);
		// assign directly; setParent would call back into addChild
		child.parent = this;
		this.children.add(child);
	}

	public void addChild(PB_Object_Node<T> child) {
		child.parent = this;
		this.children.add(child);
	}

	public T getData() {
		return this.data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public boolean isRoot() {
		return (this.parent == null);
	}

	public boolean isLeaf() {

		if(this.children.size() == 0) 
			return true;
		else 
			return false;
	}

	/**
	 * Clears only the upward link; the node stays in the former parent's child list, so isRoot
	 * turns true while the parent still reaches it.
	 */
	public void removeParent() {
		this.parent = null;
	}
}
