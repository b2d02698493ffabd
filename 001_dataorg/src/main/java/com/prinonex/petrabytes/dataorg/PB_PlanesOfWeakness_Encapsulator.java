/*
 * JAXB root type "beddingPlaneEncapsulator", which holds bedding-plane descriptors as repeated
 * "beddingPlaneDescriptor" elements. Because access is by field, JAXB reads and fills the list
 * field directly and does not go through the getter or setter. PB_PlanesOfWeakness_Registry
 * marshals it to XML and reads it back.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "beddingPlaneEncapsulator")
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_PlanesOfWeakness_Encapsulator {
    
    /**
     * getDescriptor returns this list itself. setDescriptorList swaps in the caller's list, so
     * later adds and removes change that list.
     */
    @XmlElement(name = "beddingPlaneDescriptor")    
    private List<PB_PlanesOfweakness_Descriptor> beddingPlaneDescriptor = new ArrayList<PB_PlanesOfweakness_Descriptor>();
        
    public List<PB_PlanesOfweakness_Descriptor> getDescriptor() {
        
        return beddingPlaneDescriptor;
    }
    
    public void setDescriptorList(List<PB_PlanesOfweakness_Descriptor> descriptor) {
        
        this.beddingPlaneDescriptor = descriptor;
    }     
    
    public void addDescriptor(PB_PlanesOfweakness_Descriptor descriptor) {
        
        this.beddingPlaneDescriptor.add(descriptor);
    }
    
    /**
     * Removes the first element equal to the argument. The descriptor class does not override
     * equals, so the match is by object identity.
     */
    public void removeDescriptor(PB_PlanesOfweakness_Descriptor descriptor) {
        
        this.beddingPlaneDescriptor.remove(descriptor);
    }
    
    
    
}
