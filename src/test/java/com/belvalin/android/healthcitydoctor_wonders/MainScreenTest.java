/*
 * Checks the main screen's three-tab bottom bar. The first tab's page shows at start, and clicking
 * the third tab shows its page and hides the other two. Back press finishes the activity. The test
 * subscribes to the activity-scoped EventBus so that TabSelectedEvent positions are collected in
 * selected, and destroying the activity must reset isLogin to false.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.fragment.MainFragment;
import com.belvalin.android.module.entity.eventbus.TabSelectedEvent;
import com.belvalin.android.module.utils.SharedPrefUtils;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final List<Integer> selected = new ArrayList<>();

    @Subscribe
    public void onTab(TabSelectedEvent event) {
        selected.add(event.position);
    }

    @Test
    public void threeTabsSwitchPagesAndBackCloses() throws Exception {
        // isLogin is set to true first, so reading false after destroy shows the activity cleared
        // it.
        SharedPrefUtils.put(RuntimeEnvironment.getApplication(), "isLogin", true);
        ActivityController<MainActivity> controller = Pages.startMain();
        MainActivity activity = controller.get();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Registering on the bus scoped to this activity, rather than the default bus, is what
        // lets onTab receive the tab events posted there.
        EventBusActivityScope.getDefault(activity).register(this);

        assertEquals(3, main.mBottomBar.getChildCount());
        assertEquals(Pages.SERVER + UrlConfig.INDEX_PATH, Pages.top(activity).url);
        assertTrue(BottomTabs.TAB_FRAGMENTS[1].isHidden() && BottomTabs.TAB_FRAGMENTS[2].isHidden());

        main.mBottomBar.getChildAt(2).performClick();
        Pages.idle();
        assertEquals(2, main.mBottomBar.getCurrentItemPosition());
        assertFalse(BottomTabs.TAB_FRAGMENTS[2].isHidden());
        assertTrue(BottomTabs.TAB_FRAGMENTS[0].isHidden() && BottomTabs.TAB_FRAGMENTS[1].isHidden());
        assertEquals(Pages.SERVER + UrlConfig.SELF_CENTER_PATH, Pages.top(activity).url);
        // Only position 2 is recorded; showing the first tab at start produces no entry in this
        // list.
        assertEquals(java.util.Collections.singletonList(2), selected);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Finishing alone does not run onDestroy here, so the controller drives the remaining
        // lifecycle steps.
        controller.pause().stop().destroy();
        assertFalse((Boolean) SharedPrefUtils.get(activity, "isLogin", true));
    }
}
