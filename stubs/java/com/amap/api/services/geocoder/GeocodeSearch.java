/*
 * Stand-in for Amap's search SDK (com.amap.api:search): the geocode of a place's name. The served
 * one asks Amap's servers, which are not here; this one hands the name to the platform's Geocoder
 * (forward lookup) on a worker thread and answers on the main thread.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** The code of a geocode that ran; the other one tells that the geocoder could not be asked. */
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_FAILED = -1;
    /** The most matches one geocode answers with. */
    private static final int MATCHES = 10;

    private final Geocoder geocoder;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        geocoder = new Geocoder(context);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<Address> found = geocoder.getFromLocationName(query.locationName, MATCHES);
                List<GeocodeAddress> matches = new ArrayList<>();
                for (int i = 0; found != null && i < found.size(); i++) {
                    matches.add(new GeocodeAddress(found.get(i)));
                }
                main.post(() -> listener.onGeocodeSearched(new GeocodeResult(matches), CODE_SUCCESS));
            } catch (IOException e) {
                main.post(() -> listener.onGeocodeSearched(null, CODE_FAILED));
            }
        }).start();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
