package com.belvalin.android.module.imageloader.listener;

/**
 * 网络图片的下载进度，形式同 ProgressResponseBody.ProgressListener：key 是图片地址，percent 以万分之一
 * 为单位（0..10000），在主线程回调。
 */
public interface ProgressCallback {

    void onProgress(String key, int percent, boolean isFinish);
}
