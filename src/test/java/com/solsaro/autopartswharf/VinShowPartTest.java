/*
 * Drives the parts tab of a manual decoding. partsOf opens the 发动机 main group and picks one of its
 * three image groups. The test then checks the diagram size, row selection, a hotspot tap, the
 * left arrow to the neighbouring diagram, the photo viewer for a part, and 提交. Row and hotspot
 * selection agree: tapping a row or a hotspot checks that part and clears the other. 提交 sends the
 * chosen part for enquiry 501, which the test reads from VinRoutes.translations. The returned
 * intent is then delivered to the page kept by VinResultTest, whose WebView is told to refresh.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.ui.html.HtmlShowBigImageByUrlActivity;
import com.solsaro.autopartswharf.ui.vin.VinResultActivity;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.StandInServer;
import standin.VinRoutes;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.VinGroupTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parts tab: the diagram, its parts, hotspots, the image arrows, the part photos and the manual decoding's 提交. */
@RunWith(RobolectricTestRunner.class)
public class VinShowPartTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = VinResultTest.signedIn();
    }

    /** The manual decoding's result screen, on the parts of the 发动机 group's image number index. */
    static VinResultActivity partsOf(int index) throws Exception {
        // The helper waits at each step: for the two main groups, for the three image groups, and
        // for a non-empty parts list.
        VinResultActivity result = VinResultTest.open(0);
        ListView mains = result.findViewById(R.id.vin_query_parent_group);
        await(() -> mains.getAdapter().getCount() == 2);
        mains.performItemClick(null, 0, 0);
        ListView images = result.findViewById(R.id.vin_query_list);
        await(() -> images.getAdapter().getCount() == 3);
        images.performItemClick(null, index, index);
        await(() -> result.findViewById(R.id.list) != null && ((ListView) result.findViewById(R.id.list)).getAdapter().getCount() > 0);
        return result;
    }

    private static int shownWidth(VinResultActivity result) {
        // Returns the width of the bitmap the PhotoView shows, or -1 while no bitmap drawable is
        // set, so callers can wait for a given size.
        PhotoView photo = result.findViewById(R.id.iv_part_location);
        return photo.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() : -1;
    }

    private static VinPartModel row(ListView parts, int i) {
        return (VinPartModel) parts.getAdapter().getItem(i);
    }

    @Test
    public void diagramRowsHotspotsArrowsPhotosAndSubmit() throws Exception {
        VinResultActivity result = partsOf(1);
        ListView parts = result.findViewById(R.id.list);
        assertEquals("11_0201 机油滤清器", ((TextView) result.findViewById(R.id.tv_title_show)).getText().toString());
        // the 2400 px diagram is shown; marks are drawn on it at half size
        await(() -> shownWidth(result) == 2400 || shownWidth(result) == 1200);
        assertEquals(2, parts.getAdapter().getCount());
        assertTrue(row(parts, 0).isCheck());
        parts.performItemClick(null, 1, 1);
        assertTrue(row(parts, 1).isCheck());
        assertFalse(row(parts, 0).isCheck());
        // Once a row is chosen the diagram shown is the marked half-size copy, 1200 px wide.
        assertEquals(1200, shownWidth(result));

        // to the small diagram on the left: its hotspots are in its own pixels
        click(result.findViewById(R.id.iv_switch_left));
        await(() -> "11_0101 气缸盖罩".equals(((TextView) result.findViewById(R.id.tv_title_show)).getText().toString())
                && "11127552281".equals(row(parts, 0).getPart_number()) && shownWidth(result) == 400);
        // The arrow is hidden on this diagram, leaving nothing further to the left.
        assertEquals(View.GONE, result.findViewById(R.id.iv_switch_left).getVisibility());
        assertTrue(row(parts, 0).isCheck());
        PhotoView photo = result.findViewById(R.id.iv_part_location);
        // the second part's rectangle (240,180)-(320,240) of the 400x300 picture
        photo.getOnPhotoTapListener().onPhotoTap(photo, 280f / 400, 210f / 300);
        assertTrue(row(parts, 1).isCheck());
        assertFalse(row(parts, 0).isCheck());

        // the first part's photos
        View first = parts.getAdapter().getView(0, null, parts);
        // The row is built through getView outside the list, so its photo button can be clicked
        // without a layout pass.
        first.findViewById(R.id.iv_real_img).performClick();
        await(() -> shadowOf(result.getApplication()).peekNextStartedActivity() != null);
        Intent photos = nextStarted();
        assertEquals(HtmlShowBigImageByUrlActivity.class.getName(), photos.getComponent().getClassName());
        ArrayList<String> urls = photos.getStringArrayListExtra("imgList");
        assertEquals(1, urls.size());
        // The url starts with the stored ImageServer and ends with the real-photo path for part
        // 11127552281.
        assertTrue(urls.get(0), urls.get(0).startsWith("http://shop-server.example:60002/images/") && urls.get(0).endsWith("/Image/real/bmw/11127552281.png"));

        // 提交 sends the chosen part for the enquiry and hands the enquiry id back to the page
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_bottom_layout).getVisibility());
        result.findViewById(R.id.tv_submit).performClick();
        // Passing result::isFinishing as the condition makes the wait end once 提交 has been
        // answered and the screen closes.
        await(result::isFinishing);
        // VinRoutes.translations holds what the server received, keyed by enquiry id.
        JsonObject sent = VinRoutes.translations.get("501");
        assertEquals("9001", sent.get("enquiryPartId").getAsString());
        assertEquals("11127582245", sent.getAsJsonArray("partList").get(0).getAsJsonObject().get("part_number").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        Intent back = shadowOf(result).getResultIntent();
        assertEquals(501L, back.getLongExtra("enquiryId", 0));
        H5Page page = new H5Page(VinResultTest.page.findViewById(R.id.main_webview));
        // page.finished() runs first. The result is then delivered against the intent recorded by
        // fromPage, and the last script evaluated in the WebView must call refreshFromLastPageData
        // with 501.
        page.finished();
        shadowOf(VinResultTest.page).receiveResult(VinResultTest.started, Activity.RESULT_OK, back);
        assertTrue(page.lastScript(), page.lastScript().contains("refreshFromLastPageData") && page.lastScript().contains("501"));
    }
}
