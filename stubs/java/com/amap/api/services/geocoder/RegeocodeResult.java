/*
 * Stand-in for Amap's search SDK (com.amap.api:search): the result of a reverse geocode, which
 * GeocodeSearch.OnGeocodeSearchListener names. The app starts no reverse geocode, so none is made.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private RegeocodeResult() {
    }
}
