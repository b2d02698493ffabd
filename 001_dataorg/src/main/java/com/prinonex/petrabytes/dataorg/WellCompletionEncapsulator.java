/*
 * JAXB root "WellCompletions" wrapping a list of well completion descriptors, so the whole list
 * can be marshalled or unmarshalled as one XML document.
 */
package com.prinonex.petrabytes.dataorg;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "WellCompletions")
public class WellCompletionEncapsulator {
   
   /**
    * Each descriptor is written as a repeated "wellcompletion" element directly under the root,
    * with no wrapper element. The list starts empty, so the getter returns null only after a null
    * is set.
    */
   @XmlElement(name = "wellcompletion")
   private ArrayList<WellCompletionDescriptor>  wellCompletionList = new ArrayList<WellCompletionDescriptor>();

   public ArrayList<WellCompletionDescriptor> getWellCompletionList() {
      return wellCompletionList;
   }

   public void setWellCompletionList(ArrayList<WellCompletionDescriptor> wellCompletionList) {
      this.wellCompletionList = wellCompletionList;
   }
}
