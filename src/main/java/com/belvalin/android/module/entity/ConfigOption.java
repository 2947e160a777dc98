/*
 * Fluent holder of the debug flag and base URL: each setter returns the same instance so calls
 * chain, and fields left unset stay false and null.
 */
package com.belvalin.android.module.entity;

/**
 * Options handed to BaseModule.initialize.
 */
public class ConfigOption {
    private boolean debug;
    private String baseUrl;

    public ConfigOption setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ConfigOption setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
