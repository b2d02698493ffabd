/*
 * Keeps a depth interval as two XML attributes. @XmlSeeAlso makes any JAXB context built for this
 * class also bind its subclass LithologySegment.
 */
package com.prinonex.xkria.data.encapsulators;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * A depth interval: y1 is the top, y2 the bottom.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso(LithologySegment.class)
public class IntervalSegment {

    @XmlAttribute
    private double y1;
    @XmlAttribute
    private double y2;

    public double getY1() {
        return y1;
    }

    public double getY2() {
        return y2;
    }
}
