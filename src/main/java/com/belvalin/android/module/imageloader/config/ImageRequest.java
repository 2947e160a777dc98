/*
 * Describes one image load: a target View, a source given as either a drawable resource id or a
 * URL, and display options such as size, placeholder and error drawables, retries, border, circle
 * shape, cache choices and callbacks. A request is made only through RequestBuilder, reached
 * through ofResource or ofUrl. The builder collects the settings, build() copies them into a new
 * ImageRequest, and start() passes that request to the ModuleManager singleton's dispatchEvent.
 * ImageRequest has no setters, so its settings stay fixed once built, though the View, Size and
 * callback objects are shared references.
 */
package com.belvalin.android.module.imageloader.config;

import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;

public class ImageRequest {

    /**
     * The initial values of these fields never survive, because the private constructor overwrites
     * every one from the builder. For example, fitCenter starts true here, but a request built
     * without setFitCenter(true) ends up false, the builder's default.
     */
    private boolean skipMemory = false;//忽略内存存储
    private boolean fitCenter = true;//是显示图片的全部，全部显示ImageView的中心
    private boolean preload = false;//是否需要预加载
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DEFAULT;
    private boolean crossFade = false;//淡入淡出


    //通过要加载图片的位置Id和View对象
    private int resourceId;
    /**
     * Only one source is filled in: ofUrl leaves resourceId at the builder's -1, and ofResource
     * leaves url null.
     */
    private String url;
    private View view;
    private boolean circle = false;
    /**
     * Defaults to 15 from the builder; the annotation on setMaxRetries asks for zero or more, but
     * no check enforces it.
     */
    private int maxRetries;
    /**
     * -1 means no error drawable was set; the same holds for placeholderRes.
     */
    private int errorRes;
    private com.belvalin.android.module.imageloader.listener.StateCallback listener;
    /**
     * Null unless setSize was called on the builder.
     */
    private Size size;
    /**
     * Already in pixels; the builder converts dp values before storing them.
     */
    private int borderWidth = 0;
    private int placeholderRes;

    public com.belvalin.android.module.imageloader.listener.ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    private com.belvalin.android.module.imageloader.listener.ProgressCallback progressCallback;


    /**
     * Every field is copied from the builder.
     */
    private ImageRequest(ImageRequest.RequestBuilder builder) {
        this.skipMemory = builder.skipMemory;
        this.errorRes = builder.errorRes;
        this.placeholderRes = builder.placeholderRes;
        this.size = builder.size;
        this.fitCenter = builder.fitCenter;
        this.preload = builder.preload;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.url = builder.url;
        this.resourceId = builder.resourceId;
        this.view = builder.view;
        this.crossFade = builder.crossFade;
        this.listener = builder.listener;
        this.circle = builder.circle;
        this.maxRetries = builder.maxRetries;
        this.borderWidth = builder.borderWidth;
        progressCallback = builder.progressCallback;
    }
    /**
     * Starts a builder whose source is a drawable resource id.
     */
    public static RequestBuilder ofResource(@NonNull View view, @NonNull int id) {
        return new RequestBuilder(view, id);
    }

