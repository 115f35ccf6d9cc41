/*
 * Stand-in for the Amap location SDK (com.amap.api:location). The served client hands the work to
 * Amap's location service and servers, which are not here; this one asks the platform's
 * LocationManager (GPS and/or network provider by the option's mode) and hands each fix on as an
 * AMapLocation with the address of the platform Geocoder's reverse lookup, made on a worker thread,
 * or one location without coordinates when the permission is missing or no provider is on.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final LocationManager manager;
    private final Geocoder geocoder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.isOnceLocation()) {
                stopLocation();
            }
            new Thread(() -> {
                Address place = placeOf(location);
                main.post(() -> deliver(new AMapLocation(location, place)));
            }).start();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context.getApplicationContext());
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        List<String> providers = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            for (String provider : providers) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 0, 0, platformListener, Looper.getMainLooper());
                    started = true;
                }
            }
        } catch (SecurityException e) {
            stopLocation();
        }
        if (!started) {
            deliver(new AMapLocation(new Location("lbs"), null));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(platformListener);
        started = false;
    }

    /** The client is done: it stops and hands nothing more on. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The first place the geocoder gives for the fix; none when it has nothing or can't be asked. */
    private Address placeOf(Location fix) {
        try {
            List<Address> found = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException e) {
            return null;
        }
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
