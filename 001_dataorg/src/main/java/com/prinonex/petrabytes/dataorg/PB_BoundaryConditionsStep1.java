/*
 * Root of the step-1 XML: a Step1 element wrapping one load-step registry. The registry is created
 * with the object, so getLoadStep returns a usable instance unless setLoadStep replaced it with
 * null.
 */
package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Step1")
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_BoundaryConditionsStep1 {
    @XmlElement(name = "load-step", type = PB_BoundaryConditionsStep1Registry.class)
    private PB_BoundaryConditionsStep1Registry loadStep = new PB_BoundaryConditionsStep1Registry();

    public PB_BoundaryConditionsStep1Registry getLoadStep() {
        return loadStep;
    }

    public void setLoadStep(PB_BoundaryConditionsStep1Registry loadStep) {
        this.loadStep = loadStep;
    }

}
