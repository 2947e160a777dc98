/*
 * Fixed build constants for the base module library: release build, debugging off, no flavor, plus
 * its version code and name.
 */
package com.belvalin.android.base_module;

public final class BaseModuleConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.belvalin.android.base_module";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 85;
  public static final String VERSION_NAME = "1.0.85";
}
