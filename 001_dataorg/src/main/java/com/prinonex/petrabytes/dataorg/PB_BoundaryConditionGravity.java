/*
 * Holds one string for the gravity child of a body-force element; with field access JAXB writes
 * the text as stored, and a null value leaves the child out.
 */
package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "body-force")
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_BoundaryConditionGravity {
    @XmlElement(name = "gravity")
    private String gravity;

    public String getGravity() {
        return gravity;
    }

    public void setGravity(String gravity) {
        this.gravity = gravity;
    }

}
