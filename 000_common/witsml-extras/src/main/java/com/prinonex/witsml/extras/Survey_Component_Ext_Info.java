package com.prinonex.witsml.extras;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One survey component: the file it came from (empty when none) and the well type, e.g.
 * "Vertical".
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Survey_Component_Ext_Info {

    private String filePath;
    private String wellType;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setWellType(String wellType) {
        this.wellType = wellType;
    }
}
