package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One step of a QRA log, written as a "steps" element of PB_QRA_Logs_Descriptor. No field of
 * it is read in this code base.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_QRA_Descriptor {

    public PB_QRA_Descriptor() {
    }
}
