/*
 * Collects the contents of a step-2 load-step element: any number of bc descriptors and one
 * body-force gravity entry, both created empty with the registry. addDescriptor appends in call
 * order, which is the order the bc elements are marshalled in, and duplicates are kept.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "load-step")
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_BoundaryConditionsStep2Registry {
    @XmlElement(name = "bc", type = PB_BoundaryConditionsStep2Descriptor.class)
    private List<PB_BoundaryConditionsStep2Descriptor> _descriptors = new ArrayList();

    @XmlElement(name = "body-force", type = PB_BoundaryConditionGravity.class)
    private PB_BoundaryConditionGravity bodyForce = new PB_BoundaryConditionGravity();

    public void addDescriptor(PB_BoundaryConditionsStep2Descriptor desc) {
        this._descriptors.add(desc);
    }

    /**
     * Returns the live list, so changes made through it show up in the next marshal.
     */
    public List<PB_BoundaryConditionsStep2Descriptor> getDescriptors() {
        return _descriptors;
    }

    public void setGravity(PB_BoundaryConditionGravity gravity) {
        bodyForce = gravity;
    }

    public PB_BoundaryConditionGravity getGravity() {
        return bodyForce;
    }

}
