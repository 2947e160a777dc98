/*
 * Drives the header of the top BaseWebviewFragment through its setHeader bridge call with three
 * JSON messages and checks the views after each. The first, of type init, fills the left, right
 * and title texts and adds a badge. The second, also init, must hide those texts and show a back
 * image, a search box and an image loaded by URL from a local MockWebServer. The third has no type
 * and only swaps the right image, leaving the search box. Each message builds on the state the
 * previous one left, so their order matters.
 */
package com.belvalin.android.healthcitydoctor_wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment;
import com.belvalin.android.module.widget.BadgeView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetHeaderTest {

    @Test
    public void pageSetsItemsTitleSearchAndImages() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 RGB PNG written by ImageIO is the body the server hands out, so the URL image
        // has real bytes to decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        // Port 0 lets the system pick a free port; server.url below gives the actual address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        BaseWebviewFragment page = Pages.top(Pages.startMain().get());
        View header = page.getView();
        ImageView imgRight = header.findViewById(R.id.img_right);

        setHeader(page, "{'type':'init','left':{'type':'title','title':'取消'},"
                + "'right':{'type':'title','title':'保存','mark':true},'titleView':{'type':'title','title':'患者列表'}}");
        assertShown(header, R.id.txt_left, "取消");
        assertShown(header, R.id.txt_right, "保存");
        assertShown(header, R.id.txt_title, "患者列表");
        ViewGroup frame = (ViewGroup) imgRight.getParent();
        // The badge is looked for as the last child of the right image's parent, which is where
        // the 'mark':true message is expected to have added it.
        View badge = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(badge instanceof BadgeView && badge.getVisibility() == View.VISIBLE);

        setHeader(page, "{'type':'init','left':{'type':'back'},'right':{'type':'image','imgUrl':'"
                + server.url("/avatar.png") + "'},'titleView':{'type':'search','placeholder':'搜索患者',"
                + "'searchMethods':{'editingdidend':'onSearch'}}}");
        for (int id : new int[]{R.id.txt_left, R.id.txt_right, R.id.txt_title}) {
            assertEquals("init hides the earlier header", View.GONE, header.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, header.findViewById(R.id.img_left).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_et).getVisibility());
        assertShown(header, R.id.txt_hint, "搜索患者");
        ((EditText) header.findViewById(R.id.et_search)).setText("头痛");
        assertEquals(View.GONE, header.findViewById(R.id.ll_default).getVisibility());
        // The URL image arrives asynchronously, so this polls for up to 15 seconds, idling the
        // main looper between 10 ms sleeps, and stops as soon as a drawable is set.
        for (long end = System.currentTimeMillis() + 15000; imgRight.getDrawable() == null && System.currentTimeMillis() < end; ) {
            Pages.idle();
            Thread.sleep(10);
        }
        assertNotNull("image by URL not loaded", imgRight.getDrawable());
        // takeRequest runs only after the image is set, so it returns at once with the one request
        // the server received.
        assertEquals("/avatar.png", server.takeRequest().getPath());
        server.shutdown();

        Drawable fromUrl = imgRight.getDrawable();
        setHeader(page, "{'right':{'type':'image','imgName':'ic_back'}}");
        assertEquals(View.VISIBLE, imgRight.getVisibility());
        assertEquals("update keeps the rest", View.VISIBLE, header.findViewById(R.id.rl_et).getVisibility());
        assertNotNull(imgRight.getDrawable());
        // assertNotSame compares identity: the image named ic_back must replace the drawable
        // loaded from the URL, not leave it in place.
        assertNotSame(fromUrl, imgRight.getDrawable());
    }

    /** The page's setHeader call; the JSON is written with ' for ". */
    private static void setHeader(BaseWebviewFragment page, String json) throws Exception {
        // Every single quote becomes a double quote, so no value in the messages above may itself
        // contain a quote character.
        Pages.call(page, "setHeader", json.replace('\'', '"'));
    }

    private static void assertShown(View header, int id, String text) {
        // The generic findViewById result is cast to TextView on assignment, so an id of a view of
        // another type fails here with ClassCastException.
        TextView view = header.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(text, view.getText().toString());
    }
}
