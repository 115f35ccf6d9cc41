/*
 * Stand-in for the Amap location SDK (com.amap.api:location): a fix as AMapLocationClient hands it
 * on, with the address, city and city code of the platform Geocoder's reverse lookup of the fix
 * (empty when the geocoder has nothing). That address has no city code: its postal code, the area's
 * code it does give, stands for it, as in the search stand-in's GeocodeAddress.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

import java.util.Objects;

public class AMapLocation extends Location {
    private String address = "";
    private String city = "";
    private String cityCode = "";

    /** The fix with the place the reverse lookup gave, or none. */
    AMapLocation(Location fix, Address place) {
        super(fix);
        if (place != null) {
            address = Objects.toString(place.getAddressLine(0), "");
            city = Objects.toString(place.getLocality(), "");
            cityCode = Objects.toString(place.getPostalCode(), "");
        }
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
