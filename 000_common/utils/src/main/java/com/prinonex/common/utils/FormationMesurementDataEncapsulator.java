/*
 * Holds a wellbore's formation pressure points as a JAXB root element, written as dataPoint
 * children in list order.
 */
package com.prinonex.common.utils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The formation pressure measurements of one wellbore, kept as XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FormationMesurementDataEncapsulator {

    @XmlElement(name = "dataPoint")
    private List<FormationMeasurementDataPoint> dataPoints = new ArrayList<>();

    /**
     * Returns the live list, so adding to it changes what gets marshalled.
     */
    public List<FormationMeasurementDataPoint> getDataPoints() {
        return dataPoints;
    }
}
