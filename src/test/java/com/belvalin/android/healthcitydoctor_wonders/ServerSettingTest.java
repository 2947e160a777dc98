/*
 * Checks that tapping the settings icon on the login page opens SetServerFragment, and that saving
 * an address there stores it trimmed, rebuilds the UrlConfig page URLs from it, shows a toast and
 * restarts through the launcher intent. Everything runs on one Robolectric MainActivity. The
 * settings page is read back from the support fragment manager. The static UrlConfig fields are
 * compared afterwards, so the test relies on the save rewriting them in place.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.fragment.LoginFragment;
import com.belvalin.android.healthcitydoctor_wonders.fragment.SetServerFragment;
import com.belvalin.android.module.utils.SharedPrefUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {

    @Test
    public void settingsIconOpensServerSettingWhichSavesRebuildsAndRestarts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity activity = Pages.startMain().get();
        Pages.open(activity, LoginFragment.newInstance(UrlConfig.LOGIN_URL, false, false)).getView().findViewById(R.id.ivSettings).performClick();
        Pages.idle();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // The settings page is taken as the last fragment in the manager's list, so it must be the
        // one added after the login page.
        Fragment setting = pages.get(pages.size() - 1);
        assertTrue(setting instanceof SetServerFragment);

        // The address is typed below with a space on each side, but the stored value and every URL
        // are compared against this bare string, so saving must trim the input.
        String server = "http://127.0.0.1:9000";
        ((EditText) setting.getView().findViewById(R.id.setserver_edittext)).setText(" " + server + " ");
        setting.getView().findViewById(R.id.setserver_btn).performClick();

        assertEquals(server, SharedPrefUtils.get(app, "serverUrl", ""));
        assertEquals(server + app.getString(R.string.loginPath), UrlConfig.LOGIN_URL);
        assertEquals(server + app.getString(R.string.reportPath), UrlConfig.INDEX_URL);
        assertEquals(server + app.getString(R.string.reservePath), UrlConfig.ORDER_URL);
        assertEquals(server + app.getString(R.string.qyjmPath), UrlConfig.QYJM_URL);
        assertEquals(server + app.getString(R.string.personPath), UrlConfig.SELF_CENTER_URL);
        assertEquals("设置成功！重新打开", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(launcher.getComponent(), started.getComponent());
        // The restart must target the package's launcher component and carry
        // FLAG_ACTIVITY_CLEAR_TOP; the flag is tested as one bit of the flags word, so other flags
        // may be set too.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
