/*
 * Stand-in for the AMap location SDK (not served): receives each fix, or an error, from an
 * AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
