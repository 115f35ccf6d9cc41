/*
 * Stand-in for Amap's search SDK (com.amap.api:search): one match of a geocode, made from an address
 * of the platform's Geocoder. That address has no administrative area code: its postal code, the
 * area's code it does give, stands for it.
 */
package com.amap.api.services.geocoder;

import android.location.Address;

import java.util.Objects;

public class GeocodeAddress {
    private final String postcode;

    GeocodeAddress(Address place) {
        postcode = Objects.toString(place.getPostalCode(), "");
    }

    public String getAdcode() {
        return postcode;
    }

    public String getPostcode() {
        return postcode;
    }
}
