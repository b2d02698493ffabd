/*
 * Dataset with one series named Test holding a single NaN x, y and z value, plus a weak reference
 * to a PB_XYZDataSeries that getOriginalData returns until it is garbage collected.
 */
package com.prinonex.petrabytes.dataorg;

import java.lang.ref.WeakReference;

import org.jfree.data.xy.DefaultXYZDataset;

public class Reference_PB_XYZSeries extends DefaultXYZDataset {

    private WeakReference<PB_XYZDataSeries> wrf;

    /**
     * Only wrf is kept; the key and the two flags are not used.
     */
    public Reference_PB_XYZSeries(Comparable key, boolean autoSort, boolean allowDuplicateXValues, WeakReference<PB_XYZDataSeries> wrf) {
        addSeries("Test", new double[][]{{Double.NaN},{Double.NaN},{Double.NaN}});
        this.wrf = wrf;
    }


    public PB_XYZDataSeries getOriginalData() {
        if (wrf != null && wrf.get() != null) {
            return wrf.get();
        }
        return null;
    }

    public WeakReference<PB_XYZDataSeries> getReferenceForOriginalData() {
        return wrf;
    }
}
