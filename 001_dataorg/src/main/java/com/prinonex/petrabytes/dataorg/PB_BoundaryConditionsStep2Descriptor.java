/*
 * Describes one step-2 boundary condition as a bc element holding bcid, type, a value, a function
 * and an affecteddof element. The value and the function each hold an xdof/ydof/zdof triple of the
 * same class under their own element names. JAXB reads the fields, so child names come from the
 * field annotations and not from accessor names such as getBC_Value.
 */
package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "bc")
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_BoundaryConditionsStep2Descriptor {

    @XmlElement(name = "bcid")
    private String bcid;

    @XmlElement(name = "type")
    private String type;

    @XmlElement(name = "value")
    private PB_BoundaryConditionStep2Property value;
    
    @XmlElement(name = "function")
    private PB_BoundaryConditionStep2Property function;
    
    @XmlElement(name = "affecteddof")
    private Affected affecteddof;
    
    /**
     * Its one string is written as the dof attribute rather than as a child, so setting it to x
     * marshals as <affecteddof dof="x"/>.
     */
    @XmlRootElement(name = "affecteddof")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Affected {
        @XmlAttribute(name = "dof")
        private String  affecteddof;

        public String getAffecteddof() {
            return affecteddof;
        }

        public void setAffecteddof(String affecteddof) {
            this.affecteddof = affecteddof;
        }
    }
    
    public Affected getAffecteddof() {
        return affecteddof;
    }

    public void setAffecteddof(Affected affecteddof) {
        this.affecteddof = affecteddof;
    }
    
    public PB_BoundaryConditionStep2Property getBC_Value() {
        return value;
    }

    public void setBC_Value(PB_BoundaryConditionStep2Property bcValue) {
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

    public PB_BoundaryConditionStep2Property getFunction() {
        return function;
    }

    public void setFunction(PB_BoundaryConditionStep2Property function) {
        this.function = function;
    }
}
