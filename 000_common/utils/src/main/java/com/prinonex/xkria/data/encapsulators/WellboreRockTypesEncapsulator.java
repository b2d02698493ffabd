/*
 * Root element for a wellbore's rock types: the inherited list is written as rockType children,
 * and the owning well and wellbore IDs as attributes of the root.
 */
package com.prinonex.xkria.data.encapsulators;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The rock types of one wellbore.
 */
@XmlRootElement(name = "wellboreRockTypes")
@XmlAccessorType(XmlAccessType.FIELD)
public class WellboreRockTypesEncapsulator extends RockDataEncapsulator {

    @XmlAttribute
    private String wellID;
    @XmlAttribute
    private String wellboreID;

    public WellboreRockTypesEncapsulator() {
    }

    /**
     * Appends to the inherited list after any types already read or added; duplicates are not
     * checked.
     */
    public void addRockType(RockData rockData) {
        getRockTypeList().add(rockData);
    }

    public void setWellID(String wellID) {
        this.wellID = wellID;
    }

    public void setWellboreID(String wellboreID) {
        this.wellboreID = wellboreID;
    }
}
