/*
 * Uses ActivityManager to tell where the app stands against other apps. One check asks whether the
 * top activity of the most recent task belongs to another package. The other asks whether a
 * process named after this package runs at foreground importance. Both methods are stateless and
 * return false when no matching entry is found.
 */
package com.belvalin.android.module.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * describe:APP 状态判断
 */
public class AppStateUtils {


    /**
     * 判断当前栈顶是否为其他应用的界面.
     *
     * @param context 上下文
     * @return 栈顶界面是否属于其他应用
     */
    public static boolean isOtherAppOnTop(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is requested.
        List<ActivityManager.RunningTaskInfo> forGroundActivity = mActivityManager.getRunningTasks(1);
        if (forGroundActivity != null && !forGroundActivity.isEmpty()) {
            ComponentName topActivity = forGroundActivity.get(0).topActivity;
            if (topActivity == null) {
                return false;
            }
            String foregroundActivity = topActivity.getPackageName();
            // A different package on top gives true, while the same package or an empty task list
            // falls through to false.
            if (!foregroundActivity.equals(context.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断 App 是否前台 in mobile.
     *
     * @return true if the app is foreground, otherwise false.
     */
    public static boolean isAppForeground(Context mContext) {
        if (mContext != null) {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                // The process name must equal the package name exactly, so a secondary process
                // such as "pkg:remote" is not counted.
                if (info.processName.equals(mContext.getPackageName())) {
                    // Only IMPORTANCE_FOREGROUND counts, so visible or service importance levels
                    // return false.
                    if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


}
