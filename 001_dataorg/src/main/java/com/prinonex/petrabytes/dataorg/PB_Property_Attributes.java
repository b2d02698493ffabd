/*
 * Attribute key constants for properties. Each value equals its field name, for example
 * property_unit is "property_unit".
 */
package com.prinonex.petrabytes.dataorg;

public class PB_Property_Attributes {
    
    public static final String property_name = "property_name";
    public static final String property_value = "property_value";
    public static final String property_unit = "property_unit";
    public static final String property_category = "property_category";
    public static final String assigned_zone = "assigned_zone";
    
}
