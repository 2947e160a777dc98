/*
 * Follows a login page from opening to logout, with Pages.LoadLog installed as a shadow so that
 * Pages.loaded gives the URLs the page loaded, in order. Saved login fields are stored first, and
 * the static UrlConfig URLs are set to "stale", so the assertions show that opening the page
 * rebuilt each of them from the server. The guide image is timed against the fake clock, and the
 * second loaded URL is decoded as a message carrying the saved login. A detach and attach,
 * followed by a login page opened in logout mode, cover later behaviour.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.fragment.LoginFragment;
import com.belvalin.android.module.utils.SharedPrefUtils;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Pages.LoadLog.class)
public class LoginPageTest {

    /**
     * Returns the guide image's visibility, which is VISIBLE or GONE in the checks below.
     */
    private static int guide(LoginFragment page) {
        return page.getView().findViewById(R.id.img_guide).getVisibility();
    }

    @Test
    public void loginPageLoadsStoredServerShowsGuideForThreeSecondsAndSendsSavedLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefUtils.put(app, "userName", "13800000009");
        SharedPrefUtils.put(app, "password", "pw9");
        SharedPrefUtils.put(app, "isAutoLogin", "true");
        SharedPrefUtils.put(app, "isSavePass", "false");
        MainActivity activity = Pages.startMain().get();
        // The static URLs are overwritten after the activity has started, so the later equality
        // checks can pass only if opening the login page sets them again.
        UrlConfig.INDEX_URL = UrlConfig.ORDER_URL = UrlConfig.QYJM_URL = UrlConfig.SELF_CENTER_URL = "stale";
        UrlConfig.YSGRSY_URL = UrlConfig.YYJC_URL = UrlConfig.YYCW_URL = "stale";
        long opened = SystemClock.uptimeMillis();
        LoginFragment login = (LoginFragment) Pages.open(activity, LoginFragment.newInstance(UrlConfig.LOGIN_URL, false, false));
        // Building the page takes some of the fake clock (its animations); the guide has its 3 s from the start.
        assertEquals(View.VISIBLE, guide(login));
        // Idles up to 2900 ms after the clock reading taken before the page was built. For
        // example, if building took 400 ms, this idles 2500 ms more, leaving the guide 100 ms
        // short of its 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(opened + 2900 - SystemClock.uptimeMillis()));
        assertEquals(View.VISIBLE, guide(login));
        // One more second passes the 3 s mark, so the guide must now be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, guide(login));

        assertEquals(Pages.SERVER + app.getString(R.string.loginPath), Pages.loaded(login).get(0));
        assertEquals(Pages.SERVER + app.getString(R.string.reportPath), UrlConfig.INDEX_URL);
        assertEquals(Pages.SERVER + app.getString(R.string.reservePath), UrlConfig.ORDER_URL);
        assertEquals(Pages.SERVER + app.getString(R.string.qyjmPath), UrlConfig.QYJM_URL);
        assertEquals(Pages.SERVER + app.getString(R.string.personPath), UrlConfig.SELF_CENTER_URL);
        assertEquals(Pages.SERVER + UrlConfig.YSGRSY_PATH, UrlConfig.YSGRSY_URL);
        assertEquals(Pages.SERVER + UrlConfig.YYJC_PATH, UrlConfig.YYJC_URL);
        assertEquals(Pages.SERVER + UrlConfig.YYCW_PATH, UrlConfig.YYCW_URL);

        // The second load carries a message whose data field is itself a JSON string of the saved
        // login fields.
        JSONObject info = new JSONObject(Pages.message(Pages.loaded(login).get(1)).getString("data"));
        assertEquals("13800000009", info.getString("username"));
        assertEquals("pw9", info.getString("password"));
        assertEquals("true", info.getString("isAutoLogin"));
        assertEquals("false", info.getString("isSavaPass"));

        // Its view built again (detached, then attached), the page is still on the bus once.
        activity.getSupportFragmentManager().beginTransaction().detach(login).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(login).commitNow();

        // After a logout no guide shows (the first login page goes first: it also opens pages from the bus).
        activity.getSupportFragmentManager().popBackStack();
        Pages.idle();
        // This page is opened with true as its last argument, the logout case, and must start with
        // the guide already hidden.
        assertEquals(View.GONE, guide((LoginFragment) Pages.open(activity, LoginFragment.newInstance(UrlConfig.LOGIN_URL, false, true))));
    }
}
