package com.belvalin.android.module.imageloader.listener;

import android.graphics.drawable.Drawable;

/**
 * 图片加载结果回调，在主线程调用。
 */
public interface StateCallback {

    /**
     * 加载成功，drawable 即将显示到 view 上
     */
    void onSuccess(Drawable drawable);

    /**
     * 加载失败（重试次数用完之后）
     */
    void onFailed(Exception e);
}
