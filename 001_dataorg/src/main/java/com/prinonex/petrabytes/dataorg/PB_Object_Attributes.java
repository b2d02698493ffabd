/*
 * Holds property-key constants for objects stored in PB_ObjectProperties. Lookups such as the
 * active-case search in PB_MaterialXML_IO read values by these keys, so each constant's string,
 * not its field name, decides which entry is used.
 */
package com.prinonex.petrabytes.dataorg;

public class PB_Object_Attributes {
    public static final String surface_Intersections="surface_Intersections";
    public static final String discrete_fractures="discrete_fractures";
    public static final String type="type";
    public static final String name="name";
    /**
     * The key string is "selected", not "visible".
     */
    public static final String visible="selected";
    public static final String COLOR="color";
    public static final String ISMESH="yes";
    public static final String FEA_GRID_SELECTIONS="fea.grid.selections";
    
    /**
     * These six min and max keys bound a selected zone along i, j and k, and are stored beside the
     * zone name.
     */
    public final static String FEA_ZONE_NAME="fea.selected.zone.name";
    public final static String FEA_I_MIN="fea.selected.zone.i.min";
    public final static String FEA_I_MAX="fea.selected.zone.i.max";
    public final static String FEA_J_MIN="fea.selected.zone.j.min";
    public final static String FEA_J_MAX="fea.selected.zone.j.max";
    public final static String FEA_K_MIN="fea.selected.zone.k.min";
    public final static String FEA_K_MAX="fea.selected.zone.k.max";
    
    /**
     * These five constants share one string, so for a single object they all read and write the
     * same property entry.
     */
    public static final String DFN="toggleSelection";
    public static final String faults="toggleSelection";
    public static final String grid="toggleSelection";
    public static final String selected_Grid="toggleSelection";
    public static final String shell="toggleSelection";
    public static final String sideView="selectedSide";
    public static final String PROJECT_ID="projectID";
    public static final String PROJECT_PATH="parentPath";
    public static final String CASE_ID="caseID";
    public static final String CASE_NAME = "caseName";
    public static final String CASE_PATH = "casePath";
    public static final String CASE_COMMENTS = "caseComments";
    /**
     * PB_MaterialXML_IO reads this to find which case cache file holds the materials.
     */
    public static final String ACTIVE_CASE_ID = "activeCaseID";
    public static final String IS_HORIZONSELECTED="isSelected";
    public static final String INDEX="index";
    public static final String SURFACE_TYPE="surfaceType";
    public static final String HORIZON_NAME="horizonName";
    public static final String REFERENCE_MD="referenceID";
    public static final String GROWTH_STEPS="steps";
    public static final String GROWTH_TYPE="growthType";
    public static final String LENGTH_I="lengthI";
    public static final String LENGTH_J="lengthJ";
    public static final String DIVISIONS_I="divisionsI";
    public static final String DIVISIONS_J="divisionsJ";
}
