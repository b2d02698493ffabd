/*
 * Binds one material to XML through JAXB as a material element holding an ID, a name, a
 * constitutive relation and a nested parameter block, with plain getters and setters for use from
 * code.
 */
package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="material")
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_MaterialDescriptor {
    @XmlElement(name="material-id")
    private String material_id;
    @XmlElement(name="material-name")
    private String material_name;
    @XmlElement(name="constitutive-relation")
    private String constitutive_relation;

    /**
     * Written as a nested material-parameters element; it stays null when the XML has none.
     */
    @XmlElement(name="material-parameters")
    private PB_MaterialParameter material_parameter;

    public String getConstitutive_relation() {
        return constitutive_relation;
    }

    public void setConstitutive_relation(String constitutive_relation) {
        this.constitutive_relation = constitutive_relation;
    }

    public PB_MaterialParameter getMaterial_parameter() {
        return material_parameter;
    }

    public void setMaterial_parameter(PB_MaterialParameter material_parameter) {
        this.material_parameter = material_parameter;
    }
    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

}
