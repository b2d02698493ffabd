/*
 * JAXB root for one QRA case: ID, name and comments as elements, plus a nested log registry
 * written as the "logs" element, all bound by field. PB_QRA_XML_IO marshals it to a file and then
 * into the project's HDF5 file.
 */
package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QRA")
public class PB_QRA_XML 
{
    @XmlElement
    private String caseid;
    
    @XmlElement
    private String casename;
    
    @XmlElement
    private String casecomments;
    
    /**
     * The constructor sets an empty registry so getLogRegistry is not null on a new object; if
     * setLogRegistry sets null, JAXB leaves the "logs" element out.
     */
    @XmlElement(name = "logs", type = PB_QRA_XML_Registry.class)
    private PB_QRA_XML_Registry _logRegistry; 
    
    public PB_QRA_XML()
    {
        _logRegistry = new PB_QRA_XML_Registry();
    }
    
    
    public String getCaseid() 
    {
        return caseid;
    }

    public void setCaseid(String caseid) 
    {
        this.caseid = caseid;
    }

    public String getCasename() 
    {
        return casename;
    }

    public void setCasename(String casename) 
    {
        this.casename = casename;
    }

    public String getCasecomments() 
    {
        return casecomments;
    }

    public void setCasecomments(String casecomments) 
    {
        this.casecomments = casecomments;
    }
    
    public PB_QRA_XML_Registry getLogRegistry()
    {
        return _logRegistry;
    }
    
    public void setLogRegistry(PB_QRA_XML_Registry logname)
    {
        _logRegistry = logname;
    }    
}
