/*
 * Defines four string constants, each equal to its own name, for case ID, active case, case name
 * and case comments.
 */
package com.prinonex.petrabytes.dataorg;

public class PB_QRA_Attributes {
    public static final String case_id = "case_id";
    public static final String active_case = "active_case";
    public static final String case_name = "case_name";
    public static final String case_comments = "case_comments";
            
}
