/*
 * Holds one exported curve's name, unit and description, which the curve information block prints
 * as NAME.UNIT and description.
 */
package com.prinonex.petrabytes.io.time.las;

public class Curve {
	
	private String curveName;
	private String decription;
	private String unit;
	
	/**
	 * Arguments go name, unit, description, unlike the field order, so swapping the last two
	 * misplaces them.
	 */
	public Curve(String curveName, String unit,String description)
	{
		this.curveName = curveName;
		this.unit = unit;
		this.decription = description;
		
	}

	public String getCurveName() {
		return curveName;
	}

	public String getUnit() {
		return unit;
	}

	public String getDecription() {
		return decription;
	}
	
	

}
