package com.prinonex.xkria.data.encapsulators;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One rock type. A default type (e.g. "sandstone") stands for itself; a type defined by the user
 * derives from a default one, its parent rock type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RockData {

    @XmlAttribute
    private String rockName;
    @XmlAttribute
    private String parentRockType;
    @XmlAttribute
    private boolean defaultType;

    public String getRockName() {
        return rockName;
    }

    public String getParentRockType() {
        return parentRockType;
    }

    public boolean isDefaultType() {
        return defaultType;
    }

    /**
     * Drops the rock's data, as when the cached rock types are released.
     */
    public void resetRockData() {
        rockName = null;
        parentRockType = null;
        defaultType = false;
    }
}
