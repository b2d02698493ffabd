/*
 * Shared base of the project and wellbore rock type roots. @XmlTransient keeps this class out of
 * the XML schema, so its list appears as rockType children directly under each subclass's root
 * element.
 */
package com.prinonex.xkria.data.encapsulators;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A list of rock types, of a project or of a wellbore.
 */
@XmlTransient
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class RockDataEncapsulator {

    @XmlElement(name = "rockType")
    private List<RockData> rockTypeList = new ArrayList<>();

    public List<RockData> getRockTypeList() {
        return rockTypeList;
    }

    public void setRockTypeList(List<RockData> rockTypeList) {
        this.rockTypeList = rockTypeList;
    }
}
