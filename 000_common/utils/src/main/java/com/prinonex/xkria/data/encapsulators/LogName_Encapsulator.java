/*
 * Binds the calculated log names XML: the root holds one logName child per name, read into a list
 * in document order.
 */
package com.prinonex.xkria.data.encapsulators;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The names of the logs that calculations produce (resources/CalculatedLogNames.xml).
 */
@XmlRootElement(name = "calculatedLogNames")
@XmlAccessorType(XmlAccessType.FIELD)
public class LogName_Encapsulator {

    /**
     * Starts empty, so a file without logName elements gives an empty list.
     */
    @XmlElement(name = "logName")
    private List<String> logNames = new ArrayList<>();
}
