/*
 * Wraps an AMap location client to obtain a position fix and report it through LocationCallback.
 * The constructor builds and configures the client; requestLocation stores the callback and starts
 * updates. The listener reports success with latitude and longitude, or failure with the SDK error
 * code and text, then calls stopLocation, which stops and destroys the client and sets it to null.
 * Although continuous mode is set, the client is torn down after the first non-null result, so
 * each helper delivers at most one result.
 */
package com.belvalin.android.healthcitydoctor_wonders.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvalin.android.module.utils.LogUtil;

public class LocationHelper {
    private static final String TAG = "MapLocationUtils";
    private AMapLocationClient locationClient;
    private LocationCallback callback;

    public interface LocationCallback {
        void onLocated(double latitude, double longitude);

        void onLocationFailed(int errorCode, String error);
    }

    public LocationHelper(Context context) {
        initClient(context);
    }

    private void initClient(Context context) {
        // Uses the application context so the client does not hold on to an Activity that might be
        // passed in.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // HTTP timeout in milliseconds, so 20000 allows 20 seconds per network request.
        locationClientOption.setHttpTimeOut(20000);
        // Continuous mode; the one-shot behaviour comes from the listener calling stopLocation
        // after the first result.
        locationClientOption.setOnceLocation(false);
        locationClient.setLocationOption(locationClientOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * initClient registers it.
     */
    private AMapLocationListener locationListener = location -> {
        // A null location is ignored, and the client keeps running until a real result arrives.
        if (location != null) {
            int errorCode = location.getErrorCode();
            if (errorCode == AMapLocation.LOCATION_SUCCESS) {
                double locationtype = location.getLocationType();
                double curLatitude = location.getLatitude();
                double curLongitude = location.getLongitude();
                LogUtil.infoTagged(TAG, "locationType:" + locationtype + ",curLatitude:" + curLatitude +
                        ",curLongitude" + curLongitude);
                if (callback != null) {
                    callback.onLocated(curLatitude, curLongitude);
                }
            } else {
                String errorInfo = location.getErrorInfo();
                LogUtil.errorTagged(TAG, "Location Error, ErrCode:"
                        + errorCode + ", errInfo:" + errorInfo);
                if (callback != null) {
                    callback.onLocationFailed(errorCode, errorInfo);
                }
            }
            // Runs for success and failure alike, so a failed attempt is not retried.
            stopLocation();
        }
    };

    /**
     * Once the client is null, further calls do nothing.
     */
    public void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public void requestLocation(LocationCallback callback) {
        this.callback = callback;
        locationClient.startLocation();
    }
}
