package com.belvalin.android.module.imageloader.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.t.a;
import com.belvalin.android.module.imageloader.http.OkHttpProvider;

import java.io.InputStream;

/**
 * 使用 OkHttp 加载网络图片
 */
public class GlideOkHttpModule extends a {
    @Override
    public void a(@NonNull Context context,
                           @NonNull com.bumptech.glide.f_2 glide,
                           @NonNull Registry registry) {
        // Calls super before registering, so its setup runs first. Then a loader built on
        // OkHttpProvider.getClient() is passed to registry.c for g_2 to InputStream.
        super.a(context, glide, registry);
        registry.c(com.bumptech.glide.load.o.g_2.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.c_2.a(OkHttpProvider.getClient()));
    }
}
