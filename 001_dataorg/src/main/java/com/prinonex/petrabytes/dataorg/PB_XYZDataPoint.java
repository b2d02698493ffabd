package com.prinonex.petrabytes.dataorg;

/**
 * One (x, y, z) point of a PB_XYZDataSeries, kept as floats.
 */
public class PB_XYZDataPoint {

    private final float x;
    private final float y;
    private final float z;

    public PB_XYZDataPoint(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
