package com.belvalin.android.module.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red round badge on the top-right corner of a target view. The target is wrapped in a
 * FrameLayout that takes its place and layout params; the badge lies over it in that frame.
 */
public class BadgeView extends TextView {

    /**
     * Marks the frames made here, so a second badge on the same target reuses its frame.
     */
    private static final Object CONTAINER_TAG = new Object();

    private final View target;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        int size = dp(8);
        setMinWidth(size);
        setMinHeight(size);
        setVisibility(GONE);
    }

    public void show() {
        FrameLayout container = wrapTarget();
        if (getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            container.addView(this, params);
        }
        setVisibility(VISIBLE);
    }

    private FrameLayout wrapTarget() {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout && parent.getTag() == CONTAINER_TAG) {
            // Only one badge per target: drop the one an earlier call put there.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (child instanceof BadgeView && child != this) {
                    parent.removeViewAt(i);
                }
            }
            return (FrameLayout) parent;
        }
        FrameLayout container = new FrameLayout(getContext());
        container.setTag(CONTAINER_TAG);
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(container, index, targetParams);
        // The frame keeps the target's size; the target fills it.
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
