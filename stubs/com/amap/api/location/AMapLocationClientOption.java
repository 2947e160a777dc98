/*
 * Stand-in for the AMap location SDK's AMapLocationClientOption: the request settings of an
 * AMapLocationClient.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving
    }

    AMapLocationMode locationMode = AMapLocationMode.Battery_Saving;
    // The stand-in never uses the network, so this time-out has nothing to limit; it is only kept.
    long httpTimeOut;
    boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    /**
     * true: one result per startLocation; false: further results as the position changes, until stopLocation.
     */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}
