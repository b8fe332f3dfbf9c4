/*
 * Stand-in for the AMap location SDK (not served): a fix (an android.location.Location) with an
 * error code (0 = fix, 12 = no location permission, 13 = no fix available) and its address parts.
 * Address parts are "" when unknown; filled by AMapLocationClient.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int errorCode;
    String errorInfo = "success";
    String address = "";
    String street = "";
    String road = "";
    String aoiName = "";
    String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getRoad() {
        return road;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getPoiName() {
        return poiName;
    }
}
