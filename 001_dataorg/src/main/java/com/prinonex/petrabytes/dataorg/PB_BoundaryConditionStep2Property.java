/*
 * Holds the xdof, ydof and zdof strings for a step-2 boundary condition, used both as its value
 * and as its function. JAXB reads the fields directly, writes each as a child element of the same
 * name and leaves out any that are null.
 */
package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "value")
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_BoundaryConditionStep2Property {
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
