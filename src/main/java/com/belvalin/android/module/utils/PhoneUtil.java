/*
 * Reads device and app details for its callers: the Wi-Fi MAC address, the app's label, version
 * code and version name, and the last-used time of recently used non-system apps. It also checks
 * whether two given apps are installed, one by resolving a URI scheme and one by scanning
 * installed packages. For the MAC, getMacAddress takes WifiInfo's value unless it equals
 * DEFAULT_MAC. In that case it tries the wlan0 network interface and then the file at
 * MAC_ADDRESS_PATH, with Wi-Fi switched on for that read. Caught exceptions are logged or printed,
 * and the methods fall back to empty strings, zero, null or DEFAULT_MAC.
 */
package com.belvalin.android.module.utils;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PhoneUtil {
    private static final String TAG = "PhoneUtil";
    /**
     * Compared with WifiInfo's address to decide whether the fallback lookups run, and returned
     * when they fail.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";
    private static final String MAC_ADDRESS_PATH = "/sys/class/net/wlan0/address";

    /**
     * Returns the formatted address of the interface named wlan0, or "" when it has no hardware
     * address. It returns null when no such interface exists or listing fails, and that null is
     * what lets getMacAddress go on to the file read.
     */
    private static String getWlanMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if ("wlan0".equalsIgnoreCase(nif.getName())) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, negative bytes
                        // included, so the bytes 0x0A and -1 give "0A:FF:" before the last colon
                        // is cut.
                        res1.append(String.format("%02X:", b));
                    }

                    // An empty address array leaves nothing to cut and yields "".
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception e) {
            LogUtil.errorTagged(TAG, "Erreur lecture propriete Adresse MAC ");
        }
        return null;
    }

    /**
     * Turns Wi-Fi on for the read. In finally, it sets Wi-Fi on only if the earlier state was
     * WIFI_STATE_ENABLED, so any other earlier state, enabling included, ends with Wi-Fi off.
     */
    private static String readMacFromWifi(WifiManager wifiManager) throws Exception {
        int desiredState = wifiManager.getWifiState();
        wifiManager.setWifiEnabled(true);
        try {
            File fl = new File(MAC_ADDRESS_PATH);
            FileInputStream fin = new FileInputStream(fl);
            // The file text is returned exactly as read, including any line break it holds.
            String mac = readStream(fin);
            fin.close();
            return mac;
        } finally {
            wifiManager.setWifiEnabled(WifiManager.WIFI_STATE_ENABLED == desiredState);
        }
    }

    /**
     * Reads the whole stream as UTF-8 in 2048-char chunks and closes it in finally; a null stream
     * gives "No Contents" instead of throwing.
     */
    private static String readStream(InputStream is) throws IOException {
        String line;
        if (is != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[2048];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
            line = writer.toString();
        } else {
            line = "No Contents";
        }
        return line;
    }

    /**
     * 判断是否支付宝客户端
     */
    public static boolean isAlipayInstalled(Context context) {
        // True when any activity resolves this URI scheme; which package handles it is not
        // checked.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName cn = it.resolveActivity(context.getPackageManager());
        return cn != null;
    }

    public static String getAppName(Context context) {
        PackageManager packageManager;
        ApplicationInfo applicationInfo;
        packageManager = context.getPackageManager();
        applicationInfo = context.getApplicationInfo();
        // loadLabel falls back to the package name when the application has no label.
        String appname = applicationInfo.loadLabel(packageManager).toString();
        return appname;

    }

    /**
     * 获取软件版本号
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            String v = packageInfo.versionName;

            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = packageInfo.versionCode;

            // versionCode has already been read here, but a null or empty versionName still
            // returns 0. For example, versionCode 12 with versionName "" gives 0, the same result
            // as a failed lookup.
            if (v == null || v.length() <= 0) {
                return 0;
            }

        } catch (Exception e) {

            e.printStackTrace();
            LogUtil.errorTagged("VersionInfo", "Exception" + e);

        }
        return versionCode;
    }

    /**
     * 获取版本名称
     */

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo mPackageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // PackageInfo.versionName can be null, so null can be returned; "" is returned only
            // when the package lookup fails.
            versionName = mPackageInfo.versionName;
            LogUtil.debug(TAG, "本软件的版本号。。" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(final Context context) {
        if (null == context) {
            return "";
        }

        //获得当前手机的MAC地址
        final WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = null != wifi ? wifi.getConnectionInfo() : null;
        // The fallbacks run only when WifiInfo exists and reports DEFAULT_MAC; a missing Wi-Fi
        // service or WifiInfo leads to the else branch and "".
        if (null != wifiInfo && DEFAULT_MAC.equals(wifiInfo.getMacAddress())) {
            String result = "Erreur lecture propriete Adresse MAC ";
            try {
                // Any non-null value, "" included, is returned; only null moves on to the file
                // read.
                String mac = getWlanMacAddress();
                if (null != mac) {
                    return mac;
                }
                return readMacFromWifi(wifi);
            } catch (IOException e) {
                result = "Erreur lecture propriete Adresse MAC";
            } catch (Exception e) {
            }
            // Any exception from the file read or from the Wi-Fi switching ends here, with the
            // message logged and DEFAULT_MAC returned.
            LogUtil.errorTagged(TAG, result);
            return DEFAULT_MAC;
        } else {
            String res = (null == wifiInfo) ? "" : wifiInfo.getMacAddress();
            if (null == res) {
                res = "";
            }
            return res;
        }
    }

    public static String getRecentUsageTime(Context context) {
        String usageTime = null;
        // Needs an API level above LOLLIPOP (21); older systems get null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);
            Calendar calendar = Calendar.getInstance();
            // Asks for daily buckets over the range from one hour ago to now.
            calendar.add(Calendar.HOUR_OF_DAY, -1);
            Calendar mc = Calendar.getInstance();
            List<UsageStats> mUsageStatsCollection = mUsageStatsManager.queryUsageStats(
                    UsageStatsManager.INTERVAL_DAILY, calendar.getTimeInMillis(), mc.getTimeInMillis());

            ApplicationInfo info;
            for (UsageStats usageStats : mUsageStatsCollection) {
                try {
                    info = context.getApplicationContext().getPackageManager().getApplicationInfo(usageStats.getPackageName(), PackageManager.GET_META_DATA);

                    // usageTime is overwritten by each non-system entry, so it ends with the time
                    // of the last such entry in list order, not the latest time. For example,
                    // entries at 10:00 and then 09:00 give "09:00:00". A lookup failure skips that
                    // entry, and an empty list leaves null.
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                        // Only the time of day is kept, in the default time zone, so the date is
                        // lost.
                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                        Date lastTimeDate = new Date(usageStats.getLastTimeUsed());
                        usageTime = formatter.format(lastTimeDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return usageTime;
    }

    // 判断微信客户端
    public static boolean isWeChatInstalled(Context context) {
        if (context != null) {
            // Every installed package the app can see is compared case-insensitively with the
            // fixed package id.
            List<PackageInfo> installedPackages = context.getApplicationContext().getPackageManager().getInstalledPackages(0);
            if (installedPackages != null) {
                for (int i = 0; i < installedPackages.size(); i++) {
                    if ("com.tencent.mm".equalsIgnoreCase(installedPackages.get(i).packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
