/*
 * Holds the extra state of a tree node for a core image, on top of the identifiers it inherits: a
 * core-image flag, a depth and depth height, an image name and a unit of measure. The class only
 * stores and returns these values, and each one can be changed independently after construction.
 */
package com.prinonex.petrabytes.ui.util;

public class PBIdentifiableCoreImageNode extends PBIdentifiableNode {

	private boolean isCoreImage = false;
	/**
	 * Starts as NaN to mean "not set"; test it with Double.isNaN, because NaN == NaN is false.
	 */
	private double depth = Double.NaN;
	private double depthHeight = Double.NaN;
	/**
	 * Starts empty, while uom starts null, so callers reading the two need different checks for
	 * "unset".
	 */
	private String imageName = "";
	private String uom;
	
	public PBIdentifiableCoreImageNode(String userObject) {
		super(userObject);
	}
	
	public PBIdentifiableCoreImageNode(String userObject, String wellID, String wellboreID, String uid, String type) {
		super(userObject, wellID, wellboreID, uid, type);
	}

	public boolean isCoreImage() {
		return isCoreImage;
	}

	public void setIsCoreImage(boolean isCoreImage) {
		this.isCoreImage = isCoreImage;
	}

	public double getImageDepth() {
		return depth;
	}

	public void setImageDepth(double depth) {
		this.depth = depth;
	}

	public double getDepthHeight() {
		return depthHeight;
	}

	public void setDepthHeight(double depthHeight) {
		this.depthHeight = depthHeight;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getUom() {
		return uom;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

}
