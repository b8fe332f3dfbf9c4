/*
 * Stand-in for the AMap location SDK (not served): the fix comes from Android's LocationManager,
 * which a Robolectric test sets through ShadowLocationManager. startLocation() listens to the GPS
 * and network providers and, on the next main-loop turn, reports the newest last known location
 * of GPS, network or passive, or an error (12 without location permission, 13 with no last known
 * location; errors do not stop the client). Every later update is reported too until
 * stopLocation(); with setOnceLocation(true) the first fix stops the client. With
 * setNeedAddress(true) the address parts come from android.location.Geocoder when it has an
 * answer; the address is otherwise the text "lat,lng".
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private static final String[] LISTENED = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final String[] LAST_KNOWN = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportError(12, "缺少定位权限");
                }
            });
            return;
        }
        List<String> providers = locationManager.getAllProviders();
        Location newest = null;
        for (String provider : LAST_KNOWN) {
            Location last = providers.contains(provider) ? locationManager.getLastKnownLocation(provider) : null;
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        for (String provider : LISTENED) {
            if (providers.contains(provider)) {
                locationManager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
            }
        }
        final Location lastKnown = newest;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (lastKnown != null) {
                    report(lastKnown);
                } else {
                    reportError(13, "定位失败，没有可用的位置");
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    private void report(Location location) {
        if (!started || listener == null) {
            return;
        }
        AMapLocation result = new AMapLocation(location);
        if (option.needAddress) {
            fillAddress(result);
        }
        if (option.onceLocation) {
            stopLocation();
        }
        listener.onLocationChanged(result);
    }

    private void reportError(int code, String info) {
        if (!started || listener == null) {
            return;
        }
        AMapLocation result = new AMapLocation("");
        result.errorCode = code;
        result.errorInfo = info;
        listener.onLocationChanged(result);
    }

    private void fillAddress(AMapLocation result) {
        result.address = result.getLatitude() + "," + result.getLongitude();
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(result.getLatitude(), result.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address address = found.get(0);
            if (address.getMaxAddressLineIndex() >= 0) {
                result.address = address.getAddressLine(0);
            }
            result.street = text(address.getThoroughfare());
            result.road = text(address.getThoroughfare());
            result.aoiName = text(address.getPremises());
            result.poiName = text(address.getFeatureName());
        } catch (IOException e) {
            // no geocoder service: the "lat,lng" address stays
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
