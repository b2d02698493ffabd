/*
 * Lets a plot show a weakly held DataSeries without keeping it alive. The constructor adds the NaN
 * point, then copies the referent's units and well and wellbore ids. Each range and unit getter
 * then reads the weak reference again and hands the call to the referent if it still exists;
 * otherwise it uses this series' own NaN point or the copied units.
 */
package com.prinonex.dataorg;

import com.prinonex.interfaces.PB_ReferenceSeriesInstance;
import com.prinonex.unitsystem.UOM;

import java.lang.ref.WeakReference;

/**
 * A series holding one NaN point that reports ranges and units of the referenced series while it
 * is reachable. Once the referent is collected, the series uses its own values.
 */
public class ReferenceDataSeries extends DataSeries implements PB_ReferenceSeriesInstance {

    private final WeakReference<DataSeries> wrf;

    public ReferenceDataSeries(Comparable key, boolean autoSort, boolean allowDuplicateXValues, WeakReference<DataSeries> wrf) {
        super(key, autoSort, allowDuplicateXValues);
        // The NaN point keeps the series from being empty.
        add(Double.NaN, Double.NaN);
        this.wrf = wrf;
        // The copies are made only if the referent is alive at this moment; if it has already been
        // collected, the units and ids stay null.
        DataSeries dataSeries = wrf.get();
        if (dataSeries != null) {
            setXunits(dataSeries.getXunits());
            setYunits(dataSeries.getYunits());
            setWellID(dataSeries.getWellID());
            setWellboreID(dataSeries.getWellboreID());
        }
    }

    /**
     * wrf is null only if a getter runs before the constructor assigns it, for example from inside
     * the super call or the add above; such a call takes the fallback path.
     */
    private DataSeries referent() {
        return wrf == null ? null : wrf.get();
    }

    @Override
    public float getMinXValue() {
        // The referent is read once into a local so the null check and the delegated call use the
        // same object, even if it is collected in between.
        DataSeries ds = referent();
        return ds != null ? ds.getMinXValue() : super.getMinXValue();
    }

    @Override
    public float getMaxXValue() {
        DataSeries ds = referent();
        return ds != null ? ds.getMaxXValue() : super.getMaxXValue();
    }

    @Override
    public float getMinYValue() {
        DataSeries ds = referent();
        return ds != null ? ds.getMinYValue() : super.getMinYValue();
    }

    @Override
    public float getMaxYValue() {
        DataSeries ds = referent();
        return ds != null ? ds.getMaxYValue() : super.getMaxYValue();
    }

    @Override
    public double getMinX() {
        DataSeries ds = referent();
        return ds != null ? ds.getMinX() : super.getMinX();
    }

    @Override
    public double getMaxX() {
        DataSeries ds = referent();
        return ds != null ? ds.getMaxX() : super.getMaxX();
    }

    @Override
    public double getMinY() {
        DataSeries ds = referent();
        return ds != null ? ds.getMinY() : super.getMinY();
    }

    @Override
    public double getMaxY() {
        DataSeries ds = referent();
        return ds != null ? ds.getMaxY() : super.getMaxY();
    }

    @Override
    public UOM getXunits() {
        DataSeries ds = referent();
        // A referent with no X unit falls back to the unit copied at construction rather than
        // returning null.
        UOM units = ds != null ? ds.getXunits() : null;
        return units != null ? units : super.getXunits();
    }

    @Override
    public UOM getYunits() {
        DataSeries ds = referent();
        UOM units = ds != null ? ds.getYunits() : null;
        return units != null ? units : super.getYunits();
    }
}
