package com.amap.api.services.core;

/**
 * Stand-in for AMap's search SDK (its POI search asks AMap's server, which can't be had here):
 * a point by latitude and longitude.
 */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
