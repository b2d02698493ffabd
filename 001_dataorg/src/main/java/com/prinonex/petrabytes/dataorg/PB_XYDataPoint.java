package com.prinonex.petrabytes.dataorg;

/**
 * One (x, y) point of a PB_XYDataSeries, kept as floats.
 */
public class PB_XYDataPoint {

    private final float x;
    private final float y;

    public PB_XYDataPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
