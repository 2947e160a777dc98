/*
 * Stand-in for the Bugly crash-report service: records that it was set up (app id and debug flag)
 * and logs it once; it sends nothing anywhere.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    private static final String TAG = "Bugly";
    private static String appId;
    private static boolean debug;

    public static synchronized void init(Context context, String appId, boolean debug) {
        if (Bugly.appId == null) {
            Log.i(TAG, "crash reporting set up for " + context.getPackageName() + ", appId=" + appId + ", debug=" + debug);
        }
        Bugly.appId = appId;
        Bugly.debug = debug;
    }
}
