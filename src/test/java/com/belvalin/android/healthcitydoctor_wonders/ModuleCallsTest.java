/*
 * Checks the helper modules: AES and MD5, date arithmetic, JSON unescaping and formatting, image
 * sampling and compression, cookie sync, typed shared preferences and their one-time migration,
 * Gson defaults of two entities, the location helper, and the manifest channel. The tests share
 * only the application from RuntimeEnvironment, whose state Robolectric rebuilds for each test.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import com.belvalin.android.healthcitydoctor_wonders.location.LocationHelper;
import com.belvalin.android.module.crypto.AesUtil;
import com.belvalin.android.module.crypto.Md5Util;
import com.belvalin.android.module.entity.ForwardBean;
import com.belvalin.android.module.entity.NativePermissionBean;
import com.belvalin.android.module.utils.ChannelUtils;
import com.belvalin.android.module.utils.CookieUtils;
import com.belvalin.android.module.utils.DateUtils;
import com.belvalin.android.module.utils.ImageUtil;
import com.belvalin.android.module.utils.JsonUtil;
import com.belvalin.android.module.utils.SharedPrefUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ModuleCallsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aesRoundTripAndMd5() {
        String plain = "{\"user\":\"张医生\",\"pwd\":\"a1b2\"}";
        String secret = AesUtil.encrypt(plain, "doctorKey");
        // Ciphertext must be uppercase hex in whole 32-character groups, that is, whole 16-byte
        // blocks.
        assertTrue(secret, secret.matches("([0-9A-F]{32})+"));
        assertEquals(plain, AesUtil.decrypt(secret, "doctorKey"));
        // With a wrong key the result only has to differ from the plaintext; any other value
        // passes.
        assertNotEquals(plain, AesUtil.decrypt(secret, "otherKey"));
        // An empty text, an empty key or a null ciphertext gives null rather than throwing.
        assertNull(AesUtil.encrypt("", "doctorKey"));
        assertNull(AesUtil.encrypt(plain, ""));
        assertNull(AesUtil.decrypt(null, "doctorKey"));

        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
    }

    @Test
    public void dateArithmetic() throws Exception {
        // 08:00 to 09:30 is 90 minutes, which is 5400000 ms.
        assertEquals(90 * 60 * 1000L, DateUtils.getMillisBetween("2024-03-01 08:00:00", "2024-03-01 09:30:00"));
        // 08:00 to 10:30 is 2.5 hours, written with one decimal place; empty inputs give "0.0".
        assertEquals("2.5", DateUtils.getDecimalHours("08:00", "10:30"));
        assertEquals("0.0", DateUtils.getDecimalHours("", ""));
        java.util.Date now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-01 10:45:00");
        // 08:00 to 10:45 is 2 h 45 min, counted as 2 whole hours; from 08:00 on the day before,
        // the count is 24 + 2 = 26.
        assertEquals(2, DateUtils.getHoursSince("2024-03-01 08:00:00", now));
        assertEquals(26, DateUtils.getHoursSince("2024-02-29 08:00:00", now));
    }

    @Test
    public void jsonUnescapeAndFormat() {
        assertEquals("中\t文", JsonUtil.unescape("\\u4e2d\\t\\u6587"));
        assertThrows(IllegalArgumentException.class, () -> JsonUtil.unescape("\\u4x2d"));
        // Formatting puts each value on its own line and indents one tab per nesting level.
        assertEquals("{\n\t\"a\":[\n\t\t1,\n\t\t2\n\t]\n}", JsonUtil.formatJson("{\"a\":[1,2]}"));
    }

    @Test
    public void imagesAreSampledByTheLongSideAndCompressedUnderMaxBytes() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A 300 x 200 image comes back at full size, while 1920 x 1080 is reduced by a factor of 4
        // on each side to 480 x 270.
        Bitmap small = ImageUtil.loadSampledBitmap(activity, png(300, 200), 0);
        assertEquals(300, small.getWidth());
        assertEquals(200, small.getHeight());
        Bitmap large = ImageUtil.loadSampledBitmap(activity, png(1920, 1080), 0);
        assertEquals(480, large.getWidth());
        assertEquals(270, large.getHeight());

        // Random opaque pixels from a fixed seed compress poorly and the same way on every run, so
        // the JPEG size changes clearly with quality. OR-ing with 0xff000000 sets full alpha.
        int[] colors = new Random(1).ints(300 * 200).map(c -> c | 0xff000000).toArray();
        Bitmap noise = Bitmap.createBitmap(colors, 300, 200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        noise.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        // Qualities 100 and 90 give more bytes than this limit, so the result is the quality-80 JPEG.
        Bitmap compressed = ImageUtil.compressBitmap(noise, jpeg.size());
        // sameAs compares pixels, so the result must exactly match a decode of the quality-80
        // bytes.
        assertTrue(compressed.sameAs(BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size())));
        // A limit that even quality 0 can't meet gives the quality-0 image.
        assertNotNull(ImageUtil.compressBitmap(noise, 1));
    }

    private static Uri png(int width, int height) throws Exception {
        File file = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void syncedCookieIsSetForTheServer() {
        CookieUtils.syncCookie(app, "sid=abc");
        // The cookie is read back for the index page on SERVER_HOST, so syncCookie must store it
        // for that host.
        assertEquals("sid=abc", CookieManager.getInstance().getCookie(UrlConfig.SERVER_HOST + UrlConfig.INDEX_PATH));
    }

    @Test
    public void sharedPrefsKeepTypesAndMigrateOnce() {
        // Each row holds a key, a value and a default of the same type. An int, boolean, float,
        // long and string must each come back equal to what was stored.
        Object[][] values = {{"count", 3, 0}, {"flag", true, false}, {"ratio", 1.5f, 0f}, {"time", 7L, 0L}, {"name", "王", ""}};
        for (Object[] value : values) {
            SharedPrefUtils.put(app, (String) value[0], value[1]);
        }
        for (Object[] value : values) {
            assertEquals(value[1], SharedPrefUtils.get(app, (String) value[0], value[2]));
        }
        // After a null is put, get falls back to the default it is given.
        SharedPrefUtils.put(app, "name", null);
        assertEquals("none", SharedPrefUtils.get(app, "name", "none"));

        // AppApplication migrated once already at start: clear the store to play an older install.
        app.getSharedPreferences(SharedPrefUtils.FILE_NAME, Context.MODE_PRIVATE).edit().clear().putString("user", "new").commit();
        android.content.SharedPreferences old = PreferenceManager.getDefaultSharedPreferences(app);
        // The old default store holds a conflicting user and an extra age. After migration the
        // value already in the new store wins, the missing age is copied across, and the old store
        // is emptied.
        old.edit().putString("user", "old").putInt("age", 40).commit();
        SharedPrefUtils.migrateIfNeeded(app);
        assertEquals("new", SharedPrefUtils.get(app, "user", ""));
        assertEquals(40, SharedPrefUtils.get(app, "age", 0));
        assertTrue(old.getAll().isEmpty());
        old.edit().putInt("age", 41).commit();
        // The second migration copies nothing, even though the old store has a value again, so the
        // move happens only once.
        SharedPrefUtils.migrateIfNeeded(app);
        assertEquals(40, SharedPrefUtils.get(app, "age", 0));
    }

    @Test
    public void gsonEntityDefaults() {
        Gson gson = new Gson();
        // A missing hasNavigation gives true and a missing animate gives push, while an explicit
        // false or null in the JSON overrides them.
        ForwardBean absent = gson.fromJson("{\"type\":\"push\"}", ForwardBean.class);
        assertEquals("true push", absent.isHasNavigation() + " " + absent.getAnimate());
        ForwardBean explicit = gson.fromJson("{\"hasNavigation\":false,\"animate\":null}", ForwardBean.class);
        assertEquals("false null", explicit.isHasNavigation() + " " + explicit.getAnimate());

        NativePermissionBean bean = gson.fromJson("{\"params\":{\"appid\":\"wx1\",\"submerno\":\"88\","
                + "\"username\":\"li\",\"goods_desc\":\"药品\"}}", NativePermissionBean.class);
        // A missing type gives an empty string rather than null. The keys appid, submerno and
        // username map to getAppId, getSubmerNo and getUserName.
        assertEquals("", bean.getType());
        NativePermissionBean.ParamsBean params = bean.getParams();
        assertFalse(params.isHasNavigation());
        assertEquals("wx1 88 li 药品", params.getAppId() + " " + params.getSubmerNo() + " " + params.getUserName() + " " + params.getGoodsDesc());
    }

    @Test
    public void locationHelperAnswersOnceThenStops() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager locations = shadowOf(manager);
        List<String> heard = new ArrayList<>();
        LocationHelper.LocationCallback callback = new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(double latitude, double longitude) {
                heard.add(latitude + "," + longitude);
            }

            @Override
            public void onLocationFailed(int errorCode, String error) {
                heard.add("error " + errorCode);
            }
        };
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A last-known GPS fix stamped with the current time is available, and requestLocation
        // answers with it.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(30.25, 120.5));
        new LocationHelper(app).requestLocation(callback);
        Pages.idle();
        assertEquals("[30.25,120.5]", heard.toString());
        locations.simulateLocation(fix(31.0, 121.0));
        Pages.idle();
        // A later simulated fix is not reported, so the helper answers only once per request.
        assertEquals(1, heard.size());

        for (String provider : manager.getAllProviders()) {
            locations.setProviderEnabled(provider, false);
        }
        // With every provider disabled, the request fails with error code 12.
        new LocationHelper(app).requestLocation(callback);
        Pages.idle();
        assertEquals("[30.25,120.5, error 12]", heard.toString());
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void channelComesFromManifest() {
        // The expected channel value comes from the app manifest used in the test build.
        assertEquals("yantaidoctor", ChannelUtils.getChannel(app, "SD"));
    }
}
