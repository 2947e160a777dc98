/*
 * Bridges cookies between OkHttp responses, the WebView CookieManager and shared preferences.
 * headersToCookie joins the Set-Cookie header values into one string. saveCookies stores that
 * string under the preference key "cookie", and setCookiesForHost also sets it on a given host.
 * syncCookie pushes a cookie string into CookieManager for BaseModuleApplication.baseUrl.
 * CookieSyncManager.createInstance must run, through initCookieSync or syncCookie, before
 * removeSessionCookies, startCookieSync or stopCookieSync, because CookieSyncManager.getInstance
 * throws IllegalStateException otherwise.
 */
package com.belvalin.android.module.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.belvalin.android.module.BaseModuleApplication;

import java.util.List;

/***
 * 描    述：cookie的相关工具类
 */

public class CookieUtils {
    private static final String TAG = "CookieUtil";

    /***
     * 获取url中的cookie
     *
     * @param url
     * @return
     */
    public static String getCookie(String url) {
        CookieManager instance = CookieManager.getInstance();
        // Acceptance is switched on in every method that touches CookieManager here, so each of
        // them leaves it accepting cookies.
        instance.setAcceptCookie(true);
        return instance.getCookie(url);
    }
    /***
     * 移除session的cookie
     */
    public static void removeSessionCookies() {
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.removeSessionCookie();
        // Flushes the removal to storage; this throws IllegalStateException if CookieSyncManager
        // was never created.
        CookieSyncManager.getInstance().sync();
    }

    /***
     * 初始化cookie管理对象
     *
     * @param context
     */
    public static void initCookieSync(Context context) {
        CookieSyncManager.createInstance(context);
    }

    /***
     * 将http头变成cookie的string
     *
     * @param headers
     * @return
     */
    private static String headersToCookie(okhttp3.Headers headers) {
        StringBuilder cookie = new StringBuilder();
        List<String> list = headers.values("Set-Cookie");
        if (list != null && list.size() > 0) {
            // Example: values "a=1; Path=/" and "b=2" give "a=1; Path=/;b=2". No Set-Cookie header
            // gives an empty string. The separator depends on the builder holding text, not on the
            // loop index, so empty values add none.
            for (String s : list) {//除第一个cookie外，前面加上分隔符
                if (!"".equals(cookie.toString())) {
                    cookie.append(";");
                }
                cookie.append(s);
            }
        }
        return cookie.toString();
    }

    /***
     * 为cookie管理对象设置新的cookie
     *
     * @param cookies
     */
    public static void syncCookie(Context context, String cookies) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Only the length is logged, so cookie contents do not reach the log; a null string logs
        // 0.
        LogUtil.infoTagged(TAG, "cookies.length===" + (cookies == null ? 0 : cookies.length()));
        // The string is bound to BaseModuleApplication.baseUrl, whatever host the cookies
        // originally came from.
        cookieManager.setCookie(BaseModuleApplication.baseUrl, cookies);
        CookieSyncManager.getInstance().sync();
    }

    /***
     * 开始为webview同步cookie
     */
    public static void startCookieSync() {
        CookieSyncManager.getInstance().startSync();
    }

    /***
     * 为sharedpreferences设置cookie
     *
     * @param headers
     */
    public static void saveCookies(okhttp3.Headers headers) {
        String cookieByHeaders = headersToCookie(headers);
        LogUtil.infoTagged(TAG, "cookieByHeaders.length===" + cookieByHeaders.length());
        SharedPrefUtils.put(BaseModuleApplication.getContext(), "cookie", cookieByHeaders);
    }
    /***
     * 停止为webview同步cookie
     */
    public static void stopCookieSync() {
        CookieSyncManager.getInstance().stopSync();
    }
    /**
     * 为一个主机设置cookie
     *
     * @param headers http的cookie
     * @param hostIp  主机Ip地址
     */
    public static void setCookiesForHost(okhttp3.Headers headers, String hostIp) {
        String cookieByHeaders = headersToCookie(headers);
        LogUtil.infoTagged(TAG, "hostIp===" + hostIp + ",cookieByHeaders.length===" + cookieByHeaders.length());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(hostIp, cookieByHeaders);
        // Shares the "cookie" key with saveCookies, so whichever of the two runs last decides the
        // stored value.
        SharedPrefUtils.put(BaseModuleApplication.getContext(), "cookie", cookieByHeaders);
    }
}
