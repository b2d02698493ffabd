package com.prinonex.common.utils;

import com.prinonex.dataorg.DataSeries;

public class DataSeriesResampleUtil {

    /**
     * The series value (x) at measured depth md, interpolated linearly between the two
     * neighbouring points whose depths (yArray, the series' y values in item order) enclose md.
     * A point exactly at md gives its own value; NaN when md lies outside the series' depths.
     * Example: points (10, 100) and (20, 200) give 15 at depth 150.
     */
    public static double getDataForMD(DataSeries series, double[] yArray, double md) {
        int count = Math.min(yArray.length, series.getItemCount());
        for (int i = 0; i < count; i++) {
            if (yArray[i] == md) {
                return series.getX(i).doubleValue();
            }
            if (i + 1 < count) {
                double y0 = yArray[i];
                double y1 = yArray[i + 1];
                if ((y0 < md && md < y1) || (y1 < md && md < y0)) {
                    double x0 = series.getX(i).doubleValue();
                    double x1 = series.getX(i + 1).doubleValue();
                    return x0 + (md - y0) * (x1 - x0) / (y1 - y0);
                }
            }
        }
        return Double.NaN;
    }
}
