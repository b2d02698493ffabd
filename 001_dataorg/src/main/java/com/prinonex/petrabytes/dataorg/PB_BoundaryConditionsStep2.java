/*
 * Root of the step-2 XML: a Step2 element wrapping one load-step registry. The registry is created
 * with the object, so getLoadStep returns a usable instance unless setLoadStep replaced it with
 * null.
 */
package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Step2")
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_BoundaryConditionsStep2 {
    @XmlElement(name = "load-step", type = PB_BoundaryConditionsStep2Registry.class)
    private PB_BoundaryConditionsStep2Registry loadStep = new PB_BoundaryConditionsStep2Registry();

    public PB_BoundaryConditionsStep2Registry getLoadStep() {
        return loadStep;
    }

    public void setLoadStep(PB_BoundaryConditionsStep2Registry loadStep) {
        this.loadStep = loadStep;
    }

}
