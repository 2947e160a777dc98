/*
 * Checks that header buttons set up by a page's setHeader call either report back to that page or
 * navigate. A detail page is pushed over the tab page, and setHeader is called with title, image
 * and search, and back headers. After each click, the handler name (and, for search, the typed
 * text) is read from the last message the page received. Finally four pages are pushed and a back
 * button with a backUrl is clicked, to see the stack unwind to that page.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belvalin.android.healthcitydoctor_wonders.activity.MainActivity;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderClickTest {

    @Test
    public void clicksCallThePageOrGoBack() throws Exception {
        MainActivity activity = Pages.startMain().get();
        BaseWebviewFragment tab = Pages.top(activity);
        // A pushed page is used so that the later back click has a page below it to return to.
        Pages.call(tab, "forward", "{\"type\":\"H5\",\"toPage\":\"/pages/detail.html\",\"animate\":\"push\"}");
        BaseWebviewFragment page = Pages.top(activity);
        assertNotSame(tab, page);

        call(page, "setHeader", "{'type':'init','left':{'type':'title','title':'关闭','callBackMethod':'onLeft'},"
                + "'right':{'type':'title','title':'保存','callBackMethod':'onRight'},"
                + "'titleView':{'type':'title','title':'详情','callBackMethod':'onTitle'}}");
        assertEquals("onLeft", click(page, R.id.txt_left).getString("handlerName"));
        assertEquals("onRight", click(page, R.id.txt_right).getString("handlerName"));
        assertEquals("onTitle", click(page, R.id.txt_title).getString("handlerName"));

        // Each init call replaces the previous header. Here the left slot becomes an image and the
        // title slot a search box, so the callbacks now sit on img_left and et_search.
        call(page, "setHeader", "{'type':'init','left':{'type':'image','imgName':'ic_back','callBackMethod':'onMenu'},"
                + "'titleView':{'type':'search','placeholder':'搜索','callBackMethod':'onSearchTap',"
                + "'searchMethods':{'editingdidend':'onSearchDone'}}}");
        assertEquals("onMenu", click(page, R.id.img_left).getString("handlerName"));
        EditText search = page.getView().findViewById(R.id.et_search);
        search.setText("感冒");
        JSONObject tap = click(page, R.id.et_search);
        assertEquals("onSearchTap", tap.getString("handlerName"));
        assertEquals("感冒", tap.getString("data"));
        // The search action fires the editingdidend method named in searchMethods, and its data
        // carries the box text under inputValue. The tap, by contrast, sends the text directly as
        // data.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("感冒", Pages.lastData(page, "onSearchDone").getString("inputValue"));

        call(page, "setHeader", "{'type':'init','left':{'type':'back'}}");
        page.getView().findViewById(R.id.img_left).performClick();
        Pages.idle();
        assertSame(tab, Pages.top(activity));

        // back with a backUrl pops back to that page and stops there.
        for (String path : new String[]{"/a.html", "/x.html", "/b.html", "/c.html"}) {
            // After this loop the stack is tab, /a, /x, /b, /c. A backUrl of /x.html must skip /b
            // and stop at /x, not go on to /a or the tab.
            Pages.call(Pages.top(activity), "forward", "{\"type\":\"H5\",\"toPage\":\"" + path + "\",\"animate\":\"push\"}");
        }
        page = Pages.top(activity);
        call(page, "setHeader", "{'type':'init','left':{'type':'back','backUrl':'/x.html'}}");
        page.getView().findViewById(R.id.img_left).performClick();
        Pages.idle();
        assertEquals(Pages.SERVER + "/x.html", Pages.top(activity).url);
    }

    /** The page's call; the JSON is written with ' for ". */
    private static void call(BaseWebviewFragment page, String handler, String json) throws Exception {
        Pages.call(page, handler, json.replace('\'', '"'));
    }

    /** Clicks the header view (idling after it, as the click listener debounces) and returns what the page got. */
    private static JSONObject click(BaseWebviewFragment page, int id) throws Exception {
        page.getView().findViewById(id).performClick();
        Pages.idle();
        return Pages.lastMessage(page);
    }
}
