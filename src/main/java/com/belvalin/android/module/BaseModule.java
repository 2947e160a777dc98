/*
 * Sets up the shared module. getInstance returns a singleton that a nested holder class creates on
 * first use. initialize stores the application context in BaseModuleApplication. Only when a
 * ConfigOption is passed does it also copy the base URL and debug flag and set up logging. Last,
 * it configures the image loader. initImageLoader reads the context back from
 * BaseModuleApplication, so it must run after the context is stored.
 */
package com.belvalin.android.module;

import android.content.Context;

import com.belvalin.android.module.entity.ConfigOption;
import com.belvalin.android.module.imageloader.GlideImageLoader;
import com.belvalin.android.module.imageloader.config.CacheConfig;
import com.belvalin.android.module.imageloader.manager.ModuleManager;
import com.belvalin.android.module.imageloader.glide.LoaderType;
import com.belvalin.android.module.utils.RandomPrefixLogPrinter;
import com.belvalin.android.module.utils.LogUtil;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * BaseModule module入口
 *  */

public class BaseModule {
    private static final String TAG = "BaseModule";

    private BaseModule() {
        //No public constructor
    }

    /**
     * Returns instance singleton of {@link BaseModule}
     */


    public static BaseModule getInstance() {
        return InstanceHolder.instance;
    }

    private void configureDebug(boolean isDebug) {
        // 1. 初始化Log
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .logStrategy(new RandomPrefixLogPrinter())
                .build();
        // isLoggable returns the captured isDebug for every priority and tag, so Logger output is
        // either fully on or fully off.
        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return isDebug;
            }
        });
        LogUtil.setEnabled(isDebug);
    }

    private void initImageLoader() {
        //初始化ImageLoader
        CacheConfig cacheConfig = new CacheConfig.Builder(LoaderType.GLIDE,new GlideImageLoader())
                .setSize(40 * 1024 * 1024L)
                .build();
        ModuleManager.getInstance().setup(BaseModuleApplication.getContext(), cacheConfig);
    }

    @Deprecated
    public void initialize(Context context) {
        // A null option skips the base URL, the debug flag and the logging setup; only the context
        // and the image loader are set.
        initialize(context, null);

    }

    public void initialize(Context context, ConfigOption option) {
        //保存全局上下文
        BaseModuleApplication.context = BaseModuleApplication.checkNotNull(context.getApplicationContext(), "application context is null!");

        if (option != null) {
            BaseModuleApplication.baseUrl = BaseModuleApplication.checkNotNull(option.getBaseUrl(), "application context is null!");
            BaseModuleApplication.isDebug = option.isDebug();
            configureDebug(option.isDebug());
        }

        initImageLoader();
        LogUtil.infoLogged(TAG, "BaseModule initialize success~");
    }



    /**
     * The JVM initializes this holder class on the first getInstance call, which creates the
     * instance once and lazily, with class-initialization thread safety.
     */
    private static class InstanceHolder {
        private static BaseModule instance = new BaseModule();
    }
}
