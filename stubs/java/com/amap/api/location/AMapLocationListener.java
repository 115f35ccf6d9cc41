/*
 * Stand-in for the Amap location SDK (com.amap.api:location), whose client needs Amap's location
 * service and servers, which are not here. See AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
