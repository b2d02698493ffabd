package com.petrabytes.uwi.util;

/**
 * The location decoded from a UWI, in decimal degrees (WGS84, west longitudes negative); both are
 * null when the UWI could not be decoded.
 */
public class UWI_Info {

    private final Double latitude;
    private final Double longitude;

    UWI_Info(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
