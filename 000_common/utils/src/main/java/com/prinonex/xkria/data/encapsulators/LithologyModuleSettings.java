package com.prinonex.xkria.data.encapsulators;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A wellbore's lithology settings: whether the lithology is derived from gamma ray, and
 * otherwise the UID of the log that holds it.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class LithologyModuleSettings {

    private boolean useLithologyFromGamma;
    private String selectedLogUID;

    public boolean isUseLithologyFromGamma() {
        return useLithologyFromGamma;
    }

    public String getSelectedLogUID() {
        return selectedLogUID;
    }
}
