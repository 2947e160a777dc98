/*
 * Drives the login page's gotoHome call from start to finish. A main activity is started, a login
 * page is opened on it, and a session cookie is set for the login URL before the call's JSON is
 * sent to that page. The assertions then read each login field back from SharedPrefUtils. They
 * check that onResumeTime holds the current time, that the cookie was copied into the stored
 * prefs, and that a new MainActivity was started while the current one finishes.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.fragment.LoginFragment;
import com.belvalin.android.module.utils.DateUtils;
import com.belvalin.android.module.utils.SharedPrefUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GotoHomeTest {

    @Test
    public void gotoHomeSavesLoginAndOpensMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity activity = Pages.startMain().get();
        Pages.open(activity, LoginFragment.newInstance(UrlConfig.LOGIN_URL, false, false));
        // The cookie is set before gotoHome runs because the stored "cookie" value is later
        // asserted to equal it.
        CookieManager.getInstance().setCookie(UrlConfig.LOGIN_URL, "SESSION=s1");

        Pages.call(Pages.top(activity), "gotoHome", "{\"username\":\"13800000001\",\"password\":\"pw1\",\"isSavePass\":\"true\","
                + "\"isAutoLogin\":\"false\",\"coverUrl\":\"/img/c.png\",\"dysj\":600000}");

        assertEquals(true, SharedPrefUtils.get(app, "isLogin", false));
        assertEquals("13800000001", SharedPrefUtils.get(app, "userName", ""));
        assertEquals("pw1", SharedPrefUtils.get(app, "password", ""));
        assertEquals("true", SharedPrefUtils.get(app, "isSavePass", ""));
        assertEquals("false", SharedPrefUtils.get(app, "isAutoLogin", ""));
        assertEquals("/img/c.png", SharedPrefUtils.get(app, "cover_url", ""));
        assertEquals(600000, SharedPrefUtils.get(app, "dysj", 0));
        // onResumeTime is stored as a date-time string and parsed back to milliseconds. The 5
        // second window allows for the time the test itself takes.
        long resumed = DateUtils.parseDateTime((String) SharedPrefUtils.get(app, "onResumeTime", ""));
        assertTrue(Math.abs(System.currentTimeMillis() - resumed) < 5000);
        assertEquals("SESSION=s1", SharedPrefUtils.get(app, "cookie", ""));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
