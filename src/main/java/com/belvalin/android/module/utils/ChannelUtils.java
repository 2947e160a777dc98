/*
 * Returns the manifest's CHANNEL meta-data string, or the given default when the meta-data is
 * absent or empty or the package lookup fails.
 */
package com.belvalin.android.module.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Reads the build's channel from the manifest's application meta-data "CHANNEL".
 */
public class ChannelUtils {
    private static final String TAG = "ChannelUtils";
    private static final String CHANNEL_KEY = "CHANNEL";

    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // getString returns null when the value was not stored as a string; for example, a
                // purely numeric android:value is kept as an int, so the default is used.
                String channel = info.metaData.getString(CHANNEL_KEY);
                if (!TextUtils.isEmpty(channel)) {
                    return channel;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.errorTagged(TAG, "getChannel: " + e);
        }
        return defaultChannel;
    }
}
