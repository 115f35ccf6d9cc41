/*
 * Stand-in for the Amap location SDK (com.amap.api:location). The served client hands the work to
 * Amap's location service and servers, which are not here; this one asks the platform's
 * LocationManager (GPS and/or network provider by the option's mode) and hands each fix on as an
 * AMapLocation, or one error location when the permission is missing or no provider is on.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.isOnceLocation()) {
                stopLocation();
            }
            deliver(new AMapLocation(location));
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
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
            return;
        }
        if (!started) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败"));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(platformListener);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
