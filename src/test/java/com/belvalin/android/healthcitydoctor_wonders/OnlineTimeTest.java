/*
 * Checks how online time is tracked for a logged-in user: a resume stores the resume time, and a
 * screen-off broadcast or a UI-hidden trim adds the time since that resume to the stored total in
 * milliseconds. The lifecycle of a plain Activity is enough to trigger it. A user who is not
 * logged in leaves both preference keys unset.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;

import com.belvalin.android.module.utils.DateUtils;
import com.belvalin.android.module.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class OnlineTimeTest {
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

    /**
     * Moves the stored resume time back by millis, in the same text format the app writes.
     */
    private void resumedAgo(long millis) {
        SharedPrefUtils.put(app, "onResumeTime", DateUtils.formatDateTime(new Date(System.currentTimeMillis() - millis)));
    }

    private void assertOnline(long expected) {
        long online = (Long) SharedPrefUtils.get(app, "onLineTime", -1L);
        // Allows 3 s of slack for the time the run itself takes.
        assertTrue("online " + online + ", expected about " + expected, Math.abs(online - expected) < 3000);
    }

    @Test
    public void loggedInResumeStoresTimeAndScreenOffOrUiHiddenAddsOnlineMillis() {
        SharedPrefUtils.put(app, "isLogin", true);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        long resumed = DateUtils.parseDateTime((String) SharedPrefUtils.get(app, "onResumeTime", ""));
        assertTrue(Math.abs(System.currentTimeMillis() - resumed) < 10000);

        SharedPrefUtils.put(app, "onLineTime", 10000L);
        // 10 s already stored plus 90 s since the resume gives about 100000 ms after the
        // screen-off.
        resumedAgo(90000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast reaches its receiver through the main looper, so the looper is run before
        // the check.
        Pages.idle();
        assertOnline(100000);

        resumedAgo(5 * 60000);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // 100000 plus the 5 minutes since the new resume time gives 400000.
        assertOnline(400000);

        // Hidden, the next resume starts a new online period.
        controller.pause().resume();
        resumed = DateUtils.parseDateTime((String) SharedPrefUtils.get(app, "onResumeTime", ""));
        assertTrue(Math.abs(System.currentTimeMillis() - resumed) < 10000);
    }

    @Test
    public void notLoggedInStoresNothing() {
        Robolectric.buildActivity(Activity.class).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Pages.idle();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals("none", SharedPrefUtils.get(app, "onResumeTime", "none"));
        assertEquals(-1L, SharedPrefUtils.get(app, "onLineTime", -1L));
    }
}
