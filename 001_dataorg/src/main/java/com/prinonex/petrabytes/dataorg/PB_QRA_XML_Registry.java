/*
 * JAXB holder for an ordered list of log descriptors, each written as a repeated "log" element;
 * inside PB_QRA_XML it appears as the "logs" element.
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
public class PB_QRA_XML_Registry 
{
    @XmlElement(name = "log", type = PB_QRA_Logs_Descriptor.class)
    private List<PB_QRA_Logs_Descriptor> _logs  = new ArrayList<>();
    
    public List<PB_QRA_Logs_Descriptor> getLogDescriptor()
    {
        // Returns the live list, so callers can add or remove logs without going through
        // addLogDescriptor.
        return _logs;
    }
    
    public void addLogDescriptor(PB_QRA_Logs_Descriptor logs)
    {
        _logs.add(logs);
    }    
}
