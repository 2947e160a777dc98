/*
 * Loads the build.prop file under the system root directory into a java.util.Properties and gives
 * read access to it. Each getInstance call builds a new instance and rereads the file, so callers
 * share no state. A failure to open or parse the file propagates as an IOException. The other
 * methods pass straight through to the loaded Properties.
 */
package com.belvalin.android.module.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * describe: 系统 build.prop 属性读取工具
 */
public class BuildProperties {
    private final Properties properties;

    private BuildProperties() throws IOException {
        properties = new Properties();
        // 读取系统配置属性文件
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            // The try-with-resources closes the stream whether or not load succeeds.
            properties.load(in);
        }
    }

    public static BuildProperties getInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String name) {
        // Returns null when the key is absent.
        return properties.getProperty(name);
    }

    public String getPropertyOrDefault(String name, String defaultValue) {
        // defaultValue is used only when the key is missing, not when it maps to an empty string.
        return properties.getProperty(name, defaultValue);
    }

    public Set<Map.Entry<Object, Object>> entrySet() {
        return properties.entrySet();
    }

    public boolean containsKey(Object key) {
        return properties.containsKey(key);
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    public boolean containsValue(Object value) {
        return properties.containsValue(value);
    }

    public Set<Object> keySet() {
        return properties.keySet();
    }

    public Enumeration<Object> keys() {
        return properties.keys();
    }

    public int size() {
        return properties.size();
    }

    public Collection<Object> values() {
        return properties.values();
    }
}
