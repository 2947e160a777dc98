/*
 * A Robolectric test run with the CHANNEL meta-data set to "deqingdoctor". Tapping tab 1 must
 * leave tab 0 selected, show a toast and keep tab 1's fragment hidden, while tapping tab 2
 * switches normally and hides the other fragments.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelRuleTest {

    @Test
    public void deqingChannelKeepsTabOneClosed() {
        Application app = RuntimeEnvironment.getApplication();
        // The meta-data is changed on the shadow package info before startMain, so the value is in
        // place when the activity starts.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData.putString("CHANNEL", "deqingdoctor");
        MainActivity activity = Pages.startMain().get();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // performClick goes through the click listener BottomBar.setTabItems gave the tab, which
        // is setCurrentItem(1).
        main.mBottomBar.getChildAt(1).performClick();
        Pages.idle();
        // setCurrentItem moves the bar to 1 before the listener runs, so reading 0 here means the
        // selection was switched back afterward.
        assertEquals(0, main.mBottomBar.getCurrentItemPosition());
        assertEquals("模块未开放", ShadowToast.getTextOfLatestToast());
        assertTrue(BottomTabs.TAB_FRAGMENTS[1].isHidden());
        assertFalse(BottomTabs.TAB_FRAGMENTS[0].isHidden());

        main.mBottomBar.getChildAt(2).performClick();
        Pages.idle();
        assertEquals(2, main.mBottomBar.getCurrentItemPosition());
        assertFalse(BottomTabs.TAB_FRAGMENTS[2].isHidden());
        assertTrue(BottomTabs.TAB_FRAGMENTS[0].isHidden() && BottomTabs.TAB_FRAGMENTS[1].isHidden());
    }
}
