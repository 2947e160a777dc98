/*
 * Holds the server host and the paths of the web pages the app loads, and joins them into full
 * URLs. Every field is a mutable static, so code such as LoginActivity can replace SERVER_HOST or
 * a URL at runtime.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import com.belvalin.android.module.constants.PrefKeys;
import com.belvalin.android.module.utils.SharedPrefUtils;

/**
 * Url连接地址设置
 */
public class UrlConfig {
    // 启动时取已保存的服务器地址(serverUrl), 下面的页面地址都由它拼成
    public static String SERVER_HOST = (String) SharedPrefUtils.get(AppApplication.getAppContext(), PrefKeys.SERVER_URL, "http://203.0.113.10:8082");
    public static String LOGIN_PATH = "/html/ysd/login/login.html";
    public static String INDEX_PATH = "/html/ysd/indexYs.html";
    public static String QYJM_PATH = "/html/ysd/qyjm/qyjm_index.html";
    public static String SELF_CENTER_PATH = "/html/ysd/center/selfCenterYs.html";
    public static String ORDER_PATH = "/html/ysd/wdyy/order.html";
    public static String YSGRSY_PATH = "/html/ysd/wdyy/ysgrsy.html";
    public static String YYJC_PATH = "/html/ysd/jcyy/yyjc.html";
    public static String YYCW_PATH = "/html/ysd/yycw/yycw.html";
    /**
     * These URLs are joined once at class load, so changing SERVER_HOST later does not update them
     * unless each URL is reassigned too.
     */
    public static String LOGIN_URL = SERVER_HOST + LOGIN_PATH;
    public static String INDEX_URL = SERVER_HOST + INDEX_PATH;
    public static String ORDER_URL = SERVER_HOST + ORDER_PATH;
    public static String QYJM_URL = SERVER_HOST + QYJM_PATH;
    public static String SELF_CENTER_URL = SERVER_HOST + SELF_CENTER_PATH;
    public static String YSGRSY_URL = SERVER_HOST + YSGRSY_PATH;
    public static String YYJC_URL = SERVER_HOST + YYJC_PATH;
    public static String YYCW_URL = SERVER_HOST + YYCW_PATH;
}
