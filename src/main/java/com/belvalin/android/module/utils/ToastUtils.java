/*
 * Shows long or short toasts through static methods callable from Java. Both methods forward to
 * one shared Companion instance, and its private constructor makes that instance the only one.
 */
package com.belvalin.android.module.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import kotlin.jvm.JvmStatic;

/**
 * 描述：弹出提示框
 */
public final class ToastUtils {
    /**
     * The single Companion that both static entry points forward to.
     */
    public static final ToastUtils.Companion companion = new ToastUtils.Companion();

    @JvmStatic
    public static final void showLongToast(Context context, String message) {
        companion.showLongToast(context, message);
    }

    @JvmStatic
    public static final void showShortToast(Context context, String message) {
        companion.showShortToast(context, message);
    }

    public static final class Companion {
        @JvmStatic
        public final void showLongToast(Context context, String message) {
            if (context != null) {
                if (!TextUtils.isEmpty(message)) {
                    // The application context keeps the toast from holding
                    // an Activity. A null context or an empty message shows nothing.
                    Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }

            }
        }

        @JvmStatic
        public final void showShortToast(Context context, String message) {
            if (context != null) {
                if (!TextUtils.isEmpty(message)) {
                    // Identical to showLongToast except that it uses Toast.LENGTH_SHORT.
                    Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

            }
        }

        private Companion() {
        }
    }
}
