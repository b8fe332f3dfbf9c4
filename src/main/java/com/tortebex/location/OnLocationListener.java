package com.tortebex.location;

import com.amap.api.location.AMapLocation;

/**
 * Receives each location result of a LocationUtil, successful or not (check getErrorCode).
 */
public interface OnLocationListener {
    void getOnLocation(AMapLocation aMapLocation);
}
