package com.belvalin.android.module.imageloader.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.belvalin.android.module.imageloader.http.OkHttpProvider;

import java.io.InputStream;

/**
 * 使用 OkHttp 加载网络图片
 */
public class GlideOkHttpModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context,
                           @NonNull com.bumptech.glide.Glide glide,
                           @NonNull Registry registry) {
        // Calls super before registering, so its setup runs first. Then a loader built on
        // OkHttpProvider.getClient() is passed to registry.replace for GlideUrl to InputStream.
        super.registerComponents(context, glide, registry);
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(OkHttpProvider.getClient()));
    }
}
