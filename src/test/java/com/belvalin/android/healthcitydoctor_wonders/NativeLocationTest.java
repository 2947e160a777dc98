/*
 * Asks for the location three times through the page's nativePermission bridge and checks the
 * latitude and longitude answered to "cb" in each device state: permission denied, a GPS fix
 * available, and location switched off. The states are set through Robolectric's permission and
 * location-manager shadows, so order matters: each step builds on the permission and provider left
 * by the one before.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;

import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativeLocationTest {
    private static final String ASK = "{\"type\":\"location\",\"callBackMethod\":\"cb\"}";

    @Test
    public void locationAnswersFixDenialAndLocationOff() throws Exception {
        BaseWebviewFragment page = Pages.top(Pages.startMain().get());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));

        app.denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Pages.call(page, "nativePermission", ASK);
        assertEquals("您拒绝了定位权限！", ShadowToast.getTextOfLatestToast());
        // A denial still answers the page, with both coordinates as empty strings.
        assertPlace(page, "", "");

        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        // With permission granted and GPS on, the answer carries this fix.
        device.simulateLocation(fix);
        Pages.call(page, "nativePermission", ASK);
        assertPlace(page, "30.25", "120.5");

        device.setLocationEnabled(false);
        Pages.call(page, "nativePermission", ASK);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("定位失败", shadowOf(dialog).getTitle().toString());
        // While the dialog is open nothing new has reached the page, so the last answer is still
        // the earlier fix.
        assertPlace(page, "30.25", "120.5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before the empty answer is read.
        Pages.idle();
        assertPlace(page, "", "");
    }

    /**
     * Reads the last message to the page, fails unless it went to "cb", and compares both
     * coordinates as text.
     */
    private static void assertPlace(BaseWebviewFragment page, String latitude, String longitude) throws Exception {
        JSONObject place = Pages.lastData(page, "cb");
        assertEquals(latitude, place.getString("latitude"));
        assertEquals(longitude, place.getString("longitude"));
    }
}
