package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForwardTest {

    private static String h5(String animate, String toPage, String more) {
        return "{\"type\":\"H5\",\"animate\":\"" + animate + "\",\"toPage\":\"" + toPage + "\"" + more + "}";
    }

    private static String lastUrl(BaseWebviewFragment page) {
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    @Test
    public void pushPresentAndPopBackToPages() throws Exception {
        MainActivity activity = Pages.startMain().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        BaseWebviewFragment tab = Pages.top(activity);

        // A tab page pushes a page on top of the main screen, in the activity's manager.
        Pages.call(tab, "forward", h5("push", "/a.html", ",\"hasNavigation\":true"));
        BaseWebviewFragment a = Pages.top(activity);
        assertNotSame(tab, a);
        assertSame(manager, a.getFragmentManager());
        assertEquals(Pages.SERVER + "/a.html", a.url);
        assertEquals(View.VISIBLE, a.getView().findViewById(R.id.ll_title).getVisibility());

        // A pushed page pushes another on top of itself; present loads in the same view.
        Pages.call(a, "forward", h5("push", "/b.html?x=1", ",\"hasNavigation\":false"));
        BaseWebviewFragment b = Pages.top(activity);
        assertEquals(3, manager.getFragments().size());
        assertEquals(View.GONE, b.getView().findViewById(R.id.ll_title).getVisibility());
        Pages.call(b, "forward", h5("present", "/c.html", ""));
        assertSame(b, Pages.top(activity));
        assertEquals(Pages.SERVER + "/c.html", lastUrl(b));

        // pop to toPage (matched before '?') with "*": back to /a.html, which reloads its own url.
        Pages.call(b, "forward", h5("pop", "/a.html?y=2", ",\"refreshUrl\":\"*\""));
        assertSame(a, Pages.top(activity));
        assertEquals(2, manager.getFragments().size());
        assertEquals(a.url, lastUrl(a));

        // Plain pop goes back one.
        Pages.call(a, "forward", h5("push", "/b.html", ""));
        Pages.call(Pages.top(activity), "forward", h5("pop", "", ""));
        assertSame(a, Pages.top(activity));

        // pop to the tab page with a path: the tab page loads SERVER_HOST + path.
        Pages.call(a, "forward", h5("pop", UrlConfig.INDEX_PATH, ",\"refreshUrl\":\"/r.html\""));
        assertSame(tab, Pages.top(activity));
        assertEquals(1, manager.getFragments().size());
        assertEquals(Pages.SERVER + "/r.html", lastUrl(tab));
    }
}
