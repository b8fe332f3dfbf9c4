/*
 * Wraps a single AMap client whose listener forwards every result to whatever OnLocationListener
 * is set when it arrives; callers set the listener, call start, and later call stop to end the
 * updates.
 */
package com.tortebex.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One AMap location client: high accuracy with address, a result every 2 s between start and
 * stop, each handed to the OnLocationListener set at that moment.
 */
public class LocationUtil {

    private final AMapLocationClient locationClient;
    private OnLocationListener onLocationListener;

    public LocationUtil(Context context) {
        // Uses the application context so the long-lived client does not keep a screen alive.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Continuous mode: without this the client would stop after the first fix.
        option.setOnceLocation(false);
        option.setNeedAddress(true);
        option.setInterval(2000);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Results that arrive before a listener is set, or after it is set to null, are
                // dropped.
                if (onLocationListener != null) {
                    onLocationListener.getOnLocation(aMapLocation);
                }
            }
        });
    }

    public void setOnLocationListener(OnLocationListener listener) {
        onLocationListener = listener;
    }

    public void start() {
        locationClient.startLocation();
    }

    public void stop() {
        locationClient.stopLocation();
    }
}
