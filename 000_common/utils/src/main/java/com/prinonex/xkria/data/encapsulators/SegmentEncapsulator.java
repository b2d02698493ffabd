package com.prinonex.xkria.data.encapsulators;

import com.prinonex.unitsystem.UOM;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The segments of a wellbore (e.g. its lithology column) by segment number, with the units of
 * the segment value (x) and of depth (y). Either unit may be missing.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SegmentEncapsulator {

    private Map<Integer, IntervalSegment> segmentsMap = new LinkedHashMap<>();
    private UOM xUnits;
    private UOM yUnits;

    public Map<Integer, IntervalSegment> getSegmentsMap() {
        return segmentsMap;
    }

    public UOM getxUnits() {
        return xUnits;
    }

    public UOM getyUnits() {
        return yUnits;
    }
}
