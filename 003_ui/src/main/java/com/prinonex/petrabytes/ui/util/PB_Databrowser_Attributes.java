/*
 * Static string constants pairing a singular and a plural label for each of four kinds: well,
 * wellbore, project and log. The class holds nothing else.
 */
package com.prinonex.petrabytes.ui.util;

public class PB_Databrowser_Attributes {				   
	public static final String Well_Node = "Well";
	public static final String Wells_Node = "Wells";
	public static final String Wellbore_Node = "Wellbore";
	public static final String Wellbores_Node = "Wellbores";
	public static final String Project_Node = "Project";
	public static final String Projects_Node = "Projects";
	public static final String Log_Node = "Log";
	public static final String Logs_Node = "Logs";
}
