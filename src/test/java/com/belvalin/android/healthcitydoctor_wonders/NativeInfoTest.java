/*
 * Drives three nativePermission requests from the main screen's top page and checks each answer
 * sent to the page's "cb" handler: the online time, the unread message count and the app version.
 * The online-time request reads two preference values seeded here, sums them and then resets both,
 * so its checks come before the other two requests.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;
import com.belvalin.android.module.utils.DateUtils;
import com.belvalin.android.module.utils.SharedPrefUtils;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeInfoTest {

    @Test
    public void onLineTimeUnreadCountAndVersionAnswerThePage() throws Exception {
        BaseWebviewFragment page = Pages.top(Pages.startMain().get());
        Context app = RuntimeEnvironment.getApplication();
        // The total is seeded in milliseconds and the resume time 60 s back, so the answer in
        // seconds is (120000 + 60000) / 1000 = 180; the upper bound of 185 leaves room for a slow
        // run.
        SharedPrefUtils.put(app, "onLineTime", 120000L);
        SharedPrefUtils.put(app, "onResumeTime", DateUtils.formatDateTime(new Date(System.currentTimeMillis() - 60000)));

        Pages.call(page, "nativePermission", "{\"type\":\"onLineTime\",\"callBackMethod\":\"cb\"}");
        long seconds = Pages.lastData(page, "cb").getLong("onLineTime");
        assertTrue("120 s stored + 60 s since resume, was " + seconds, seconds >= 180 && seconds <= 185);
        // Answering starts a new period: the stored total drops to 0 and the resume time moves to
        // now.
        assertEquals(0L, SharedPrefUtils.get(app, "onLineTime", -1L));
        long sinceResume = DateUtils.getMillisBetween((String) SharedPrefUtils.get(app, "onResumeTime", ""),
                DateUtils.formatDateTime(new Date()));
        assertTrue("the resume time is now", sinceResume < 10000);

        Pages.call(page, "nativePermission", "{\"type\":\"getUnReadMsgCount\",\"callBackMethod\":\"cb\"}");
        assertEquals(0, Pages.lastData(page, "cb").getInt("unReadMsgCount"));

        Pages.call(page, "nativePermission", "{\"type\":\"version\",\"callBackMethod\":\"cb\"}");
        assertEquals("1.2.10", Pages.lastData(page, "cb").getString("version"));
    }
}
