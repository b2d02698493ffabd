package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One material property of a PB_MaterialParameter. No field of it is read in this code base.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_MaterialProperty {

    public PB_MaterialProperty() {
    }
}
