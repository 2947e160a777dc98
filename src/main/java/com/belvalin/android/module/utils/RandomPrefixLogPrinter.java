/*
 * Logger strategy that prints through android.util.Log with a digit from 0 to 9 prepended to the
 * tag, never the same digit on two calls in a row.
 */
package com.belvalin.android.module.utils;

import android.util.Log;

public class RandomPrefixLogPrinter implements com.orhanobut.logger.LogStrategy {

    /**
     * Starts at 0, so the first call never yields 0.
     */
    private int lastPrefix;

    private String nextPrefix() {
        // 产生0~9随机数
        int prefix = (int) (Math.random() * 10);
        // 排除与上次产生一样的前缀数字
        if (prefix == lastPrefix) {
            // 如果与上次产生的相同，那么就把当前前缀+1，由于产生的是0~9的随机数，所以这里+1取模，是为了保证前缀在循环的范围内
            prefix = (prefix + 1) % 10;
        }
        // 记录当前产生的前缀数字
        lastPrefix = prefix;

        return String.valueOf(prefix);
    }

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, nextPrefix() + tag, message);

    }
}
