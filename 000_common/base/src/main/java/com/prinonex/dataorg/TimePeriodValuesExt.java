package com.prinonex.dataorg;

import com.prinonex.unitsystem.UOM;

import java.util.Date;

import org.jfree.data.time.TimePeriodValues;

/**
 * Values over time periods, with the date span of the periods and the unit of the values.
 */
public class TimePeriodValuesExt extends TimePeriodValues {

    private Date minDate;
    private Date maxDate;
    // X is time; no unit is attached to it.
    private UOM xunits;
    private UOM yunits;

    public TimePeriodValuesExt(String name) {
        super(name);
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public UOM getXunits() {
        return xunits;
    }

    public UOM getYunits() {
        return yunits;
    }

    public void setYunits(UOM yunits) {
        this.yunits = yunits;
    }
}
