/*
 * Holds the keys under which values are saved in shared preferences. For example,
 * SetServerFragment writes the server host under SERVER_URL, and the login, gesture, timing and
 * device entries each use their own key. Changing a value orphans any data already saved under the
 * old key.
 */
package com.belvalin.android.module.constants;

/**
 * @Description: SharePreference  key values
 *  */
public class PrefKeys {
    public static final String USER_NAME = "userName";
    public static final String PASSWORD = "password";
    public static final String IS_SAVE_PASS = "isSavePass";
    public static final String IS_AUTO_LOGIN = "isAutoLogin";
    public static final String COOKIE = "cookie";
    public static final String IS_LOGIN_HX = "isLoginHx";
    public static final String COVER_URL = "cover_url";
    public static final String DYSJ = "dysj";
    /**
     * The EASE_* keys group the stored account fields (id, name, password, photo, nickname) under
     * one prefix.
     */
    public static final String EASE_USER_ID = "easeUserId";
    public static final String EASE_USER_NAME = "easeUserName";
    public static final String EASE_PASSWORD = "easePassword";
    public static final String EASE_PHOTO = "easePhoto";
    public static final String EASE_NICKNAME = "easeNickname";
    public static final String SERVER_URL = "serverUrl";
    public static final String GESTURE_ENABLE = "gestureEnable";
    public static final String GESTURE_CODE = "gestureCode";
    public static final String LOGIN_TIMEOUT = "loginTimeout";
    public static final String IS_LOGIN = "isLogin";
    /**
     * TOUCH_TIME and the ON_*_TIME keys name separate stored time values, one per key.
     */
    public static final String TOUCH_TIME = "touchTime";
    public static final String ON_LINE_TIME = "onLineTime";
    public static final String ON_RESUME_TIME = "onResumeTime";
    public static final String ON_PAUSE_TIME = "onPauseTime";
    /**
     * The four *_MAC keys each name one entry per device: thermometer, weighing scale, blood
     * pressure meter and glucometer.
     */
    public static final String THERMOMETER_MAC = "ThermometerMac";
    public static final String WEIGHING_SCALE_MAC = "WeighingScaleMac";
    public static final String BLOOD_PRESSURE_MAC = "BloodPressureMac";
    public static final String GLUCOMETER_MAC = "GlucometerMac";
}
