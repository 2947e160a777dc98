package com.belvalin.android.module.imageloader.glide;

import android.support.annotation.NonNull;
import android.view.View;

import com.belvalin.android.module.imageloader.config.ImageRequest;

public class ViewTargets {

    /**
     * 传入view进行Loading加载
     *
     * @param view 目标view
     * @param resourceId 图片资源id
     */
    public static ImageRequest.RequestBuilder forView(@NonNull View view, @NonNull int resourceId) {
        // Only creates the builder; nothing is loaded in this method. @NonNull on a primitive int
        // has no effect.
        return new ImageRequest.RequestBuilder(view,resourceId);
    }

    /**
     * 传入view进行Loading加载
     *
     * @param view 目标view
     * @param url 网络地址
     */
    public static ImageRequest.RequestBuilder forView(@NonNull View view, @NonNull String url) {
        // The URL string is handed to the builder as is; no parsing happens here.
        return new ImageRequest.RequestBuilder(view,url);
    }
}
