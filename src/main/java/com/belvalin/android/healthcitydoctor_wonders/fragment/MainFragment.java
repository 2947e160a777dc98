/*
 * Root screen that inflates the bottom bar, attaches the shared tab pages from
 * BottomTabs.TAB_FRAGMENTS and switches between them as the bar changes. onCreateView first
 * attaches the pages or, after a restore, refreshes the array with the restored instances, and
 * only then wires the bar. initBottomBar registers this fragment on the activity-scoped bus, and
 * onDestroyView unregisters it; events received in between start fragments on this fragment's
 * stack. One channel value blocks the second tab. Pressing back finishes the activity, and
 * onDestroy clears web data through BridgeHelper.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHelper;
import com.belvalin.android.healthcitydoctor_wonders.AppApplication;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.BottomTabs;
import com.belvalin.android.module.entity.eventbus.StartBrotherEvent;
import com.belvalin.android.module.entity.eventbus.TabSelectedEvent;
import com.belvalin.android.module.utils.ToastUtils;
import com.belvalin.android.module.utils.LogUtil;
import com.belvalin.android.module.utils.ChannelUtils;
import com.belvalin.android.module.widget.BottomBar;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * Root screen holding the bottom bar and the tab pages in BottomTabs.TAB_FRAGMENTS. Bar positions
 * index that array directly, so the bar and the array must list tabs in the same order.
 */
public class MainFragment extends SupportFragment {

    private static final String TAG = "MainFragment";
    @BindView(R.id.bottomBar)
    public BottomBar mBottomBar;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Finishes the whole activity instead of popping a fragment; returning true marks the back
        // press as handled.
        _mActivity.finish();
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        // The pages must be in the array before the bar is wired, because tab changes index the
        // array directly.
        initFragments(savedInstanceState);
        initBottomBar();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing web data is tied to this root fragment being destroyed.
        BridgeHelper.clearWebData(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in initBottomBar, which runs in onCreateView, so each created
        // view registers once and unregisters once.
        EventBusActivityScope.getDefault(_mActivity).unregister(this);
    }

    public static final int TAB_FIRST = 0;

    public static final int TAB_SECOND = 1;
    /**
     * Read once in initBottomBar; the tab-change check compares it with "deqingdoctor".
     */
    private String regionCode;

    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After a restore the library has already re-added the children. Each array slot is
            // replaced by the restored child of the same class, so every tab class must be
            // distinct for the lookup to find the right page. The array is static, so this
            // overwrites the shared entries.
            for (int i = 0; i < BottomTabs.TAB_FRAGMENTS.length; i++) {
                BottomTabs.TAB_FRAGMENTS[i] = findChildFragment(BottomTabs.TAB_FRAGMENTS[i].getClass());
            }
        } else {
            // On first creation all pages go into the container, with TAB_FIRST shown and the rest
            // hidden.
            loadMultipleRootFragment(R.id.fl_tab_container, TAB_FIRST, BottomTabs.TAB_FRAGMENTS);
        }
    }

    private void initBottomBar() {
        EventBusActivityScope.getDefault(_mActivity).register(this);
        // Passes "SD" as the second argument to ChannelUtils.getChannel.
        regionCode = ChannelUtils.getChannel(_mActivity, "SD");
        mBottomBar.setTabItems(BottomTabs.createTabs(_mActivity));
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Tab pages on the same activity-scoped bus receive the selected position.
                EventBusActivityScope.getDefault(_mActivity).post(new TabSelectedEvent(position));
            }

            @Override
            public void onTabChanged(int current, int previous) {

                LogUtil.infoTagged(TAG, "current===" + current + "," + previous);
                // This channel has no second module: switch back and tell the user
                if ("deqingdoctor".equals(regionCode) && current == TAB_SECOND) {
                    // The bar is moved back to the previous tab and no fragments are swapped, so
                    // the second page stays hidden.
                    mBottomBar.setCurrentItem(previous);
                    ToastUtils.showShortToast(AppApplication.getAppContext(), "模块未开放");
                } else {
                    // current and previous come straight from the bar, so the bar must never have more
                    // tabs than TAB_FRAGMENTS has entries.
                    showHideFragment(BottomTabs.TAB_FRAGMENTS[current], BottomTabs.TAB_FRAGMENTS[previous]);
                }
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * Lets pages post a fragment to have it started on this root fragment's stack.
     */
    @Subscribe
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

    @Subscribe
    public void startBrotherFragment(SupportFragment targetFragment, int launchMode) {
        start(targetFragment, launchMode);
    }

    @Subscribe
    public void startBrother(StartBrotherEvent event) {
        start(event.targetFragment);
    }
}
