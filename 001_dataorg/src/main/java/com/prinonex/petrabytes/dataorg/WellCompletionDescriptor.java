package com.prinonex.petrabytes.dataorg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One well completion of a WellCompletionEncapsulator. No field of it is read in this code
 * base.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class WellCompletionDescriptor {

    public WellCompletionDescriptor() {
    }
}
