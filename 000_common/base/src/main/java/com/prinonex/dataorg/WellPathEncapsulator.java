package com.prinonex.dataorg;

/**
 * A well path as stations of measured depth (MD) and true vertical depth (TVD), in the same unit
 * and in increasing depth order.
 */
public class WellPathEncapsulator {

    private final double[] md;
    private final double[] tvd;

    public WellPathEncapsulator(double[] md, double[] tvd) {
        this.md = md;
        this.tvd = tvd;
    }

    /**
     * Interpolates MD linearly between the two stations around tvd. Above the first or below the
     * last station the nearest segment is extended; a path with fewer than two stations is taken
     * as vertical.
     */
    public double getMD(double tvdValue) {
        int n = Math.min(md.length, tvd.length);
        if (n == 0) {
            return tvdValue;
        }
        if (n == 1) {
            return md[0] + (tvdValue - tvd[0]);
        }
        int i = 1;
        while (i < n - 1 && tvd[i] < tvdValue) {
            i++;
        }
        double dTvd = tvd[i] - tvd[i - 1];
        if (dTvd == 0) {
            // A horizontal segment: TVD does not change along it.
            return md[i - 1];
        }
        return md[i - 1] + (tvdValue - tvd[i - 1]) * (md[i] - md[i - 1]) / dTvd;
    }
}
