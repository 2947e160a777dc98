package com.belvalin.android.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belvalin.android.module.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of BottomBarTabs side by side, one of them selected. A tap on another tab selects it and
 * tells the listener; a tap on the selected tab is a reselect.
 */
public class BottomBar extends LinearLayout {

    private static final String TAG = "BottomBar";

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentPosition;
    private OnTabSelectedListener listener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItems(List<BottomBarTab> items) {
        removeAllViews();
        tabs.clear();
        tabs.addAll(items);
        for (int i = 0; i < tabs.size(); i++) {
            BottomBarTab tab = tabs.get(i);
            final int position = i;
            tab.setOnClickListener(v -> setCurrentItem(position));
            tab.setSelected(i == 0);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentPosition = 0;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    /**
     * Selects the tab at position as a tap on it would: the listener hears onTabSelected and then
     * onTabChanged(position, the tab that was showing), or onTabReselected for the current tab.
     */
    public void setCurrentItem(int position) {
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        int previous = currentPosition;
        // The state is set before the listener runs, so the listener may switch again.
        currentPosition = position;
        tabs.get(previous).setSelected(false);
        tabs.get(position).setSelected(true);
        LogUtil.infoTagged(TAG, "tab " + previous + " -> " + position);
        if (listener != null) {
            listener.onTabSelected(position);
            listener.onTabChanged(position, previous);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        /**
         * @param current  the tab just chosen
         * @param previous the tab that was showing until now
         */
        void onTabChanged(int current, int previous);

        void onTabReselected(int position);
    }
}
