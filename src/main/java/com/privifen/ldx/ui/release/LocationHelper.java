/*
 * Starts a one-shot AMap location request and passes the first fix to a caller-supplied listener.
 * The caller sets the mode, language and listener on Builder, then calls builder(), which creates
 * and starts the client as a side effect. The client stops and destroys itself after the first fix
 * is delivered, and it is destroyed at once if setup throws. The LocationHelper that builder()
 * returns carries no state.
 */
package com.privifen.ldx.ui.release;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {


    /**
     * Collects the settings for one location request. locationClient and locationOption are filled
     * only when builder() runs.
     */
    public static class Builder {
        private Context context;
        private AMapLocationClient locationClient = null;
        private AMapLocationClientOption.AMapLocationMode aMapLocationMode;
        private AMapLocationClientOption locationOption = null;
        private AMapLocationListener aMapLocationListener;
        private AMapLocationClientOption.GeoLanguage geoLanguage;

        public Builder(Context context) {
            this.context = context;
        }

        public LocationHelper.Builder setLocationMode(AMapLocationClientOption.AMapLocationMode aMapLocationMode) {
            this.aMapLocationMode = aMapLocationMode;
            return this;
        }

        public LocationHelper.Builder setGeoLanguage(AMapLocationClientOption.GeoLanguage geoLanguage) {
            this.geoLanguage = geoLanguage;
            return this;
        }


        public LocationHelper.Builder setAMapLocationListener(AMapLocationListener aMapLocationListener) {
            this.aMapLocationListener = aMapLocationListener;
            return this;

        }

        /**
         * Starts location at once. Setters called after this have no effect on the request already
         * running.
         */
        public LocationHelper builder() {
            initLocation();
            LocationHelper helper = new LocationHelper();
            return helper;
        }

        /**
         * Creates the client, applies the default options, then overrides the language and mode
         * with the Builder's values, registers the listener and starts location.
         */
        private void initLocation() {
            try {
                //初始化client
                locationClient = new AMapLocationClient(context);

                //设置定位参数
                locationOption = getDefaultOption();
                //设置定位语言类型
                locationOption.setGeoLanguage(geoLanguage);
                // Replaces the Device_Sensors mode chosen in getDefaultOption with whatever was
                // passed to setLocationMode.
                locationOption.setLocationMode(aMapLocationMode);
                // 设置定位参数
                locationClient.setLocationOption(locationOption);
                // 设置定位监听
                final AMapLocationClient client = locationClient;
                // Forwards the first fix to the caller's listener, if one was set, and then stops
                // and destroys the client. Each builder() call therefore delivers at most one fix.
                // The local copy lets the callback reach the client it belongs to.
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (aMapLocationListener != null) {
                            aMapLocationListener.onLocationChanged(aMapLocation);
                        }
                        client.stopLocation();
                        client.onDestroy();
                    }
                });
                //启动定位
                locationClient.startLocation();
            } catch (Exception e) {
                // If setup throws, any client already created is destroyed and no fix is
                // delivered.
                e.printStackTrace();
                if (locationClient != null) {
                    locationClient.onDestroy();
                }
            }
        }

        /**
         * A single-shot request that asks for address details, has a 30-second network timeout and
         * uses Wi-Fi scanning and sensors without cached results. setLocationProtocol is static,
         * so it changes a setting shared by all clients rather than mOption.
         */
        private AMapLocationClientOption getDefaultOption() {
            AMapLocationClientOption mOption = new AMapLocationClientOption();
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);//设置定位模式
            mOption.setGpsFirst(false);//设置是否gps优先
            mOption.setHttpTimeOut(30000);//设置网络请求超时时间
            mOption.setInterval(-1);//设置定位间隔
            mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
            mOption.setOnceLocation(true);//设置是否单次定位
            mOption.setOnceLocationLatest(true);//设置是否等待wifi刷新
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
            mOption.setSensorEnable(true);//设置是否使用传感器
            mOption.setWifiScan(true); //设置是否开启wifi扫描
            mOption.setLocationCacheEnable(false); //设置是否使用缓存定位
            mOption.setCacheCallBack(false); //设置是否返回缓存定位结果
            mOption.setOnceLocation(true); //设置是否单次定位
            mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
            return mOption;
        }
    }

}
