/*
 * Stand-in for the AMap location SDK's AMapLocationClient: answers from Android's LocationManager,
 * never the network. startLocation delivers, on the main thread, the last known fix of an enabled
 * provider (gps first, then network, then passive) with error code 0, error 12 when no provider is
 * enabled, or error 4 when none has a fix; unless the option is once-only it then keeps listening
 * to the first enabled provider until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
    private static final long UPDATE_INTERVAL_MS = 2000;

    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location, typeOf(location.getProvider())));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        String firstEnabled = null;
        String fixProvider = null;
        Location fix = null;
        // Providers are tried gps first whatever the option's locationMode, which this stub never
        // reads; the AMap SDK's Battery_Saving mode locates by network only.
        for (String provider : PROVIDERS) {
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            if (firstEnabled == null) {
                firstEnabled = provider;
            }
            if (fix == null) {
                fix = locationManager.getLastKnownLocation(provider);
                fixProvider = provider;
            }
        }
        AMapLocation result;
        if (firstEnabled == null) {
            result = new AMapLocation(AMapLocation.ERROR_LOCATION_OFF, "定位服务未开启，请打开定位开关");
        } else if (fix == null) {
            result = new AMapLocation(AMapLocation.ERROR_NO_FIX, "暂时无法获取位置，请稍后再试");
        } else {
            result = new AMapLocation(fix, typeOf(fixProvider));
        }
        mainHandler.post(() -> deliver(result));
        if (firstEnabled != null && !option.onceLocation) {
            locationManager.requestLocationUpdates(firstEnabled, UPDATE_INTERVAL_MS, 0, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        mainHandler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private static int typeOf(String provider) {
        for (int i = 0; i < PROVIDERS.length; i++) {
            if (PROVIDERS[i].equals(provider)) {
                return i + 1;
            }
        }
        return 0;
    }
}
