/*
 * Robolectric tests for three HTML-backed screens: the quote detail opened from a quote list page,
 * the large image viewer opened from a part detail page, and the screen that stores the base
 * address for pages. Each test builds the launching HtmlCurrencyActivity with helpers imported
 * from HtmlCurrencyTest and has its page call a bridge method. It then takes the intent that call
 * started and builds the target activity from it. setUp starts StandInServer and writes a
 * logged-in user to the preferences before every test, so pages get user data and the quote detail
 * has a login to clear. The helpers current and loaded let the viewer tests find the visible
 * picture and wait until the server's image replaces the placeholder.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.html.HtmlQuoteDetailActivity;
import com.solsaro.autopartswharf.ui.html.HtmlShowBigImageByUrlActivity;
import com.solsaro.autopartswharf.ui.html.TestIpConfigActivity;
import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.widget.HackyViewPager;
import com.tenlanes.thinktankyoung.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.common.EncryptUtil;
import standin.StandInServer;

import static com.solsaro.autopartswharf.HtmlCurrencyTest.BASE;
import static com.solsaro.autopartswharf.HtmlCurrencyTest.lastCallArg;
import static com.solsaro.autopartswharf.HtmlCurrencyTest.loadedPage;
import static com.solsaro.autopartswharf.HtmlCurrencyTest.page;
import static com.solsaro.autopartswharf.HtmlCurrencyTest.started;
import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quote detail, the big picture viewer and the H5 address setting. */
@RunWith(RobolectricTestRunner.class)
public class HtmlScreensTest {

