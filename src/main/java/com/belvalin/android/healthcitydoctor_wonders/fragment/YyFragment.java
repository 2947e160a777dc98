/*
 * Holds three web pages behind a three-tab bottom bar; each page is a BaseWebviewFragment loading
 * YSGRSY_URL, YYJC_URL or YYCW_URL. On first creation onCreateView builds the pages and loads all
 * three into the container with the first one shown. After a restore it takes the pages back from
 * the child fragment manager by position. Only after that does initBottomBar wire the bar, so tab
 * changes show and hide entries of fragments and tab selection posts a TabSelectedEvent on the
 * default EventBus.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.UrlConfig;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;
import com.belvalin.android.module.entity.eventbus.TabSelectedEvent;
import com.belvalin.android.module.widget.BottomBar;
import com.belvalin.android.module.widget.BottomBarTab;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YyFragment extends SupportFragment {

    private static final int REQUEST_CODE = 10;
    @BindView(R.id.fl_tab_container)
    FrameLayout flTabContainer;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;

    /**
     * Slot i holds the page for tab i, matching TAB_FIRST, TAB_SECOND, TAB_THIRD and the order of
     * the bar's titles.
     */
    private SupportFragment[] fragments = new SupportFragment[3];
    /**
     * These three are set only on first creation; after a restore only fragments holds the pages.
     */
    private BaseWebviewFragment registerFragment;
    private BaseWebviewFragment examFragment;
    private BaseWebviewFragment bedFragment;

    public static final int TAB_FIRST = 0;

    public static final int TAB_SECOND = 1;

    public static final int TAB_THIRD = 2;


    /**
     * The three arrays are parallel and indexed together. The loop runs over titles.length, so an
     * icon array shorter than titles would throw ArrayIndexOutOfBoundsException. Every tab gets
     * the same pair of selected and unselected text colours.
     */
    private List<BottomBarTab.Item> buildTabItems() {

        String[] titles = {"预约挂号", "预约检查", "预约床位"};
        int[] tabSelectIconIds = {
                R.drawable.blue_yygh,
                R.drawable.blue_yyjc,
                R.drawable.blue_yycw};
        int[] tabUnSelectIconIds = {
                R.drawable.gray_yygh,
                R.drawable.gray_yyjc,
                R.drawable.gray_yycw};
        List<BottomBarTab.Item> itemDatas = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            int selectIconId = tabSelectIconIds[i];
            int unSelectIcinId = tabUnSelectIconIds[i];
            itemDatas.add(new BottomBarTab.Item(title, selectIconId, unSelectIcinId, R.color.text_menu_select,R.color.text_menu_unselect));
        }
        return itemDatas;
    }

    private void initBottomBar() {
        mBottomBar.setTabItems(createBottomBarItems(_mActivity));
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Posts on the default EventBus, unlike MainFragment, which posts on the
                // activity-scoped bus.
                EventBus.getDefault().post(new TabSelectedEvent(position));
            }

            @Override
            public void onTabChanged(int current, int previous) {
                // The bar has three tabs and the array three slots, so current and previous always
                // fall between 0 and 2.
                showHideFragment(fragments[current], fragments[previous]);
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    public static YyFragment newInstance() {
        return new YyFragment();
    }

    /**
     * Builds the three items and turns them into tab views with BottomBarTab.createAll.
     */
    public List<BottomBarTab> createBottomBarItems(Context context) {

        List<BottomBarTab.Item> tabItemDatas = buildTabItems();

        return BottomBarTab.createAll(context, tabItemDatas);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yy, container, false);
        ButterKnife.bind(this, view);
        if (savedInstanceState == null) {
            // The URLs are read at this moment, so they reflect whatever
            // LoginFragment.rebuildPageUrls last stored; a later change does not reach these
            // pages.
            registerFragment = BaseWebviewFragment.newInstance(UrlConfig.YSGRSY_URL, true);
            fragments[0] = registerFragment;

            examFragment = BaseWebviewFragment.newInstance(UrlConfig.YYJC_URL, true);
            fragments[1] = examFragment;

            bedFragment = BaseWebviewFragment.newInstance(UrlConfig.YYCW_URL, true);
            fragments[2] = bedFragment;

            // Attaches all three pages, shows TAB_FIRST and hides the other two.
            loadMultipleRootFragment(R.id.fl_tab_container, TAB_FIRST, fragments[0], fragments[1], fragments[2]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到fragments的引用
            fragments[0] = (SupportFragment) getChildFragmentManager().getFragments().get(0);
            // This relies on the child manager listing exactly these pages in the order they were
            // added; with fewer than three entries, get throws IndexOutOfBoundsException.
            fragments[1] = (SupportFragment) getChildFragmentManager().getFragments().get(1);
            fragments[2] = (SupportFragment) getChildFragmentManager().getFragments().get(2);
        }
        // Runs after fragments is filled on both paths, because the listener indexes it.
        initBottomBar();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Starts the given fragment on this fragment's stack when it arrives as an event.
     */
    @Subscribe
    public void startBrotherFragment(SupportFragment targetFragment) {

        start(targetFragment);
    }
}
