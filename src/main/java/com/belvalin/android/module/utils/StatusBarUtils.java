package com.belvalin.android.module.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
    /**
     * The title bar colour (the app's bg_title).
     */
    public static final int TITLE_COLOR = 0xFF1E6FD9;

    /**
     * Colours the activity's status bar like its title bar (Android 5.0 and later).
     */
    public static void setup(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(TITLE_COLOR);
        }
    }
}
