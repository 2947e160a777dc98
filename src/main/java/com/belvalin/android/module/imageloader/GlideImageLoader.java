/*
 * Loads an ImageRequest into its ImageView with Glide, applying each option the request sets, and
 * on failure retries from the main thread up to the request's retry limit. When the request has
 * both a URL and a progress callback, a listener is registered with OkHttpProvider under that URL
 * before loading, and finish removes it once the load succeeds or finally fails, so the client's
 * network interceptor can report download progress. setup rebuilds Glide with a disk cache sized
 * from CacheConfig; ModuleManager calls it before handing over any request.
 */
package com.belvalin.android.module.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.belvalin.android.module.imageloader.config.CacheConfig;
import com.belvalin.android.module.imageloader.config.ImageRequest;
import com.belvalin.android.module.imageloader.glide.GlideHelper;
import com.belvalin.android.module.imageloader.glide.GlideRequest;
import com.belvalin.android.module.imageloader.glide.GlideRequests;
import com.belvalin.android.module.imageloader.http.OkHttpProvider;
import com.belvalin.android.module.imageloader.listener.ModuleListener;
import com.belvalin.android.module.imageloader.listener.ProgressCallback;
import com.belvalin.android.module.imageloader.listener.StateCallback;
import com.belvalin.android.module.utils.LogUtil;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 用 Glide 加载图片。网络图片经 GlideOkHttpModule 走 OkHttpProvider 的 client（Glide 初始化时由
 * GeneratedAppGlideModuleImpl 注册）。
 */
public class GlideImageLoader implements ModuleListener {
    private static final String TAG = "GlideImageLoader";
    /**
     * Bound to the main looper so retries are posted back to the UI thread, where Glide requests
     * into views are started.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 以 CacheConfig 的大小作为 Glide 的磁盘缓存重新初始化 Glide
     */
    @Override
    public void setup(Context context, CacheConfig config) {
        // The disk cache sits in the app's internal cache directory, with config.getSize() as its
        // byte limit.
        GlideHelper.setup(context, new GlideBuilder()
                .setDiskCache(new InternalCacheDiskCacheFactory(context, config.getSize())));
    }

    @Override
    public void load(ImageRequest request) {
        // Starts at retry 0; each failure passes retry + 1 until getMaxRetries() is reached.
        load(request, 0);
    }

    private void load(ImageRequest request, int retry) {
        View view = request.getView();
        // Any other view, including null, is logged and ignored, and no callback fires.
        if (!(view instanceof ImageView)) {
            LogUtil.warnTagged(TAG, "not an ImageView: " + view);
            return;
        }
        String url = request.getUrl();
        ProgressCallback progress = request.getProgressCallback();
        // Listeners are keyed by URL, so two concurrent loads of the same URL share one slot, and
        // the later registration replaces the earlier one.
        if (url != null && progress != null) {
            OkHttpProvider.addProgressListener(url, (key, percent, isFinish) -> progress.onProgress(url, percent, isFinish));
        }
        GlideRequests requests = GlideHelper.with(view);
        // A null URL falls back to the request's resource id.
        GlideRequest<Drawable> glideRequest = url != null ? requests.load(url) : requests.load(request.getResourceId());

        // -1 marks an unset placeholder or error resource, which leaves Glide's default in place.
        if (request.getPlaceholderRes() != -1) glideRequest = glideRequest.setPlaceholderRes(request.getPlaceholderRes());
        if (request.getErrorRes() != -1) glideRequest = glideRequest.setErrorRes(request.getErrorRes());
        if (request.getSize() != null) glideRequest = glideRequest.override(request.getSize().getWidth(), request.getSize().getHeight());
        // Memory skipping and the disk strategy are applied on every load, whether or not the
        // request set them.
        glideRequest = glideRequest.skipMemoryCache(request.getSkipMemory());
        glideRequest = glideRequest.diskCacheStrategy(toGlideStrategy(request.getDiskCacheStrategy()));
        if (request.getFitCenter()) glideRequest = glideRequest.fitCenter();
        if (request.getCircle()) glideRequest = glideRequest.circleCrop();
        if (request.getCrossFade()) glideRequest = glideRequest.transition(DrawableTransitionOptions.withCrossFade());
        // 失败后在主线程重新发起，最多 getMaxRetries() 次；用完才显示错误图并回调 onFailed
        glideRequest = glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Example with getMaxRetries() of 2: attempts run with retry 0, 1 and 2, so the
                // image is tried three times, and only the failure at retry 2 reaches finish and
                // onFailed.
                if (retry < request.getMaxRetries()) {
                    LogUtil.infoTagged(TAG, "load failed, retry " + (retry + 1) + ": " + model);
                    // 先清掉 view 上失败的旧请求，否则 Glide 视新请求为同一请求而重启旧请求（retry 不增）
                    mainHandler.post(() -> {
                        GlideHelper.with(view).clear(view);
                        load(request, retry + 1);
                    });
                    // True marks the failure as handled, so Glide does not show the error drawable
                    // for an attempt that will be retried.
                    return true;
                }
                // The progress listener is removed only on the final outcome, so it stays
                // registered across retries.
                finish(request);
                StateCallback listener = request.getListener();
                if (listener != null) {
                    listener.onFailed(e);
                }
                // False lets Glide go on to show the error drawable on the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                finish(request);
                StateCallback listener = request.getListener();
                if (listener != null) {
                    listener.onSuccess(resource);
                }
                // False lets Glide put the drawable into the ImageView itself.
                return false;
            }
        });
        // Binds the request to the view and starts it; the listener above receives its outcome.
        glideRequest.into((ImageView) view);
    }

    /**
     * Removes the listener only under the same condition load used to register one.
     */
    private static void finish(ImageRequest request) {
        if (request.getUrl() != null && request.getProgressCallback() != null) {
            OkHttpProvider.removeProgressListener(request.getUrl());
        }
    }

    /**
     * ImageRequest 的缓存策略（Glide 3 的叫法）对应到 Glide 4：SOURCE 是原始数据 DATA，RESULT 是解码后的 RESOURCE
     */
    private static DiskCacheStrategy toGlideStrategy(ImageRequest.DiskCacheStrategy strategy) {
        // strategy must be non-null, since switching on a null enum throws NullPointerException.
        switch (strategy) {
            case All:
                return DiskCacheStrategy.ALL;
            case NONE:
                return DiskCacheStrategy.NONE;
            case SOURCE:
                return DiskCacheStrategy.DATA;
            case RESULT:
                return DiskCacheStrategy.RESOURCE;
            default:
                // Any other constant falls back to AUTOMATIC, which lets Glide choose per data
                // source.
                return DiskCacheStrategy.AUTOMATIC;
        }
    }
}
