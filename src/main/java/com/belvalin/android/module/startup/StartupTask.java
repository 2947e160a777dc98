package com.belvalin.android.module.startup;

import android.app.Activity;

import com.belvalin.android.module.utils.CookieUtils;
import com.belvalin.android.module.utils.LogUtil;
import com.belvalin.android.module.utils.SoftKeyboardLayoutFixer;

/**
 * What the main screen starts once its page is loaded: the WebView cookie syncing and the
 * soft-keyboard layout fix.
 */
public class StartupTask {
    private static final String TAG = "StartupTask";

    public static void run(Activity activity) {
        CookieUtils.initCookieSync(activity.getApplicationContext());
        CookieUtils.startCookieSync();
        SoftKeyboardLayoutFixer.assistActivity(activity);
        LogUtil.infoTagged(TAG, "started for " + activity.getClass().getSimpleName());
    }
}
