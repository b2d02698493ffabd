/*
 * Holds string keys and values for attributes attached to data objects, plus three integer codes
 * for numeric data types. It has no behavior, and callers compare against these constants, so
 * changing a value changes which stored or looked-up attributes match.
 */
package com.prinonex.petrabytes.dataorg;

public class PB_Data_Attributes {

    public static final String DATA_TYPE_2D="datatype.2D"; // 2D data 
    public static final String DATA_TYPE_3D="datatype.3D"; // 3D data
    public static final String DATA_TYPE="datatype";
    public static final String UID="uid";
    public static final String DATA_CATEGORY="data.category";
    public static final String DATA_CATEGORY_IMPORTED="data.category.imported";
    public static final String DATA_CATEGORY_GENERATED="data.category.generated";
    public static final String DATA_SOURCE="data.source";
    public static final String PARENT_PATH="parent.path";
    public static final String OBJECT_PATH="object.path";
    public static final String X_UNIT_CATEGORY="xunit.category";
    public static final String Y_UNIT_CATEGORY="yunit.category";
    public static final String COMPOSITESEGMENTS="composite.segements";
    public static final String DATA_TYPE_CATEGORY="data.type.category";
    public static final String MODULE_ID="module.id";
    public static final String WELLNAME = "well.name";
    public static final String PROJECT_NAME_ATTRIBUTE="name";
    public static final String WELLBORENAME = "wellborename";
    public static final String OBJLOG="objlog";
    /**
     * Compared as an exact string, so its dots and capitals must stay unchanged.
     */
    public static final String OBJLOGCATEGORY="org.witsml.schemas.x1Series.ObjLogs";
    public static final String RUN = "run";
    public static final String PAGENO = "pageNo";
    public static final String TOTALPAGE = "totalpage";
    public static final String NOOFDATAPERPAGE = "totalpage";
    public static final String PAGESIZE = "pageSize";
    /**
     * These range and limit keys use capitals and underscores, unlike the dotted keys above, so
     * they cannot be rebuilt from the dotted naming pattern.
     */
    public static final String XDATARANGE="X_axis_range";
    public static final String YDATARANGE="Y_axis_range";
    public static final String X_UNIT_SYMBOL="xunit.symbol";
    public static final String Y_UNIT_SYMBOL="yunit.symbol";
    public static final String X_MIN = "X_min";
    public static final String Y_MIN = "Y_min";
    public static final String X_MAX = "X_max";
    public static final String Y_MAX = "Y_max";
    public static final String STARTTIMESTAMP = "start_timestamp";
    public static final String ENDTIMESTAMP = "end_timestamp";
    public static final String TIMEZONE = "timezone";
    /**
     * Both values contain a space and capitals; lookups should use the constant rather than a
     * retyped string.
     */
    public static final String DOMAINAXIS = "Domain Axis";
    public static final String RANGEAXIS = "Range Axis";
    /**
     * Distinct codes 0, 1 and 2 for integer, float and double data.
     */
    public static final int DATATYPE_INT=0;
    public static final int DATATYPE_FLOAT=1;
    public static final int DATATYPE_DOUBLE=2;
    public static final String DATASERIES="DataSeries";
    public static final String TIMESERIESEXT="TimePeriodValuesExt";
    public static final String IS_CORE_DEPTH="is_core_depth";
    public static final String SUB_VIEW_EXIST="subview.exist";

    
    /**
     * Groups a property key, ATTRIBUTE_NAME, with a related constant, LITHOLOGY_FACIES, under one
     * nested name.
     */
    public static class DATA_PROPERTY{
        public static final String ATTRIBUTE_NAME="data.property";
        public static final String LITHOLOGY_FACIES="lithology.facies";
        
    }
    

}
