package com.prinonex.dataorg;

import com.prinonex.unitsystem.UOM;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jfree.data.general.SeriesChangeListener;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;

/**
 * One log: X holds the log value and Y the depth (or time). It carries the units of both axes and
 * the ids of the log, well and wellbore it belongs to.
 */
public class DataSeries extends XYSeries {

    private UOM xunits;
    private UOM yunits;
    private String logID;
    private String wellID;
    private String wellboreID;
    private boolean coreDepth;
    // A global series (bit size, lithology) is shared by every plot of a wellbore.
    private boolean globalSeries;
    // The change listeners the plots added, so they can be dropped when the series is released.
    private transient List<SeriesChangeListener> pbListeners = new ArrayList<SeriesChangeListener>();

    public DataSeries(Comparable key, boolean autoSort, boolean allowDuplicateXValues) {
        super(key, autoSort, allowDuplicateXValues);
    }

    public UOM getXunits() {
        return xunits;
    }

    public void setXunits(UOM xunits) {
        this.xunits = xunits;
    }

    public UOM getYunits() {
        return yunits;
    }

    public void setYunits(UOM yunits) {
        this.yunits = yunits;
    }

    public void clearUnits() {
        xunits = null;
        yunits = null;
    }

    public String getLogID() {
        return logID;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public String getWellID() {
        return wellID;
    }

    public void setWellID(String wellID) {
        this.wellID = wellID;
    }

    public String getWellboreID() {
        return wellboreID;
    }

    public void setWellboreID(String wellboreID) {
        this.wellboreID = wellboreID;
    }

    public boolean isCoreDepth() {
        return coreDepth;
    }

    public void setIsCoreDepth(boolean coreDepth) {
        this.coreDepth = coreDepth;
    }

    public void setGlobalSeries(boolean globalSeries) {
        this.globalSeries = globalSeries;
    }

    @Override
    public void addChangeListener(SeriesChangeListener listener) {
        super.addChangeListener(listener);
        pbListeners.add(listener);
    }

    @Override
    public void removeChangeListener(SeriesChangeListener listener) {
        super.removeChangeListener(listener);
        pbListeners.remove(listener);
    }

    /**
     * Removes every change listener added to this series, so plots no longer hold on to it.
     */
    public void clearPBListener() {
        for (SeriesChangeListener listener : new ArrayList<SeriesChangeListener>(pbListeners)) {
            removeChangeListener(listener);
        }
    }

    /**
     * Sorts the points by Y (depth), keeping the order of points with equal Y.
     */
    @SuppressWarnings("unchecked")
    public void sortY() {
        ((List<XYDataItem>) data).sort(new Comparator<XYDataItem>() {
            @Override
            public int compare(XYDataItem o1, XYDataItem o2) {
                return Double.compare(o1.getYValue(), o2.getYValue());
            }
        });
        fireSeriesChanged();
    }

    public double[] getXArray() {
        return toArray()[0];
    }

    public double[] getYArray() {
        return toArray()[1];
    }

    /**
     * The bounds ignore NaN values; an empty series gives NaN.
     */
    public float getMinXValue() {
        return (float) getMinX();
    }

    public float getMaxXValue() {
        return (float) getMaxX();
    }

    public float getMinYValue() {
        return (float) getMinY();
    }

    public float getMaxYValue() {
        return (float) getMaxY();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        DataSeries clone = (DataSeries) super.clone();
        clone.pbListeners = new ArrayList<SeriesChangeListener>();
        return clone;
    }
}
