/*
 * Loads a text file bundled in the app's assets into one string, reading it line by line.
 */
package com.belvalin.android.module.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtils {
    /**
     * 读取 assets 目录下的文件
     *
     * @param context 活动上下文
     * @param file    目标文件
     * @return 返回文本内容
     */
    public static String readAssetAsString(Context context, String file) {

        BufferedReader in = null;
        StringBuilder str = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            in = new BufferedReader(new InputStreamReader(assetManager.open(file)));
            // readLine drops line terminators and lines are appended with no separator, so "a\nb"
            // comes back as "ab".
            String line;
            while ((line = in.readLine()) != null) str.append(line);
        } catch (IOException e) {
            // On an I/O error, such as a missing asset, the text read so far is returned, which is
            // empty if nothing was read.
            e.printStackTrace();
        } finally {
            try {
                // Closing the outer reader also closes the asset stream it wraps.
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str.toString();
    }
}