    /**
     * Base of the picture URLs passed to onClickPreviewPhoto. The queries n=1, n=2 and n=3 make
     * three distinct URLs for the same picture.
     */
    static final String IMAGES = "http://shop-server.example:60002/images/";

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, so every test begins with its server running.
        StandInServer.start();
        // These values reach the pages. The token erp-token-1001 is checked later inside the
        // decrypted userInfo, and UserId 1001 is checked as reset to 0 after onStartLogin. commit
        // writes synchronously, so the values are in place before the activities read them.
        prefs().edit().putLong("UserId", 1001L).putString("Mobile", "13800000001").putString("Token", "erp-token-1001")
                .putString("UserName", "王师傅").putString("TimUserId", "tim1001").commit();
    }

    /** The quote detail as a page of HtmlCurrencyActivity opens it through onStartQuoteInfo. */
    private static HtmlQuoteDetailActivity quoteDetail() throws Exception {
        HtmlCurrencyActivity list = loadedPage("cart/quoteorderlist");
        // The params value is a JSON string nested inside the JSON argument, which is why it is
        // escaped twice. It reaches both tabs unparsed as {"quoteId":9}.
        page(list).call("onStartQuoteInfo", "{\"params\":\"{\\\"quoteId\\\":9}\"}");
        ShadowActivity.IntentForResult start = started(list, HtmlQuoteDetailActivity.class);
        // setup runs create, start and resume, so both web views have already loaded their URLs
        // when the helper returns.
        return Robolectric.buildActivity(HtmlQuoteDetailActivity.class, start.intent).setup().get();
    }

    @Test
    public void quoteDetailShowsBothTabsWithTheUserAndReturnsItsResult() throws Exception {
        HtmlQuoteDetailActivity detail = quoteDetail();
        WebView quote = detail.findViewById(R.id.main_webview);
        WebView order = detail.findViewById(R.id.main_webview_order);
        // The two tabs load the same page path and differ only in the :quote or :order suffix.
        assertEquals(BASE + "cart/quoteorderindex/:quote", shadowOf(quote).getLastLoadedUrl());
        assertEquals(BASE + "cart/quoteorderindex/:order", shadowOf(order).getLastLoadedUrl());
        // The loading dialog is up while the pages load. It is checked again only after both tabs
        // have reported finished.
        assertTrue(detail.dialog.isShowing());
        H5Page quotePage = new H5Page(quote);
        H5Page orderPage = new H5Page(order);
        for (H5Page page : new H5Page[]{quotePage, orderPage}) {
            // Finishing a page makes the activity push refreshUserData into it. userInfo arrives
            // encrypted, so it is decrypted with EncryptUtil to reach the token.
            page.finished();
            JSONObject data = new JSONObject(lastCallArg(page, "refreshUserData"));
            assertEquals("{\"quoteId\":9}", data.getString("params"));
            assertEquals("erp-token-1001", new JSONObject(EncryptUtil.decrypt(data.getString("userInfo"))).getString("token"));
        }
        assertFalse(detail.dialog.isShowing());

        // The quote tab shows first and the order tab is hidden. view_order and view_custom switch
        // which of the two is visible.
        assertEquals(View.VISIBLE, quote.getVisibility());
        assertEquals(View.GONE, order.getVisibility());
        detail.findViewById(R.id.view_order).performClick();
        assertEquals(View.GONE, quote.getVisibility());
        assertEquals(View.VISIBLE, order.getVisibility());
        detail.findViewById(R.id.view_custom).performClick();
        assertEquals(View.VISIBLE, quote.getVisibility());

        // The title bar's right button is forwarded only to the quote page, with the argument "1".
        detail.findViewById(R.id.btnText).performClick();
        assertEquals("1", lastCallArg(quotePage, "onClickNavRightButton"));

        // Either tab can open a child page. url, nextPageTitle and params become the extras url,
        // nextTitle and params of the started HtmlCurrencyActivity.
        orderPage.call("onStartNewPage", "{\"url\":\"cart/orderconfirm\",\"nextPageTitle\":\"确认下单\",\"params\":\"{\\\"orderId\\\":4}\"}");
        ShadowActivity.IntentForResult next = started(detail, HtmlCurrencyActivity.class);
        // Request code 10000 is what routes the child's result back to this activity.
        assertEquals(10000, next.requestCode);
        assertEquals("cart/orderconfirm", next.intent.getStringExtra("url"));
        assertEquals("确认下单", next.intent.getStringExtra("nextTitle"));
        assertEquals("{\"orderId\":4}", next.intent.getStringExtra("params"));
        // A successful child result is relayed to both tabs through refreshFromLastPageData, and
        // the detail itself stays open.
        shadowOf(detail).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("params", "{\"ordered\":true}"));
        assertEquals("{\"ordered\":true}", lastCallArg(quotePage, "refreshFromLastPageData"));
        assertEquals("{\"ordered\":true}", lastCallArg(orderPage, "refreshFromLastPageData"));
        assertFalse(detail.isFinishing());

        // onFinishCallBack closes the detail with RESULT_OK and passes its argument on, unchanged,
        // as params to the opener.
        quotePage.call("onFinishCallBack", "{\"quoteId\":9,\"state\":\"done\"}");
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("{\"quoteId\":9,\"state\":\"done\"}", shadowOf(detail).getResultIntent().getStringExtra("params"));
    }

    @Test
    public void quoteDetailClosesForAChildsDeltaAndForAnExpiredLogin() throws Exception {
        HtmlQuoteDetailActivity detail = quoteDetail();
        // An empty argument is not JSON, so nothing starts and a toast reports the bad format
        // instead.
        new H5Page((WebView) detail.findViewById(R.id.main_webview)).call("onStartNewPage", "");
        assertEquals("传参格式错误", ShadowToast.getTextOfLatestToast());
        new H5Page((WebView) detail.findViewById(R.id.main_webview)).call("onStartNewPage", "{\"url\":\"cart/orderconfirm\"}");
        ShadowActivity.IntentForResult next = started(detail, HtmlCurrencyActivity.class);
        // delta 2 asks to close two levels. This detail closes and passes delta 1 upward, one less
        // than it received.
        shadowOf(detail).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("params", "{}").putExtra("delta", 2));
        assertTrue(detail.isFinishing());
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("delta", -1));

        // A fresh detail is needed because the first one has finished.
        HtmlQuoteDetailActivity other = quoteDetail();
        // onStartLogin from either tab logs out: UserId is reset to 0, the login screen opens and
        // the detail finishes.
        new H5Page((WebView) other.findViewById(R.id.main_webview_order)).call("onStartLogin", "");
        assertEquals(0L, prefs().getLong("UserId", -1L));
        started(other, LoginAutoActivity.class);
        assertTrue(other.isFinishing());
    }

    /** The viewer as a page's onClickPreviewPhoto opens it. */
    private static HtmlShowBigImageByUrlActivity viewer(String shopName) throws Exception {
        HtmlCurrencyActivity page = loadedPage("cart/partdetail");
        // The watermark field is added only when a shop name is given, so viewer(null) tests the
        // unmarked path.
        String watermark = shopName == null ? "" : ",\"shopWatermarkName\":\"" + shopName + "\"";
        // index 1 on the first entry sets the starting position, which is the second of the three
        // pictures.
        page(page).call("onClickPreviewPhoto", "[{\"base64OrUrl\":\"url\",\"url\":\"" + IMAGES + "splash.png?n=1\",\"index\":1" + watermark + "},"
                + "{\"base64OrUrl\":\"url\",\"url\":\"" + IMAGES + "splash.png?n=2\"},"
                + "{\"base64OrUrl\":\"url\",\"url\":\"" + IMAGES + "splash.png?n=3\"}]");
        Intent start = started(page, HtmlShowBigImageByUrlActivity.class).intent;
        // visible() attaches the window, so the pager's fragment views are laid out and can load
        // their pictures.
        return Robolectric.buildActivity(HtmlShowBigImageByUrlActivity.class, start).setup().visible().get();
    }

    /** The picture of the page the pager shows. */
    private static PhotoView current(HtmlShowBigImageByUrlActivity viewer) {
        HackyViewPager pager = viewer.findViewById(R.id.pager);
        // A FragmentPagerAdapter tags each fragment android:switcher:<pager id>:<position>, so
        // this tag finds the fragment at the current item.
        android.support.v4.app.Fragment page = viewer.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        return page.getView().findViewById(R.id.image);
    }

    /** The server's picture (90 x 160), not the square placeholder. */
    private static boolean loaded(PhotoView image) {
        // Tells the picture from the placeholder by shape alone. The server picture is 90 wide by
        // 160 high, taller than wide, while a square placeholder has equal sides and so counts as
        // not loaded.
        return image.getDrawable() != null && image.getDrawable().getIntrinsicHeight() > image.getDrawable().getIntrinsicWidth();
    }

    @Test
    public void bigImagesPageFromTheGivenPositionAndATapCloses() throws Exception {
        HtmlShowBigImageByUrlActivity viewer = viewer(null);
        HackyViewPager pager = viewer.findViewById(R.id.pager);
        TextView indicator = viewer.findViewById(R.id.indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The indicator shows the 1-based position over the count, so item 1 of 3 reads "2/3".
        assertEquals("2/3", indicator.getText().toString());
        PhotoView second = current(viewer);
        await(() -> loaded(second));
        // Without a watermark, the loaded picture is shown as the loader's own drawable rather
        // than a copied BitmapDrawable.
        assertFalse(second.getDrawable() instanceof BitmapDrawable);
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
        PhotoView third = current(viewer);
        await(() -> loaded(third));
        // A tap on the picture closes the viewer.
        third.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theShopNameIsDrawnOnTheImageWhenThePageAsks() throws Exception {
        HtmlShowBigImageByUrlActivity viewer = viewer("测试汽配店");
        PhotoView image = current(viewer);
        // Both conditions are awaited: the copied, marked bitmap replaces the drawable only after
        // the server's picture has arrived.
        await(() -> image.getDrawable() instanceof BitmapDrawable && loaded(image));
        // The picture at its own size, copied so that the name can be drawn on it (Glide's own drawable is not a BitmapDrawable).
        android.graphics.Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // 90 x 160 is the server picture's own size, so drawing the name does not rescale it.
        assertEquals(90, shown.getWidth());
        assertEquals(160, shown.getHeight());
        // The copy must be mutable for a Canvas to draw the name onto it.
        assertTrue(shown.isMutable());
    }

    @Test
    public void theH5AddressIsStoredAndTheNextPageUsesIt() throws Exception {
        // As the query tab's address button opens it.
        TestIpConfigActivity setting = Robolectric.buildActivity(TestIpConfigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestIpConfigActivity.class)).setup().get();
        assertEquals("html链接基地址设置", ((TextView) setting.findViewById(R.id.titleNameText)).getText().toString());
        EditText address = setting.findViewById(R.id.et_link_address);
        // Before anything is saved, the field shows the current base, BASE.
        assertEquals(BASE, address.getText().toString());
        address.setText("https://h5.sample-host.example/m/");
        // Submit stores the text under the baseHtmlUrl preference and confirms with a toast.
        setting.findViewById(R.id.btn_submit).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("https://h5.sample-host.example/m/", prefs().getString("baseHtmlUrl", ""));

        // The query tab's VIN input opens its page at the new address.
        HtmlCurrencyActivity page = Robolectric.buildActivity(HtmlCurrencyActivity.class, new Intent(RuntimeEnvironment.getApplication(), HtmlCurrencyActivity.class)
                .putExtra("url", "main/inputvinparse").putExtra("nextTitle", "输入车架号")).setup().get();
        // The url extra is appended directly to the stored base, which ends in a slash, giving
        // .../m/main/inputvinparse.
        assertEquals("https://h5.sample-host.example/m/main/inputvinparse", shadowOf((WebView) page.findViewById(R.id.main_webview)).getLastLoadedUrl());

        // Built without an intent, the screen still shows the saved address, so it reads the value
        // from the preferences and not from an extra.
        TestIpConfigActivity again = Robolectric.buildActivity(TestIpConfigActivity.class).setup().get();
        EditText shown = again.findViewById(R.id.et_link_address);
        assertEquals("https://h5.sample-host.example/m/", shown.getText().toString());
    }
}
