/*
 * Checks that a page can ask for another page on the stack to be reloaded: refreshPage requests
 * are kept in the application's list, and when the named page shows again after a pop it loads its
 * refreshUrl and that request is dropped, while a request for a page not shown stays.
 * Pages.LoadLog records each URL a WebView loads, which the checks read.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;


import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;
import com.belvalin.android.module.entity.RefreshPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Pages.LoadLog.class)
public class RefreshPageTest {


    /**
     * Counts the loaded URLs that contain "payCheck"; one extra such load shows the page was
     * loaded again.
     */
    private static int payChecks(BaseWebviewFragment page) {
        int n = 0;
        for (String url : Pages.loaded(page)) {
            n += url.contains("payCheck") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void requestReloadsItsPageWhenItShowsAgain() throws Exception {
        MainActivity activity = Pages.startMain().get();
        Pages.call(Pages.top(activity), "forward", "{\"type\":\"H5\",\"animate\":\"push\",\"toPage\":\"/p.html\"}");
        BaseWebviewFragment p = Pages.top(activity);
        assertEquals(1, payChecks(p));
        Pages.call(p, "forward", "{\"type\":\"H5\",\"animate\":\"push\",\"toPage\":\"/q.html\"}");
        BaseWebviewFragment q = Pages.top(activity);

        Pages.call(q, "refreshPage", "{\"pageUrl\":\"/p.html\",\"refreshUrl\":\"/p.html?r=1\"}");
        Pages.call(q, "refreshPage", "{\"pageUrl\":\"/x.html\",\"refreshUrl\":\"/x.html?r=1\"}");
        List<RefreshPage> requests = AppApplication.getInstance().getRefreshPages();
        assertEquals(2, requests.size());

        Pages.call(q, "forward", "{\"type\":\"H5\",\"animate\":\"pop\",\"toPage\":\"\"}");
        assertSame(p, Pages.top(activity));
        // The refresh URL, resolved against the server, is the second-to-last load, so one load
        // comes after it.
        assertEquals(Pages.SERVER + "/p.html?r=1", Pages.loaded(p).get(Pages.loaded(p).size() - 2));
        assertEquals(2, payChecks(p));
        assertEquals(1, requests.size());
        assertEquals("/x.html", requests.get(0).getPageUrl());
    }
}
