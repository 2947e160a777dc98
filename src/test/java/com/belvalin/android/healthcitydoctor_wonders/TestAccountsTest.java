/*
 * Covers the test-account picker reached from the login page. Tapping the account icon starts
 * TestAccountActivity for a result. Its list shows section headers and account rows, and a picked
 * row finishes with RESULT_OK. That result is handed back to MainActivity with receiveResult, and
 * its data must reach the login page's initLoginInfo call. The second test checks that backing out
 * gives RESULT_CANCELED with no intent.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;
import com.belvalin.android.healthcitydoctor_wonders.fragment.LoginFragment;
import com.belvalin.android.module.ui.activity.TestAccountActivity;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TestAccountsTest {

    /**
     * Asks the adapter for the row's view with no view to reuse and reads its text, so every row,
     * header or account, must be a TextView.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void accountIconListsAccountsAndPickedOneGoesToLoginPage() throws Exception {
        MainActivity activity = Pages.startMain().get();
        BaseWebviewFragment login = (BaseWebviewFragment) Pages.open(activity, LoginFragment.newInstance(UrlConfig.LOGIN_URL, false, false));
        login.getView().findViewById(R.id.ivAccount).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TestAccountActivity.class.getName(), started.intent.getComponent().getClassName());
        // Only the low 16 bits are compared: a request started from a support Fragment carries the
        // fragment's index in the upper bits, so the code the activity sees is not 291 itself.
        assertEquals(291, started.requestCode & 0xffff);

        TestAccountActivity accounts = Robolectric.buildActivity(TestAccountActivity.class, started.intent).setup().get();
        ListView list = (ListView) shadowOf(accounts).getContentView();
        ListAdapter adapter = list.getAdapter();
        // Headers sit at 0 and 3, and account rows read name, two spaces, phone; isEnabled shows
        // that the header at 3 cannot be picked while the row at 4 can.
        assertEquals(5, adapter.getCount());
        assertEquals("医生账号", row(list, 0));
        assertEquals("测试医生一  13800000001", row(list, 1));
        assertEquals("管理员账号", row(list, 3));
        assertEquals("测试管理员  13800000003", row(list, 4));
        assertTrue(!adapter.isEnabled(3) && adapter.isEnabled(4));

        shadowOf(list).performItemClick(4);
        assertTrue(accounts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(accounts).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(accounts).getResultIntent());
        Pages.idle();

        // The login page's initLoginInfo data must carry the picked row's phone as username and
        // that account's password.
        JSONObject info = Pages.lastData(login, "initLoginInfo");
        assertEquals("13800000003", info.getString("username"));
        assertEquals("admin1234", info.getString("password"));
    }

    @Test
    public void backFromAccountListReturnsCanceledWithoutData() {
        TestAccountActivity accounts = Robolectric.buildActivity(TestAccountActivity.class).setup().get();
        // Back without a pick sets RESULT_CANCELED and leaves the result intent null, so a caller
        // reading the data must handle null.
        accounts.onBackPressed();
        assertTrue(accounts.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(accounts).getResultCode());
        assertNull(shadowOf(accounts).getResultIntent());
    }
}
