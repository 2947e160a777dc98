package com.belvalin.android.module.entity;

import java.util.HashMap;

public class Maps {
    /**
     * A HashMap for a few entries (the default initial capacity).
     */
    public static <K, V> HashMap<K, V> newHashMapWithExpectedSize() {
        return new HashMap<>();
    }

    /**
     * A HashMap that holds expectedSize entries without resizing (load factor 0.75).
     */
    public static <K, V> HashMap<K, V> newHashMapWithExpectedSize(int expectedSize) {
        return new HashMap<>((int) (expectedSize / 0.75f) + 1);
    }
}
