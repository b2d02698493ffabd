/*
 * Recursive JAXB mapping of the browser tree. Each instance holds one description and zero or more
 * child elements of the same type, nested to any depth. Fields are bound directly rather than
 * through the accessors.
 */
package com.prinonex.petrabytes.ui.dataorg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PB_DataBrowserObject_Hierarchy {

    public PB_DataBrowserObject_Hierarchy() {
    }


    @XmlElement(name = "description")
    private PB_DataBrowserObject_Descriptor nodeDescription;

    public PB_DataBrowserObject_Descriptor getNodeDescription() {
        return nodeDescription;
    }

    public void setNodeDescription(PB_DataBrowserObject_Descriptor nodeDescription) {
        this.nodeDescription = nodeDescription;
    }

    /**
     * Each repeated child element is added to this list in document order. If none appear, the
     * list stays empty rather than null.
     */
    @XmlElement(name = "child",type = PB_DataBrowserObject_Hierarchy.class)
    private List<PB_DataBrowserObject_Hierarchy> childDescriptors = new ArrayList<>();

    public List<PB_DataBrowserObject_Hierarchy> getChildDescriptors() {
        return childDescriptors;
    }

    public void setChildDescriptors(List<PB_DataBrowserObject_Hierarchy> childDescriptors) {
        // Stores the given list itself, so later addObjectDescriptor calls append to the caller's
        // list.
        this.childDescriptors = childDescriptors;
    }
    
    public void addObjectDescriptor(PB_DataBrowserObject_Hierarchy descriptor){
        this.childDescriptors.add(descriptor);
    }
}