    /**
     * Starts a builder whose source is a URL string.
     */
    public static RequestBuilder ofUrl(@NonNull View view, @NonNull String url) {
        return new RequestBuilder(view, url);
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public Size getSize() {
        return size;
    }

    public com.belvalin.android.module.imageloader.listener.StateCallback getListener() {
        return listener;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getUrl() {
        return url;
    }

    public View getView() {
        return view;
    }

    /**
     * A module-level choice that is separate from Glide's own cache strategy type; DEFAULT is used
     * when setDiskCacheStrategy is never called.
     */
    public enum DiskCacheStrategy {
        All,
        NONE,
        SOURCE,
        RESULT,
        DEFAULT
    }


    public boolean getSkipMemory() {
        return skipMemory;
    }

    public boolean getCrossFade() {
        return crossFade;
    }

    public boolean getCircle() {
        return circle;
    }

    public boolean getFitCenter() {
        return fitCenter;
    }

    public boolean getPreload() {
        return preload;
    }

    /**
     * True only for a strictly positive pixel width, so a width of 0 from the defaults, or a value
     * below 1 that was truncated to 0, counts as no border.
     */
    public boolean hasBorder() {
        return borderWidth > 0;
    }

    /**
     * 准备开始加载
     */
    public void start() {
        // Each call passes this same request object to the manager again; nothing here stops a
        // second call.
        com.belvalin.android.module.imageloader.manager.ModuleManager.getInstance().dispatchEvent(this);
    }


    /**
     * 设置加载图片的大小
     */
    public static final class Size {
        private int width = 0;
        private int height = 0;


        /**
         * Width and height are stored as given, with no range check.
         */
        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * 圖片加載的建造者模式
     */
    public static final class RequestBuilder {

        /**
         * -1 is kept when the builder is made from a URL.
         */
        private int resourceId = -1;
        private View view;
        private String url;
        private ImageRequest.Size size;
        private boolean skipMemory = false;//忽略内存存储
        private int errorRes = -1;//默认的显示的资源
        private int placeholderRes = -1;//默认的显示的资源
        private boolean fitCenter = false;//是否需要居中操作
        private boolean preload = false;//是否进行预加载
        private ImageRequest.DiskCacheStrategy diskCacheStrategy = ImageRequest.DiskCacheStrategy.DEFAULT;//磁盘存储
        private boolean crossFade = false;//淡入淡出显示效果
        private com.belvalin.android.module.imageloader.listener.StateCallback listener;
        private int maxRetries = 15;//默认最大的重试次数
        private int borderWidth = 0;//边框的宽度
        private boolean circle = false;//默认为方形
        private com.belvalin.android.module.imageloader.listener.ProgressCallback progressCallback;


        /**
         * The view is stored here because setBorderWidthDp and setBorderWidthPx later read its
         * Context for display metrics.
         */
        public RequestBuilder(@NonNull View view, @NonNull int resourceId) {
            this.resourceId = resourceId;
            this.view = view;
        }
        public RequestBuilder(@NonNull View view, @NonNull String url) {
            this.url = url;
            this.view = view;
        }

        /**
         * 设置最大的重试次数
         */
        public ImageRequest.RequestBuilder setMaxRetries(@IntRange(from = 0) int maxRetries) {
            // Overwrites the default of 15.
            this.maxRetries = maxRetries;
            return this;
        }

        /**
         * 设置加载图片的大小
         */
        public ImageRequest.RequestBuilder setSize(int width, int height) {
            // A new Size is made on each call, so the last call wins.
            this.size = new ImageRequest.Size(width, height);
            return this;
        }

        /**
         * 设置磁盘缓存策略
         */
        public ImageRequest.RequestBuilder setDiskCacheStrategy(ImageRequest.DiskCacheStrategy strategy) {
            // The value is stored as given, so passing null replaces DEFAULT with null.
            this.diskCacheStrategy = strategy;
            return this;
        }

        public ImageRequest.RequestBuilder setListener(com.belvalin.android.module.imageloader.listener.StateCallback listener) {
            // Stored for the request's getListener; this builder never calls it.
            this.listener = listener;
            return this;
        }

        /**
         * 设置加载进度回调
         *
         */
        public ImageRequest.RequestBuilder setProgressCallback(com.belvalin.android.module.imageloader.listener.ProgressCallback progressCallback) {
            this.progressCallback = progressCallback;
            return this;
        }

        /**
         * 设置是否需要进行内存的缓存，false就是内存缓存
         */
        public ImageRequest.RequestBuilder setSkipMemory(boolean value) {
            this.skipMemory = value;
            return this;
        }

        /**
         * Can be called more than once; each call gives an independent request with the builder's
         * current values.
         */
        public ImageRequest build() {
            return new ImageRequest(this);
        }




        /**
         * There is no call that turns circle back off; it stays false unless this is called.
         */
        public ImageRequest.RequestBuilder enableCircle() {
            this.circle = true;
            return this;
        }

        /**
         * 默认加载失败的图片
         *
         */
        public ImageRequest.RequestBuilder setErrorRes(@DrawableRes int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public RequestBuilder setCrossFade(boolean value) {
            this.crossFade = value;
            return this;
        }


        public ImageRequest.RequestBuilder setBorderWidthDp(@Dimension(unit = Dimension.DP) int widthDp) {
            // Converts dp to pixels with the app's display density and truncates to int. For
            // example, 3 dp at density 2.0 gives 6 px, and 1 dp at density 0.75 gives 0, which
            // makes hasBorder() false.
            borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, view.getContext().getApplicationContext().getResources().getDisplayMetrics());
            return this;
        }

        public ImageRequest.RequestBuilder setFitCenter(boolean value) {
            this.fitCenter = value;
            return this;
        }

        /**
         * 设置边框
         */
        public ImageRequest.RequestBuilder setBorderWidthPx(@Dimension(unit = Dimension.PX) int widthPx) {
            // A pixel value passes through applyDimension unchanged, so this stores widthPx. It
            // replaces any earlier dp setting, because both methods write the same field.
            borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, widthPx, view.getContext().getApplicationContext().getResources().getDisplayMetrics());
            return this;
        }

        /**
         * 设置预加载
         */
        public ImageRequest.RequestBuilder setPreload(boolean value) {
            this.preload = value;
            return this;
        }
        /**
         * 默认加载中的图片
         *
         */
        public ImageRequest.RequestBuilder setPlaceholderRes(@DrawableRes int placeholderRes) {
            // -1 stays in place unless this is called.
            this.placeholderRes = placeholderRes;
            return this;
        }


    }
}
