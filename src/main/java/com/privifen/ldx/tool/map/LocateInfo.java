package com.privifen.ldx.tool.map;

/**
 * A point as longitude and latitude.
 */
public class LocateInfo {

    public final double longitude;
    public final double latitude;

    public LocateInfo(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
