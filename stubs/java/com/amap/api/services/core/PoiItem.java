/*
 * Stand-in for Amap's search SDK (com.amap.api:search): a place that PoiSearch found, made from one
 * address of the platform's Geocoder. Its area code starts empty; the app sets it once the place's
 * city is geocoded.
 */
package com.amap.api.services.core;

import android.location.Address;

import java.util.Objects;

public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String cityName;
    private String adCode = "";

    /** The place's name (else its address line) as the title, the address line under it, its city. */
    public PoiItem(Address place) {
        latLonPoint = new LatLonPoint(place.getLatitude(), place.getLongitude());
        snippet = Objects.toString(place.getAddressLine(0), "");
        title = Objects.toString(place.getFeatureName(), snippet);
        cityName = Objects.toString(place.getLocality(), "");
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
