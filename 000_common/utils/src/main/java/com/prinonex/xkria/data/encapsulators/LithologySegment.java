package com.prinonex.xkria.data.encapsulators;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A depth interval of one lithology, identified by its numeric lithology code.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class LithologySegment extends IntervalSegment {

    @XmlAttribute
    private int lithCode;

    public int getLithCode() {
        return lithCode;
    }
}
