/*
 * Singleton that keeps the CacheConfig from setup and routes each ImageRequest to the
 * ModuleListener registered for a LoaderType. setup must run first: before it, or for a type with
 * no entry, dispatch logs a warning and drops the request without calling any of its callbacks.
 */
package com.belvalin.android.module.imageloader.manager;

import android.content.Context;

import com.belvalin.android.module.imageloader.config.CacheConfig;
import com.belvalin.android.module.imageloader.config.ImageRequest;
import com.belvalin.android.module.imageloader.glide.LoaderType;
import com.belvalin.android.module.imageloader.listener.ModuleListener;
import com.belvalin.android.module.utils.LogUtil;

/**
 * 图片加载的分发中心：setup 时初始化 CacheConfig 里登记的加载器，之后把 ImageRequest 交给对应的加载器。
 */
public class ModuleManager {
    private static final String TAG = "ModuleManager";
    /**
     * dispatchEvent 使用的加载器类型
     */
    private static final LoaderType DEFAULT_TYPE = LoaderType.GLIDE;

    /**
     * Null until setup runs; a later setup replaces it whole.
     */
    private CacheConfig cacheConfig;

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 保存配置并初始化其中的每个加载器
     */
    public void setup(Context context, CacheConfig config) {
        this.cacheConfig = config;
        // Each registered loader is set up with the same context and the whole config.
        for (ModuleListener loader : config.getEntries().values()) {
            loader.setup(context, config);
        }
        LogUtil.infoTagged(TAG, "image loaders set up: " + config.getEntries().keySet());
    }

    /**
     * 交给默认（Glide）加载器
     */
    public void dispatchEvent(ImageRequest request) {
        dispatchEventTo(request, DEFAULT_TYPE);
    }

    public void dispatchEventTo(ImageRequest request, LoaderType type) {
        ModuleListener loader = cacheConfig == null ? null : cacheConfig.getEntries().get(type);
        if (loader == null) {
            LogUtil.warnTagged(TAG, "no image loader set up for " + type);
            return;
        }
        loader.load(request);
    }

    private static class InstanceHolder {
        /**
         * Created the first time getInstance touches InstanceHolder; the JVM runs that class
         * initialisation once and thread-safely.
         */
        private static ModuleManager instance = new ModuleManager();
    }
}
