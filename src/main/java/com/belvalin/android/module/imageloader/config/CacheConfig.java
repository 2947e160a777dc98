/*
 * Holds image-cache settings: a map from LoaderType to the ModuleListener registered for it, plus
 * a size limit. Instances are made only through Builder, which needs one entry in its constructor
 * and takes more through addEntry before build().
 */
package com.belvalin.android.module.imageloader.config;

import com.belvalin.android.module.imageloader.glide.LoaderType;
import com.belvalin.android.module.imageloader.listener.ModuleListener;

import java.util.HashMap;

/**
 * Cache设置
 */
public class CacheConfig {

    private long size = 0;
    private HashMap<LoaderType, ModuleListener> entries;

    private CacheConfig(Builder builder) {
        // The builder's own map object is kept rather than copied, so entries added to the Builder
        // after build() also show up here.
        entries = builder.entries;
        size = builder.size;
    }


    public HashMap<LoaderType, ModuleListener> getEntries() {
        return entries;
    }

    public long getSize() {
        // A size of zero or less falls back to 1024 * 1024 * 40 = 41,943,040, the same value
        // Builder starts with.
        if (size <= 0) {
            return 1024 * 1024 * 40;
        }
        return size;
    }

    /**
     * 数据建造者模式，
     */
    public static class Builder {
        private HashMap<LoaderType, ModuleListener> entries = new HashMap<>();
        private long size = 1024 * 1024 * 40;

        public Builder(LoaderType type, ModuleListener callback) {
            entries.put(type, callback);
        }

        /**
         * Keys are unique, so adding a type that is already present replaces its callback.
         */
        public Builder addEntry(LoaderType type, ModuleListener callback) {
            this.entries.put(type, callback);
            return this;
        }

        public Builder setSize(Long max_cache_size) {
            // The Long parameter is unboxed on assignment, so passing null throws
            // NullPointerException.
            this.size = max_cache_size;
            return this;
        }

        public CacheConfig build() {
            return new CacheConfig(this);
        }

    }
}
