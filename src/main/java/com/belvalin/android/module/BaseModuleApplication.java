/*
 * Holds the context, base URL and debug flag as static fields shared across the module, plus a
 * null check that either throws NullPointerException with the given message or returns the value.
 */
package com.belvalin.android.module;

import android.content.Context;

/**
 * The module's global state, filled in by BaseModule.initialize.
 */
public class BaseModuleApplication {
    public static Context context;
    public static String baseUrl;
    public static boolean isDebug;

    public static Context getContext() {
        return context;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
