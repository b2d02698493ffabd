package com.prinonex.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The data filter settings of a master panel. No setting is read in this code base yet.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DataFilterEncapsulator {
}
