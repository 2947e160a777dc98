/*
 * Opens the booking page YyFragment and then TreatmentFragment in one MainActivity. The booking
 * page must show a three-item bottom bar whose clicks show one of three child BaseWebviewFragments
 * and hide the other two, the first loaded with UrlConfig.YSGRSY_URL at start. After
 * controller.recreate, the restored page must still switch tabs. TreatmentFragment must load the
 * given URL and show its title bar in the bg_title color. The class runs with the Pages.LoadLog
 * shadow installed, and Pages.loaded is used to check which URLs a page loaded.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;
import com.belvalin.android.healthcitydoctor_wonders.fragment.TreatmentFragment;
import com.belvalin.android.healthcitydoctor_wonders.fragment.YyFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Pages.LoadLog.class)
public class YyTreatmentTest {

    @Test
    public void bookingTabsAndTreatmentPageOpenOnTheBus() {
        ActivityController<MainActivity> controller = Pages.startMain();
        MainActivity activity = controller.get();

        Fragment yy = Pages.open(activity, YyFragment.newInstance());
        assertTrue(yy instanceof YyFragment);
        ViewGroup bar = yy.getView().findViewById(R.id.bottomBar);
        assertEquals(3, bar.getChildCount());
        String[] titles = {"预约挂号", "预约检查", "预约床位"};
        for (int i = 0; i < 3; i++) {
            // Each bar item is a ViewGroup whose second child is its title TextView.
            assertEquals(titles[i], ((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        List<Fragment> tabs = yy.getChildFragmentManager().getFragments();
        // Tabs are taken by position in the child fragment manager, so indexes 0, 1 and 2 must
        // follow the order of the bar's items.
        BaseWebviewFragment register = (BaseWebviewFragment) tabs.get(0);
        BaseWebviewFragment bed = (BaseWebviewFragment) tabs.get(2);
        assertEquals(UrlConfig.YSGRSY_URL, register.url);
        assertTrue(Pages.loaded(register).contains(UrlConfig.YSGRSY_URL));
        assertFalse(register.isHidden());
        assertTrue(tabs.get(1).isHidden() && bed.isHidden());

        bar.getChildAt(2).performClick();
        Pages.idle();
        // After item 2 is clicked, the bed tab holds YYCW_URL and is the only one of the three
        // shown.
        assertEquals(UrlConfig.YYCW_URL, bed.url);
        assertFalse(bed.isHidden());
        assertTrue(register.isHidden() && tabs.get(1).isHidden());

        // Built again from saved state (as after a rotation), the bar still switches between its three pages.
        controller.recreate();
        Pages.idle();
        activity = controller.get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Recreate builds new activity and fragment objects, so the earlier references are stale;
        // the restored booking page is looked up again as the last fragment.
        Fragment restored = pages.get(pages.size() - 1);
        ((ViewGroup) restored.getView().findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        Pages.idle();
        // Clicking item 1 must show the restored middle tab, which means the bar's clicks act on
        // the restored child fragments.
        assertFalse(restored.getChildFragmentManager().getFragments().get(1).isHidden());

        String url = Pages.SERVER + "/treatment.html";
        Fragment treatment = Pages.open(activity, TreatmentFragment.newInstance(url, true));
        assertTrue(treatment instanceof TreatmentFragment);
        assertTrue(Pages.loaded((BaseWebviewFragment) treatment).contains(url));
        View titleBar = treatment.getView().findViewById(R.id.ll_title);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        ColorDrawable title = (ColorDrawable) titleBar.getBackground();
        // The cast requires the title bar background to be a plain ColorDrawable; its color is
        // compared with R.color.bg_title resolved through the activity.
        assertEquals(ContextCompat.getColor(activity, R.color.bg_title), title.getColor());
    }
}
