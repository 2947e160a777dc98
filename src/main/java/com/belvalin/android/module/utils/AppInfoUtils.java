/*
 * Reads the running app's package name, manifest version code and version name from the package
 * manager. Each static method works on its own and keeps no state. Lookup failures give a default
 * of an empty string or 0 instead of an exception, except where noted on each method.
 */
package com.belvalin.android.module.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * describe: APP 基本信息工具类
 */

public class AppInfoUtils {
    private static final String TAG = "AppInfoUtils";

    /**
     * @return 获取包名
     */
    public static String getPackageName(Context context) {
        // A null context yields an empty string instead of a failure.
        if (context == null) {
            return "";
        }
        return context.getApplicationContext().getPackageName();
    }

    /**
     * 获取App版本号
     * @param context 上下文
     * @return App版本号，版本名为空时返回 0
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo manager = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // 获取清单文件的版本名
            String version = manager.versionName;
            // 获取清单文件的 versionCode
            versionCode = manager.versionCode;
            // The code is returned only when a non-empty version name is also declared, e.g.
            // versionCode 12 with versionName null gives 0.
            if (version != null && version.length() > 0) {
                return versionCode;
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.errorTagged(TAG, "VersionInfoException" + e);
        }
        // Reached only after an exception thrown before versionCode was assigned, such as one from
        // a null context, so this returns 0.
        return versionCode;
    }

    /**
     * 获取当前 App 的版本号
     * @param context 上下文
     * @return 版本号
     */
    public static String getVersionName(Context context) {
        String versionStr = "";
        try {
            PackageManager manager = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            // If the manifest declares no version name this is null, and null rather than the
            // empty default is returned.
            versionStr = packageInfo.versionName;
            LogUtil.debug(TAG, "当前 App 版本号:" + versionStr);

        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught here, leaving the empty string; other exceptions,
            // such as one from a null context, propagate.
            e.printStackTrace();
        }

        return versionStr;
    }

}
