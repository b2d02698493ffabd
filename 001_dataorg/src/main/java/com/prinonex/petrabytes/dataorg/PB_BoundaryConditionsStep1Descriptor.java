/*
 * Describes one step-1 boundary condition as a bc element holding bcid, type and a nested value
 * with xdof, ydof and zdof. Because JAXB uses field access, element names come from the field
 * annotations, not from accessor names such as getBC_parameter and setBC_Properties, which both
 * work on the value field.
 */
package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "bc")
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_BoundaryConditionsStep1Descriptor {

    @XmlElement(name = "bcid")
    private String bcid;

    @XmlElement(name = "type")
    private String type;

    @XmlElement(name = "value")
    private PB_BoundaryConditionStep1Property value;

    public PB_BoundaryConditionStep1Property getBC_parameter() {
        return value;
    }

    public void setBC_Properties(PB_BoundaryConditionStep1Property bcValue) {
        this.value = bcValue;
    }

    public String getBC_type() {
        return type;
    }

    public void setBC_type(String bc_type) {
        this.type = bc_type;
    }

    public String getbcID() {
        return bcid;
    }

    public void setbcID(String bcid) {
        this.bcid = bcid;
    }
}
