package com.tortebex.event;

import com.amap.api.location.AMapLocation;

/**
 * A location fix, or null when a screen asks for a new one.
 */
public class LocationEvent {
    private AMapLocation aMapLocation;

    public LocationEvent(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }
}
