/*
 * Holds only string constants naming the fields of a zone property assignment: its id, name and
 * mode, the i, j and k index bounds, and the element value, each constant's value matching its own
 * name.
 */
package com.prinonex.petrabytes.dataorg;

/**
 * Data definition for Zonal property assigned
 */
public class PB_ZonePropertyAssignment {
	public static final String assignment_id = "assignment_id" ;
	public static final String assignment_name = "assignment_name" ;
	public static final String assignment_mode = "assignment_mode" ;
	public static final String i_min = "i_min" ;
	public static final String i_max = "i_max" ;
	public static final String j_min = "j_min" ;
	public static final String j_max = "j_max" ;
	public static final String k_min = "k_min" ;
	public static final String k_max = "k_max" ;
	public static final String element_value = "element_value" ;
}
