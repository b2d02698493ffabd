/*
 * Holds the xdof, ydof and zdof strings of one step-1 boundary condition. JAXB reads the fields
 * directly, writes each as a child element of the same name and leaves out any that are null; the
 * parent's annotation decides the element name this object is nested under.
 */
package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "value")
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_BoundaryConditionStep1Property {
    @XmlElement
    private String xdof;
    @XmlElement
    private String ydof;
    @XmlElement
    private String zdof;

    public String getXdof() {
        return xdof;
    }

    public void setXdof(String xdof) {
        this.xdof = xdof;
    }

    public String getYdof() {
        return ydof;
    }

    public void setYdof(String ydof) {
        this.ydof = ydof;
    }

    public String getZdof() {
        return zdof;
    }

    public void setZdof(String zdof) {
        this.zdof = zdof;
    }
}
