/*
 * Stand-in for the AMap location SDK's AMapLocation: a position fix, or an error code with its text.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    // Location is off: no location provider is enabled.
    public static final int ERROR_LOCATION_OFF = 12;
    // Providers are enabled but none has a fix yet.
    public static final int ERROR_NO_FIX = 4;

    private final int errorCode;
    private final String errorInfo;
    private final int locationType;

    AMapLocation(Location fix, int locationType) {
        super(fix);
        this.errorCode = LOCATION_SUCCESS;
        this.errorInfo = "success";
        this.locationType = locationType;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationType = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * The provider the fix came from: 1 gps, 2 network, 3 passive; 0 for an error.
     */
    public int getLocationType() {
        return locationType;
    }
}
