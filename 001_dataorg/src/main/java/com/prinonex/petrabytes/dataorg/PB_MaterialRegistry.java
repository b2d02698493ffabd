/*
 * Forms the "material-list" root element wrapping the material descriptors that PB_MaterialXML_IO
 * marshals and unmarshals.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="material-list")
public class PB_MaterialRegistry {
    /**
     * Each descriptor is written as a repeated material element directly under the root, with no
     * wrapper element.
     */
    @XmlElement(name="material", type=PB_MaterialDescriptor.class)
    private List<PB_MaterialDescriptor> _descriptors;
    public PB_MaterialRegistry(){
        _descriptors=new ArrayList<PB_MaterialDescriptor>();
    }
    public void addDescriptor(PB_MaterialDescriptor desc){
        _descriptors.add(desc);
    }
    /**
     * Returns the live list, not a copy.
     */
    public List<PB_MaterialDescriptor> getDescriptors(){
        return _descriptors;
    }
}
