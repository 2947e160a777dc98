/*
 * Checks what happens on the com.wonder.sendBroadCast broadcast. A started main activity must
 * start LoginActivity with isLogout set to true and finish itself. The saved password, isSavePass
 * and isAutoLogin are cleared to empty strings, while userName keeps its value.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.belvalin.android.healthcitydoctor_wonders.activity.LoginActivity;
import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.module.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutBroadcastTest {

    @Test
    public void logoutBroadcastReturnsToLoginAndClearsSavedLogin() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefUtils.put(app, "userName", "13800000001");
        SharedPrefUtils.put(app, "password", "pw1");
        SharedPrefUtils.put(app, "isSavePass", "true");
        SharedPrefUtils.put(app, "isAutoLogin", "true");
        MainActivity activity = Pages.startMain().get();

        // Delivery happens through the main looper, hence the idle before any check.
        app.sendBroadcast(new Intent("com.wonder.sendBroadCast"));
        Pages.idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isLogout", false));
        assertTrue(activity.isFinishing());
        // A default of "x" tells a stored empty string apart from a key that is missing.
        assertEquals("", SharedPrefUtils.get(app, "password", "x"));
        assertEquals("", SharedPrefUtils.get(app, "isSavePass", "x"));
        assertEquals("", SharedPrefUtils.get(app, "isAutoLogin", "x"));
        assertEquals("13800000001", SharedPrefUtils.get(app, "userName", ""));
    }
}
