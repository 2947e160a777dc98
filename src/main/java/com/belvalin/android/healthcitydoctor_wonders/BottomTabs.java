/*
 * Defines the three bottom navigation tabs and their page fragments. buildTabItems pairs each
 * title with the selected and unselected icon at the same index and with the shared colors.
 * createTabs then hands those items to BottomBarTab.createAll to get the tab views. TAB_FRAGMENTS
 * lists one fragment per tab in the same order, so tab position i matches fragment i.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import android.content.Context;
import android.support.annotation.ColorRes;

import com.belvalin.android.healthcitydoctor_wonders.fragment.DoctorHomeFragment;
import com.belvalin.android.healthcitydoctor_wonders.fragment.PersonFragment;
import com.belvalin.android.healthcitydoctor_wonders.fragment.QyjmFragment;
import com.belvalin.android.module.widget.BottomBarTab;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class BottomTabs {
    @ColorRes
    private static final int SELECTED_COLOR = R.color.text_menu_select;
    @ColorRes
    private static final int UNSELECTED_COLOR = R.color.text_menu_unselect;

    private static final String[] TAB_TITLES = new String[]{"工作报告", "签约居民", "个人中心"};
    private static final int[] TAB_ICONS_SELECTED = new int[]{R.drawable.bottom_gzpt_blue, R.drawable.bottom_hzgl_blue, R.drawable.bottom_grzx_blue};
    private static final int[] TAB_ICONS_UNSELECTED = new int[]{R.drawable.bottom_gzpt_gray, R.drawable.bottom_hzgl_gray, R.drawable.bottom_grzx_gray};

    /**
     * Created once when the class loads, so each fragment keeps the page URL that UrlConfig held
     * at that moment.
     */
    public static SupportFragment[] TAB_FRAGMENTS = new SupportFragment[]{
        DoctorHomeFragment.newInstance(UrlConfig.INDEX_URL,false),
        QyjmFragment.newInstance(UrlConfig.QYJM_URL, true),
        PersonFragment.newInstance(UrlConfig.SELF_CENTER_URL, false)
    };

    private static List<BottomBarTab.Item> buildTabItems() {
        List<BottomBarTab.Item> items = new ArrayList<>();

        // Loops over TAB_TITLES.length, so both icon arrays need at least that many entries or
        // indexing throws.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            String title = TAB_TITLES[i];
            int selectedIconRes = TAB_ICONS_SELECTED[i];
            int unselectedIconRes = TAB_ICONS_UNSELECTED[i];

            items.add(new BottomBarTab.Item(title, selectedIconRes, unselectedIconRes, SELECTED_COLOR, UNSELECTED_COLOR));
        }

        return items;
    }

    public static List<BottomBarTab> createTabs(Context context) {
        List<BottomBarTab.Item> tabs = buildTabItems();
        return BottomBarTab.createAll(context, tabs);
    }
}
