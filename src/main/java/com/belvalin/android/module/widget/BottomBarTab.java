/*
 * Builds one bottom-bar tab as a vertical, centred stack of an icon over a small title. The Item
 * holds the resource ids for both states. The tab's own View selected flag and its icon and title
 * colour are kept in step by passing every setSelected through showState. The constructor draws
 * the unselected look, so a tab shows its icon and colour before any bar selects it.
 */
package com.belvalin.android.module.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a BottomBar: its icon over its title. The selected state picks the icon and the
 * text colour.
 */
public class BottomBarTab extends LinearLayout {

    private final Item item;
    private final ImageView ivIcon;
    private final TextView tvTitle;

    public BottomBarTab(Context context, Item item) {
        super(context);
        this.item = item;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and converted to pixels for the current screen density; see dp
        // below.
        int padding = dp(4);
        setPadding(0, padding, 0, padding);

        ivIcon = new ImageView(context);
        int iconSize = dp(24);
        addView(ivIcon, new LayoutParams(iconSize, iconSize));

        tvTitle = new TextView(context);
        tvTitle.setText(item.title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        addView(tvTitle, titleParams);

        // Called directly, not through setSelected, so the View's own selected flag stays at its
        // default while the icon and colour are filled in.
        showState(false);
    }

    /**
     * Keeps the order of items, so the index of an item becomes that tab's position once the list
     * is handed to BottomBar.setTabItems.
     */
    public static List<BottomBarTab> createAll(Context context, List<Item> items) {
        List<BottomBarTab> tabs = new ArrayList<>(items.size());
        for (Item item : items) {
            tabs.add(new BottomBarTab(context, item));
        }
        return tabs;
    }

    @Override
    public void setSelected(boolean selected) {
        // The View flag is updated first, then the visuals, so isSelected() and what the tab shows
        // always agree after this call.
        super.setSelected(selected);
        showState(selected);
    }

    private void showState(boolean selected) {
        ivIcon.setImageResource(selected ? item.selectedIconRes : item.unselectedIconRes);
        // The colour is looked up from its resource id on every change, not cached, going through
        // the tab's current context.
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? item.selectedColorRes : item.unselectedColorRes));
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values; at
        // density 1.5, 24 dp gives 36.5, which becomes 36, and 2 dp gives 3.5, which becomes 3.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * What a tab shows: its title, its icon and text colour for each state.
     */
    public static class Item {
        /**
         * Package-private final fields, read directly by the tab; the annotations mark which ids
         * are drawables and which are colours.
         */
        final String title;
        @DrawableRes
        final int selectedIconRes;
        @DrawableRes
        final int unselectedIconRes;
        @ColorRes
        final int selectedColorRes;
        @ColorRes
        final int unselectedColorRes;

        public Item(String title, @DrawableRes int selectedIconRes, @DrawableRes int unselectedIconRes,
                    @ColorRes int selectedColorRes, @ColorRes int unselectedColorRes) {
            this.title = title;
            this.selectedIconRes = selectedIconRes;
            this.unselectedIconRes = unselectedIconRes;
            this.selectedColorRes = selectedColorRes;
            this.unselectedColorRes = unselectedColorRes;
        }
    }
}
