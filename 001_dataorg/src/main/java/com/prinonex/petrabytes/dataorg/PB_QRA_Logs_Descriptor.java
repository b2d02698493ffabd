/*
 * JAXB-mapped holder that pairs a log name with an ordered list of step descriptors, bound field
 * by field. Inside PB_QRA_XML_Registry each instance is written as a "log" element rather than
 * under its own root name.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QRA")
public class PB_QRA_Logs_Descriptor 
{    
    @XmlElement
    private String logname;
    
    /**
     * Each list entry becomes a repeated "steps" element in list order; the list starts empty so
     * addDescriptor works on a new instance.
     */
    @XmlElement(name = "steps", type = PB_QRA_Descriptor.class)
    private List<PB_QRA_Descriptor> _steps = new ArrayList<>();
        
    public PB_QRA_Logs_Descriptor(){}
    
    public void addDescriptor(PB_QRA_Descriptor desc)
    {
        _steps.add(desc);
    }
    
    public String getLogname() {
        return logname;
    }

    public void setLogname(String logname) {
        this.logname = logname;
    }
    
    public List<PB_QRA_Descriptor> getDescriptors()
    {
        // Returns the live list, so changes made through it change what is marshalled.
        return this._steps;
    }
}
