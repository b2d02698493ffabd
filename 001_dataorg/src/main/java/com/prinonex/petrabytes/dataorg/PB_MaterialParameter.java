/*
 * Holds the list of material properties that makes up a material's parameter block, bound by JAXB
 * through its field.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_MaterialParameter {
    private List<PB_MaterialProperty> materialProperties;
	
    /**
     * Starts with an empty list, so addMaterialProperty never meets null.
     */
    public PB_MaterialParameter() {
        materialProperties = new ArrayList<>();
    }
	
    /**
     * Returns the live list, so a caller's changes show up in the next marshal.
     */
    public List<PB_MaterialProperty> getMaterialProperties() {
        return materialProperties;
    }
    public void addMaterialProperty(PB_MaterialProperty materialProperty) {
        materialProperties.add(materialProperty);
    }
}
