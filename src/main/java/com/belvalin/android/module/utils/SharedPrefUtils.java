package com.belvalin.android.module.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

/**
 * The app's key-value store: one SharedPreferences file, each value kept by its own type.
 */
public class SharedPrefUtils {
    private static final String TAG = "SharedPrefUtils";
    public static final String FILE_NAME = "app_prefs";
    /**
     * Set in this file once the values of the default SharedPreferences have been moved here.
     */
    private static final String MIGRATED_KEY = "prefsMigrated";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns false for a type this store does not keep. A null value removes the key.
     */
    private static boolean putValue(SharedPreferences.Editor editor, String key, Object value) {
        if (value == null || value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            return false;
        }
        return true;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        putValue(editor, key, value);
        editor.apply();
    }

    /**
     * Reads key as the type of defaultValue, which is returned when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * Once per install: values an older version kept in the default SharedPreferences move into
     * this file and leave the old one (a key already present here keeps its value); then the flag
     * key is set.
     */
    public static void migrateIfNeeded(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getBoolean(MIGRATED_KEY, false)) {
            return;
        }
        SharedPreferences old = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        SharedPreferences.Editor oldEditor = old.edit();
        int moved = 0;
        for (Map.Entry<String, ?> entry : old.getAll().entrySet()) {
            if (sp.contains(entry.getKey()) || putValue(editor, entry.getKey(), entry.getValue())) {
                oldEditor.remove(entry.getKey());
                moved++;
            }
        }
        editor.putBoolean(MIGRATED_KEY, true).apply();
        oldEditor.apply();
        LogUtil.infoTagged(TAG, "migrated " + moved + " values");
    }
}
