/*
 * Holds a single NaN point of its own and refers, through a weak reference, to a full
 * PB_XYDataSeries. The range and unit getters read from that series while it is still reachable
 * and fall back to this series' own values once it has been garbage collected. Because the
 * reference is weak, this object does not keep the referenced data alive.
 */
package com.prinonex.petrabytes.dataorg;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.PB_ReferenceSeriesInstance;
import com.prinonex.interfaces.PB_XYDataSeriesInstance;
import com.prinonex.unitsystem.UOM;

import java.lang.ref.WeakReference;

public class ReferencePBSeries extends DataSeries implements PB_ReferenceSeriesInstance {

    private WeakReference<PB_XYDataSeries> wrf;

    /**
     * wrf and its referent must be non-null here, since the units and the log, well and wellbore
     * IDs are copied from the referenced series right away.
     */
    public ReferencePBSeries(Comparable key, boolean autoSort, boolean allowDuplicateXValues, WeakReference<PB_XYDataSeries> wrf) {
        super(key, autoSort, allowDuplicateXValues);
        add(Double.NaN, Double.NaN);
        this.wrf = wrf;
        PB_XYDataSeries dataSeries = wrf.get();
        setXunits(dataSeries.getXunits());
        setYunits(dataSeries.getYunits());
        setLogID(dataSeries.getLogID());
        setWellID(dataSeries.getWellID());
        setWellboreID(dataSeries.getWellboreID());
    }

    /**
     * Returns null once the referenced series has been garbage collected.
     */
    public PB_XYDataSeriesInstance getOriginalData() {
        if (wrf != null && wrf.get() != null) {
            return wrf.get();
        }
        return null;
    }

    public WeakReference<PB_XYDataSeries> getReferenceForOriginalData() {
        return wrf;
    }

    @Override
    public void clear() {
        // After this series is cleared, the referenced series recomputes its minimum and maximum.
        super.clear();
        if (wrf != null && wrf.get() != null) {
            wrf.get().calculateMinMax();
        }
    }

    @Override
    public float getMinXValue() {
        if (wrf != null && wrf.get() != null) {
            return wrf.get().getMinX();
        }
        return super.getMinXValue();
    }

    @Override
    public float getMaxXValue() {
        if (wrf != null && wrf.get() != null) {
            return wrf.get().getMaxX();
        }
        return super.getMaxXValue();
    }

    @Override
    public float getMinYValue() {
        if (wrf != null && wrf.get() != null) {
            return wrf.get().getMinY();
        }
        return super.getMinYValue();
    }

    @Override
    public float getMaxYValue() {
        if (wrf != null && wrf.get() != null) {
            return wrf.get().getMaxY();
        }
        return super.getMaxYValue();
    }

    @Override
    public double getMinY() {
        if (wrf != null && wrf.get() != null) {
            return wrf.get().getMinY();
        }
        return super.getMinY();
    }


    @Override
    public UOM getXunits() {
         if (wrf != null && wrf.get() != null) {
            return wrf.get().getXunits();
        }
        return super.getXunits();
    }

    @Override
    public UOM getYunits() {
        UOM yUnits = null;
         if (wrf != null && wrf.get() != null) {
           yUnits =  wrf.get().getYunits();
        }
         // Unlike getXunits, the own Y units are also used when the referenced series is reachable
         // but has no Y units.
         if(yUnits == null)
        yUnits = super.getYunits();
         return yUnits;
    }

    @Override
    public double getMaxY() {
        if (wrf != null && wrf.get() != null) {
            return wrf.get().getMaxY();
        }
        return super.getMaxY();
    }

    /**
     * Without the referenced series, this series' own float range is returned, widened to double.
     */
    public double getMinX() {
        if (wrf != null && wrf.get() != null) {
            return wrf.get().getMinX();
        }
        return super.getMinXValue();
    }

    public double getMaxX() {
        if (wrf != null && wrf.get() != null) {
            return wrf.get().getMaxX();
        }
        return super.getMaxXValue();
    }
}
