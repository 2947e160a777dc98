/*
 * A Robolectric test of the web page's "forward" bridge call with native targets. The
 * "provideAged" target must start SDKMainActivity with identifyNum passed on as the "idCard"
 * extra. The "login" target must start LoginActivity flagged as a logout, finish the main activity
 * and leave the stored password empty.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvalin.android.healthcitydoctor_wonders.activity.LoginActivity;
import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;
import com.belvalin.android.module.utils.SharedPrefUtils;

import homeland.wanda.com.mylibrary.SDKMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForwardNativeTest {

    @Test
    public void provideAgedOpensElderlyCareAndLoginLogsOut() throws Exception {
        MainActivity activity = Pages.startMain().get();
        BaseWebviewFragment page = Pages.top(activity);
        // A password is stored first so its clearing by the login target can be observed.
        SharedPrefUtils.put(activity, "password", "secret");

        Pages.call(page, "forward", "{\"type\":\"native\",\"toPage\":\"provideAged\",\"params\":{\"identifyNum\":\"370000\"}}");
        // getNextStartedActivity returns started intents in order and consumes each one, so every
        // check sees the intent the preceding call started.
        Intent aged = shadowOf(activity).getNextStartedActivity();
        assertEquals(SDKMainActivity.class.getName(), aged.getComponent().getClassName());
        assertEquals("370000", aged.getStringExtra("idCard"));

        Pages.call(page, "forward", "{\"type\":\"native\",\"toPage\":\"login\"}");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isLogout", false));
        assertTrue(activity.isFinishing());
        // The "x" default only appears if the key is absent, so the check passes only when the
        // password is still stored, now as an empty string.
        assertEquals("", SharedPrefUtils.get(activity, "password", "x"));
    }
}
