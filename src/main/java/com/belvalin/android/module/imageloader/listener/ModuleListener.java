package com.belvalin.android.module.imageloader.listener;

import android.content.Context;

import com.belvalin.android.module.imageloader.config.CacheConfig;
import com.belvalin.android.module.imageloader.config.ImageRequest;

/**
 * 图片加载器：CacheConfig 按 LoaderType 登记，ModuleManager 先 setup，再把请求交给 load。
 */
public interface ModuleListener {

    /**
     * 初始化加载器（缓存大小等取自 config）
     */
    void setup(Context context, CacheConfig config);

    /**
     * 把请求的图片加载到请求的 view 中
     */
    void load(ImageRequest request);
}
