package com.prinonex.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Locates one trace of a log in the project file: well, wellbore, data type ("ObjLog" or a sensor
 * data group), data id, trace type, trace id and page index.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_LogDiscriptor {

    private String wellID;
    private String wellBoreID;
    private String dataType;
    private String dataID;
    private String traceType;
    private String traceID;
    private String pageIndex;

    public String getWellID() {
        return wellID;
    }

    public String getWellBoreID() {
        return wellBoreID;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDataID() {
        return dataID;
    }

    public String getTraceType() {
        return traceType;
    }

    public String getTraceID() {
        return traceID;
    }

    public String getPageIndex() {
        return pageIndex;
    }
}
