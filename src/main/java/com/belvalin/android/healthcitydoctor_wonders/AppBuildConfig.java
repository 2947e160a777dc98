/*
 * Build constants for the release build of the yantaidoctor flavor: application ID, version,
 * crash-reporting app ID, default server address and the city name for this flavor.
 */
package com.belvalin.android.healthcitydoctor_wonders;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvalin.android.healthcitydoctor_wonders.yantai";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yantaidoctor";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "1.2.10";
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
  public static final String SERVER_URL = "http://203.0.113.10:8082";
  public static final String CITY_NAME = "烟台";
}
