/*
 * Resizes an activity's first content child so it stays within the window area left visible when
 * the soft keyboard opens. assistActivity must run after the content view is set, since the
 * constructor reads child 0 of android.R.id.content. The constructor hooks a global layout
 * listener on that child, and this listener keeps the instance alive. On its first pass the
 * listener records the child's height as the full height, and on every pass it calls
 * adjustContentHeight. That method measures the visible display frame and, whenever its height
 * changes, sets the child's height to the visible height or back to the full height, then requests
 * layout.
 */
package com.belvalin.android.module.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

/**
 * describe:键盘弹此修复工具类.
 * 根据可见区域高度调整内容视图高度
 */
public class SoftKeyboardLayoutFixer {

    /**
     * Visible height from the previous pass; it starts at 0, so the first pass always adjusts.
     */
    private int lastVisibleHeight;
    private Activity activity;
    /**
     * The child's height at its first layout pass, restored when the keyboard is judged closed.
     */
    private int fullHeight;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int statusBarHeight;
    private boolean firstRun = true;

    /**
     * 在Activity中实例化该工具类
     *
     * @param activity activity对象
     */
    private SoftKeyboardLayoutFixer(Activity activity) {

        // The platform's status bar dimension, added back to the target height on KitKat and
        // later.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        this.activity = activity;

        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (firstRun) {
                fullHeight = contentView.getHeight();
                firstRun = false;
            }
            adjustContentHeight();
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }


    public static void assistActivity(Activity activity) {
        new SoftKeyboardLayoutFixer(activity);
    }

    private int computeVisibleHeight() {
        Rect currentRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(currentRect);
        return currentRect.bottom - currentRect.top;
    }

    private void adjustContentHeight() {
        int currentVisibleHeight = computeVisibleHeight();

        // Skipping unchanged heights also stops the requestLayout below from re-triggering this
        // listener endlessly.
        if (currentVisibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            // With a root height of 1920 and a visible height of 1000, the difference of 920
            // exceeds 480, so the height becomes 1000, plus the status bar height on KitKat and
            // later.
            int difference = rootViewHeight - currentVisibleHeight;
            // 高度差超过根视图的四分之一时视为软键盘弹出
            if (difference > rootViewHeight / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentLayoutParams.height = rootViewHeight - difference + statusBarHeight;
                } else {
                    contentLayoutParams.height = rootViewHeight - difference;
                }
            } else {
                contentLayoutParams.height = fullHeight;

            }
            //这个告诉系统UI部分已经改变
            contentView.requestLayout();
            lastVisibleHeight = currentVisibleHeight;
        }
    }
}
