package com.prinonex.witsml.extras;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Extra data of a tubular (casing or tubing): one entry per component, joined to the WITSML
 * tubular components by uid.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "tubingExtInfo")
public class Tubing_Ext_Info {

    @XmlElement(name = "component")
    private List<Tubing_Component_Ext_Info> componentList = new ArrayList<>();

    /**
     * Returns the live list.
     */
    public List<Tubing_Component_Ext_Info> getComponentList() {
        return componentList;
    }
}
