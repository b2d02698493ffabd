/*
 * JAXB root element DTS_Search_History holding a list of saved search result entries; each entry
 * is written as a Results element, read straight from the field.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DTS_Search_History")
@XmlAccessorType(XmlAccessType.FIELD)
public class Sensor_DTS_SaveSearchResults_Descriptor {

@XmlElement(name = "Results", type = Sensor_DTS_SaveSearchResults_Property.class)
    private List<Sensor_DTS_SaveSearchResults_Property> _steps = new ArrayList<>();
    
    /**
     * JAXB needs this no-argument constructor to create the object when unmarshalling.
     */
    public Sensor_DTS_SaveSearchResults_Descriptor() {
    }
    
    public void addDescriptor(Sensor_DTS_SaveSearchResults_Property desc) {
        this._steps.add(desc);
    }
    
    /**
     * Returns the live list, so changes to it alter what is marshalled.
     */
    public List<Sensor_DTS_SaveSearchResults_Property> getDescriptors() {
        return this._steps;
    }
    
   
}
