/*
 * Stand-in for Amap's search SDK (com.amap.api:search): what GeocodeSearch looks up.
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;

    /** The place's name and a city code or name; the platform geocoder takes no city, so that one is not used. */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
