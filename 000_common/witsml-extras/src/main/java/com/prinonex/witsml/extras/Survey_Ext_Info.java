/*
 * Collects survey components under a surveyExtInfo root; field access lets JAXB write each list
 * entry as a repeated component element without any getter.
 */
package com.prinonex.witsml.extras;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Extra data of a wellbore trajectory: its survey components in order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "surveyExtInfo")
public class Survey_Ext_Info {

    @XmlElement(name = "component")
    private List<Survey_Component_Ext_Info> componentList = new ArrayList<>();

    /**
     * Null or duplicate components are kept as given, since nothing here checks them.
     */
    public void addSurveyComponent(Survey_Component_Ext_Info component) {
        componentList.add(component);
    }
}
