package com.prinonex.xkria.wellmapping.dataorg;

import com.prinonex.witsml.extras.Well_Ext_Info;
import org.witsml.schemas.x1Series.ObjWell;

/**
 * One imported well as put on the well map: the WITSML well, its extra information (company,
 * coordinates) and its type, which picks the marker.
 */
public class WellInformationForMap {

    private ObjWell well;
    private Well_Ext_Info ext_Info;
    private String welltype;

    public ObjWell getWell() {
        return well;
    }

    public void setWell(ObjWell well) {
        this.well = well;
    }

    public Well_Ext_Info getExt_Info() {
        return ext_Info;
    }

    public void setExt_Info(Well_Ext_Info ext_Info) {
        this.ext_Info = ext_Info;
    }

    public String getWelltype() {
        return welltype;
    }

    public void setWelltype(String welltype) {
        this.welltype = welltype;
    }
}
