package com.prinonex.common.utils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One formation pressure measurement: measured depth in metres, equivalent mud weight in kg/m3
 * and pressure in psi.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FormationMeasurementDataPoint {

    @XmlAttribute
    private double mdInMetter;
    @XmlAttribute
    private double emwValueInkgm3;
    @XmlAttribute
    private double pressureValueInPsi;

    public double getMdInMetter() {
        return mdInMetter;
    }

    public double getEmwValueInkgm3() {
        return emwValueInkgm3;
    }

    public double getPressureValueInPsi() {
        return pressureValueInPsi;
    }
}
