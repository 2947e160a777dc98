/*
 * Runs the app's real start under Robolectric and checks that this build is refused. The launcher
 * activity from the manifest shows a toast and finishes one second later, while AppApplication has
 * still set up the module context, logging and the image loader. The second test calls
 * SignatureUtils.verifySignature directly, first with the test package's own signatures and then
 * with a made-up one put into the shadow package info.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.ImageView;

import com.belvalin.android.healthcitydoctor_wonders.location.SignatureUtils;
import com.belvalin.android.module.BaseModuleApplication;
import com.belvalin.android.module.imageloader.glide.ViewTargets;
import com.belvalin.android.module.imageloader.manager.ModuleManager;
import com.belvalin.android.module.utils.LogUtil;
import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherRefusesThisBuildWithToastAndFinishesAfterOneSecond() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        assertSame(app, AppApplication.getInstance());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the manifest's launch intent rather than named here, so
        // the test follows whichever activity the manifest marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals("当前APP不是官方正版应用！！！即将退出！", ShadowToast.getTextOfLatestToast());
        // The clock moves in two steps, 900 ms and then 100 ms, to pin the finish to the
        // one-second mark: not finishing at 900 ms, finishing by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());

        // The start set the modules up: module context, logger off in this release build, image loader.
        assertSame(app, BaseModuleApplication.getContext());
        assertFalse(LogUtil.debugEnabled);
        ImageView view = new ImageView(app);
        ModuleManager.getInstance().dispatchEvent(ViewTargets.forView(view, R.drawable.guide).build());
        // Glide keeps its request as the target view's tag, so a Request there shows that the
        // dispatched load reached Glide.
        assertTrue(view.getTag() instanceof Request);
    }

    @Test
    public void signatureCheckRefusesThisBuildAndAForeignSignature() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SignatureUtils.verifySignature(app));
        // The package info is changed through the shadow package manager so that verifySignature
        // reads this signature; any signature other than the expected one must also be refused.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee")};
        assertFalse(SignatureUtils.verifySignature(app));
    }
}
