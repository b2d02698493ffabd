/*
 * DataDescriptor variant whose constructors also take the core-image flag. It declares its own
 * core-image flag and depth fields, and its overriding accessors read and write those fields.
 */
package com.prinonex.petrabytes.ui.dataorg;

public class ImageDataDescriptor extends DataDescriptor {

	private boolean isCoreImage = false;
	/**
	 * Starts as NaN, like the depth fields in DataDescriptor.
	 */
	private double depth = Double.NaN;
	private double depthHeight = Double.NaN;

	/**
	 * The flag is stored in this class's own field, which isCoreImage below returns.
	 */
	public ImageDataDescriptor(String _uid, String _name, String _attribute, String _path, boolean isCoreImage) {
		super(_uid, _name, _attribute, _path);
		this.isCoreImage = isCoreImage;
	}

	public ImageDataDescriptor(String _wellID, String _wellboreID, String _uid, String _name, String _attribute,
			String _path, boolean isCoreImage) {
		super(_wellID, _wellboreID, _uid, _name, _attribute, _path);
		this.isCoreImage = isCoreImage;
	}

	@Override
	public boolean isCoreImage() {
		return isCoreImage;
	}

	public void setIsCoreImage(boolean isCoreImage) {
		this.isCoreImage = isCoreImage;
	}

	@Override
	public double getImageDepth() {
		return depth;
	}

	@Override
	public void setImageDepth(double depth) {
		this.depth = depth;
	}

	@Override
	public double getDepthHeight() {
		return this.depthHeight;
	}

	@Override
	public void setDepthHeight(double depthHeight) {
		this.depthHeight = depthHeight;
	}

}
