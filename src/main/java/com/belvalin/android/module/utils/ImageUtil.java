/*
 * Loads an image from a content Uri in two decodes, first reading only its size and then decoding
 * it subsampled, and passes the result to compressBitmap. compressBitmap re-encodes it as JPEG at
 * falling quality until it fits a byte limit, then decodes those bytes again. loadBitmap passes a
 * limit of 0, which compressBitmap turns into 100 KB. bitmapToBase64 stands apart: it encodes a
 * bitmap as quality-100 JPEG and returns Base64 text, or null for a null bitmap.
 */
package com.belvalin.android.module.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
    /**
     * 按默认大小限制加载缩放后位图
     *
     * @param activity Activity
     * @param uri      图片Uri
     * @return Bitmap
     */
    @Nullable
    public static Bitmap loadBitmap(Activity activity, Uri uri) throws IOException {
        return loadSampledBitmap(activity, uri, 0);
    }

    /**
     * 加载缩放后位图
     *
     * @param activity Activity
     * @param uri      图片Uri
     * @return Bitmap
     */
    @Nullable
    public static Bitmap loadSampledBitmap(Activity activity, Uri uri, int outmax) throws IOException {
        // The bounds-only decode consumes this stream, which is why a fresh stream is opened from
        // the same Uri for the full decode.
        InputStream imageStream = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // With inJustDecodeBounds set, no pixels are decoded and only outWidth and outHeight are
        // filled, so the return value is ignored.
        BitmapFactory.decodeStream(imageStream, null, options);
        if (imageStream != null) {
            imageStream.close();
        }
        int originWidth = options.outWidth;
        int originHeight = options.outHeight;
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        int be = 1;//be=1表示不缩放
        // Example: 1920x1080 gives be = (int)(1920 / 480) = 4, and 1080x2400 gives (int)(2400 /
        // 800) = 3. Square images and those within 480x800 are not scaled.
        if (originWidth > originHeight && originWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originWidth / ww);
        } else if (originWidth < originHeight && originHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }

        // BitmapFactory reports -1 for the sizes when the content could not be decoded, so
        // unreadable or non-image content returns null before the second stream is opened.
        if (originWidth == -1 || originHeight == -1) {
            return null;
        } else {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The decoder rounds this down to a power of two, so be = 3 gives a half-size bitmap
            // and be = 4 a quarter-size one.
            opt.inSampleSize = be;
            opt.inDither = true;
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            imageStream = activity.getContentResolver().openInputStream(uri);
            Bitmap bit = BitmapFactory.decodeStream(imageStream, null, opt);
            if (imageStream != null) {
                imageStream.close();
            }
            if (bit != null) {
                // An outmax of 0 selects the default limit, and the bitmap returned is a fresh
                // decode of the compressed JPEG bytes.
                bit = compressBitmap(bit, outmax);
            }
            return bit;
        }
    }

    /**
     * 压缩位图以保证图片不超过限制大小
     *
     * @param targetBitmap 需要压缩的Bitmap
     * @param maxSize      图片的最大字节数
     * @return Bitmap
     */
    public static Bitmap compressBitmap(Bitmap targetBitmap, int maxSize) {
        // Only zero is replaced; a negative maxSize can never be met, so the loop then runs down
        // to quality 0.
        if (maxSize == 0) {
            //100KB
            maxSize = 100 * 1024;
        }

        int options = 100;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The loop's first pass encodes at 100 again: if the quality-80 JPEG is the first to fit,
        // passes encode at 100, 100, 90, 80 and stop.
        targetBitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
        // Each pass compresses at the current quality, then lowers it by 10 for the next pass. Quality 0
        // is the last pass, even if its JPEG is still larger.
        while (bos.toByteArray().length > maxSize && options >= 0) {
            bos.reset();
            targetBitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
            options -= 10;
        }
        // The result is a new bitmap carrying the JPEG's losses and no alpha, and targetBitmap
        // itself is left unchanged.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()), null, null);
    }

    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;

        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps long output into lines, so the string contains newline
                // characters.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


}
