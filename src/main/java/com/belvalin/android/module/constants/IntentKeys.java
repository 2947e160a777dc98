/*
 * Collects the string keys used to put and read Intent extras, so sender and receiver share one
 * spelling. Each value is the literal extra name, e.g. URL is the key "url".
 */
package com.belvalin.android.module.constants;

/**
* @Description: intent传值标识
 *  */
public class IntentKeys {

    public static final String URL = "url";
    public static final String IS_LOGOUT = "isLogout";
    public static final String NATIVE_HOME_NAME="native_home_name";
    public static final String NATIVE_HOME_URL="native_home_url";
    public static final String TITLE = "title";
    public static final String GESTURE_RESULT = "gestureResult";
    public static final String VERIFY_RESULT = "verifyResult";
    public static final String KEYCODE_BACK = "keycodeBack";
    public static final String IS_SHOW_TITLE_LAYOUT = "isShowTitleLayout";
    public static final String CONVERSATION = "conversation";
    public static final String JPUSH = "JPush";
}
