/*
 * Provides three view helpers: a color-tinted drawable, a drawable id lookup by resource name, and
 * a background scaled to the display width and center-cropped to the view's height.
 * setScaledBackground decodes and scales once up front. It defers the crop to a pre-draw listener,
 * because the view's measured height is only known by then.
 */
package com.belvalin.android.module.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewTreeObserver;

/***
 * 描    述：View的相关工具类
 */

public class ViewUtils {
    /**
     * @param drawableId 资源文件Id
     * @param colorId    要设置的颜色Id
     */
    @Nullable
    public static Drawable getTintedDrawable(Context context, @NonNull int drawableId, int colorId) {
        if (context != null) {
            // getColor(int) resolves the color without a theme; an unknown colorId throws
            // Resources.NotFoundException.
            int tintColor = context.getApplicationContext().getResources().getColor(colorId);
            Drawable drawable = ContextCompat.getDrawable(context.getApplicationContext(), drawableId);
            if (drawable != null) {
                // Wrapping lets DrawableCompat apply the tint on platform versions without native
                // tint support.
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(drawable, tintColor);
                return drawable;
            }
        }
        return null;
    }

    /***
     * 此方法可以保证background自适应屏幕的宽度，高度超出view时上下居中裁剪
     * 通过给视图树观察者加一个绘制前的监听函数，在 view 绘制之前进行图片的缩放剪切
     *
     * @param activity
     * @param view
     * @param resid
     */
    public static void setScaledBackground(final Activity activity, final View view, final int resid) {
        final Point point = new Point();
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        final Bitmap background = BitmapFactory.decodeResource(activity.getResources(), resid);
        if (background == null) {
            return;
        }
        final float widthOrg = background.getWidth();
        final float heightOrg = background.getHeight();
        // Keeps the aspect ratio at display width. Example: a 720x1280 image on a 1080-wide
        // display gives round(1280 * 1080 / 720) = 1920.
        final int scaledHeight = Math.round(heightOrg * point.x * 1.0f / widthOrg);
        final Bitmap backgroundScaled = Bitmap.createScaledBitmap(background, point.x, scaledHeight, false);
        view.getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener is never removed, so it runs again on later passes.
                                // Once a pass has recycled the scaled bitmap, later passes return
                                // here and keep the background already set.
                                if (backgroundScaled.isRecycled()) {
                                    return true;
                                }
                                int viewHeight = view.getMeasuredHeight();
                                // Example: scaled height 1920 and view height 1600 give crop 160,
                                // so a 1600-pixel slice is taken from the middle. A view taller
                                // than the image gives a negative value, which is clamped to 0 and
                                // keeps the whole image.
                                int crop = (backgroundScaled.getHeight() - viewHeight) / 2;
                                if (crop <= 0) {
                                    crop = 0;
                                }
                                Bitmap bitmap =
                                        Bitmap.createBitmap(
                                                backgroundScaled, 0, crop, backgroundScaled.getWidth(), backgroundScaled.getHeight() - crop * 2);
                                // With crop 0, createBitmap can return the source itself, which
                                // must not be recycled while the new drawable uses it.
                                if (!bitmap.equals(backgroundScaled)) {
                                    backgroundScaled.recycle();
                                    System.gc();
                                }
                                Drawable dw = new BitmapDrawable(activity.getResources(), bitmap);
                                view.setBackgroundDrawable(dw);
                                return true;
                            }
                        });
    }

    /***
     * 根据文件名称获取相对应的文件的Id
     * @param context
     * @param name 文件名
     * @return
     */
    public int getDrawableId(Context context, String name) {
        // A null context yields -1; a name with no matching drawable in the app's package yields 0
        // from getIdentifier.
        if (context != null) {
            Context context1 = context.getApplicationContext();
            String packageName = context1.getPackageName();
            return context1.getResources().getIdentifier(name, "drawable", packageName);
        }
        return -1;
    }
}
