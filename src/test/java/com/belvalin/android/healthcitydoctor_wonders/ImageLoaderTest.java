/*
 * Exercises the Glide-based image loader against a MockWebServer on this machine. It covers a
 * served PNG loading with progress reports, a drawable resource loading, a 404 showing the error
 * drawable after the set retries, a body of unknown length reporting only its end, and the cache
 * size falling back to a default. Load outcomes are collected in the events list through the
 * StateCallback field. await polls that list while idling the main looper, where the results
 * arrive.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.belvalin.android.module.imageloader.config.CacheConfig;
import com.belvalin.android.module.imageloader.glide.GlideRequestOptions;
import com.belvalin.android.module.imageloader.glide.LoaderType;
import com.belvalin.android.module.imageloader.glide.ProgressResponseBody;
import com.belvalin.android.module.imageloader.glide.ViewTargets;
import com.belvalin.android.module.imageloader.listener.StateCallback;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * Shared by both loads in the first test, so the second load is waited for by a size of 2
     * rather than by a non-empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final StateCallback state = new StateCallback() {
        @Override
        public void onSuccess(Drawable drawable) {
            events.add("success");
        }

        @Override
        public void onFailed(Exception e) {
            events.add("failed");
        }
    };

    /** A server on this machine answering every request with response. */
    private static MockWebServer serve(MockResponse response) throws Exception {
        MockWebServer server = new MockWebServer();
        // A dispatcher returns the same response every time, so repeated requests and retries are
        // all answered, which a queue of enqueued responses would not do.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return response;
            }
        });
        // Port 0 lets the system choose a free port, and the loopback address keeps the server
        // local.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return server;
    }

    /** Glide works on its own threads and answers on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds with a 10 ms sleep each, roughly 15 seconds, before the assertion
        // fails.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Pages.idle();
            Thread.sleep(10);
        }
        assertTrue("image loader did not finish", done.getAsBoolean());
    }

    @Test
    public void loadsServedPngWithProgressAndResourceImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 64 x 48 RGB image is enough, since only its decoding and size matter.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        MockWebServer server = serve(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        String url = server.url("/avatar.png").toString();
        List<String> progress = new ArrayList<>();
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        try {
            ViewTargets.forView(imageView, url).setSize(64, 48).setListener(state)
                    .setProgressCallback((key, percent, finished) -> progress.add(key + " " + percent + " " + finished))
                    .build().start();
            // Progress arrives as key, percent and finished. Waiting for "10000 true" shows the
            // full body is reported as 10000, not 100.
            await(() -> !events.isEmpty() && progress.contains(url + " 10000 true"));
            assertEquals("/avatar.png", server.takeRequest().getPath());
        } finally {
            server.shutdown();
        }
        assertEquals("[success]", events.toString());
        assertNotNull(imageView.getDrawable());

        ImageView resourceView = new ImageView(RuntimeEnvironment.getApplication());
        // The second load takes a resource id instead of a URL, so no server is involved.
        ViewTargets.forView(resourceView, R.drawable.guide).setSize(30, 30).setListener(state).build().start();
        await(() -> events.size() == 2);
        assertEquals("[success, success]", events.toString());
        assertNotNull(resourceView.getDrawable());
    }

    @Test
    public void failedUrlShowsErrorImageAndCallsOnFailed() throws Exception {
        // Every request gets a 404, so each try fails.
        MockWebServer server = serve(new MockResponse().setResponseCode(404));
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        try {
            ViewTargets.forView(imageView, server.url("/missing.png").toString()).setSize(30, 30)
                    .setMaxRetries(2).setErrorRes(R.drawable.ic_back).setListener(state).build().start();
            await(() -> !events.isEmpty());
        } finally {
            server.shutdown();
        }
        assertEquals("[failed]", events.toString());
        // Glide asks the server twice per try (its two http loaders for a String URL): one try and two retries
        assertEquals(2 * 3, server.getRequestCount());
        BitmapDrawable shown = (BitmapDrawable) imageView.getDrawable();
        // The shadow records which resource the bitmap was decoded from, showing that the drawable
        // given to setErrorRes is the one displayed.
        assertEquals(R.drawable.ic_back, shadowOf(shown.getBitmap()).getCreatedFromResId());
    }

    @Test
    public void progressOfABodyOfUnknownLengthIsOnlyItsEnd() throws Exception {
        List<String> progress = new ArrayList<>();
        // A null content type and a length of -1 make the size unknown, although the body holds
        // 3000 bytes.
        ResponseBody body = ResponseBody.create(null, -1, new Buffer().write(new byte[3000]));
        new ProgressResponseBody("k", (key, percent, finished) -> progress.add(percent + " " + finished), body).source().readByteArray();
        // Idling first lets any callback posted to the main looper run before the list is read.
        Pages.idle();
        assertEquals("[10000 true]", progress.toString());
    }

    @Test
    public void cacheSizeFallsBackTo40MiBAndMemoryCacheCanBeSkipped() {
        assertFalse(GlideRequestOptions.skipMemoryCacheOf(true).isMemoryCacheable());
        CacheConfig.Builder builder = new CacheConfig.Builder(LoaderType.GLIDE, null);
        // Zero and negative sizes both give the default of 40 x 1024 x 1024 = 41943040 bytes. A
        // positive size such as 10 MiB is kept as given.
        assertEquals(40L * 1024 * 1024, builder.setSize(0L).build().getSize());
        assertEquals(40L * 1024 * 1024, builder.setSize(-5L).build().getSize());
        assertEquals(10L * 1024 * 1024, builder.setSize(10L * 1024 * 1024).build().getSize());
    }
}
