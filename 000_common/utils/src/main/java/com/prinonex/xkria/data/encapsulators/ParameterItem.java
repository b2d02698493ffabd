package com.prinonex.xkria.data.encapsulators;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One input of an equation: the parameter name and the UID of the log that supplies it. A
 * missing log ID (null) means the log is not fixed by the equation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ParameterItem {

    @XmlAttribute
    private String parameter;
    @XmlAttribute
    private String logID;

    public String getParameter() {
        return parameter;
    }

    public String getLogID() {
        return logID;
    }
}
