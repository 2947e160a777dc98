/*
 * Launches the manifest's launcher activity with Robolectric's native graphics mode. It draws the
 * window's decor view into a 1080 by 1920 bitmap and writes it to target/start-screen.png. It then
 * advances the main looper by one second and prints the latest toast and whether the activity is
 * finishing. Nothing is asserted; the run only reports.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the device would: the launcher from the manifest's MAIN/LAUNCHER intent, with the
 * real AppApplication, runs its course, prints what the screen showed and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        // Measure and layout are done by hand at exactly 1080 by 1920 so that the drawn view
        // matches the bitmap's size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there or
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The screen was captured before this one-second idle, so the PNG shows the start screen
        // before any delayed finish has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Finished: " + activity.isFinishing());
        System.out.println("Screen saved: " + png.getPath());
    }
}
