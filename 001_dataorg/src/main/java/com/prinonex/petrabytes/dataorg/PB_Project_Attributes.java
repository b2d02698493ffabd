/*
 * String constants that name project-level nodes. "Project_Settings" is the same segment
 * PB_Object_Registry writes under, though that class writes the text out directly.
 */
package com.prinonex.petrabytes.dataorg;

public class PB_Project_Attributes {
    
    public static final String PROJECT_SETTINGS_NODE = "Project_Settings";
    public static final String PROJECT_UNITS_NODE = "Project_Units";
    public static final String PROJECT_VIEWS_NODE = "Project_Views";
    public static final String PROJECT_WORKFLOW_NODE = "Project_Workflow";
    public static final String PROJECT_TEMPLATE_NODE = "Project_Template";
    public static final String DATA_BROWSER_HIERARCHY_NODE = "DataBrowser_Hierarchy";

}
