package com.prinonex.witsml.extras;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One tubular component: id = uid of the WITSML component, tubularsType (e.g. "Open Hole"),
 * hole size, top and hole measured depth.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Tubing_Component_Ext_Info {

    private String id;
    private String tubularsType;
    private double holeSize;
    private double top;
    private double holeMD;

    public String getId() {
        return id;
    }

    public String getTubularsType() {
        return tubularsType;
    }

    public double getHoleSize() {
        return holeSize;
    }

    public double getTop() {
        return top;
    }

    public double getHoleMD() {
        return holeMD;
    }
}
