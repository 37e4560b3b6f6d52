package com.solsaro.autopartswharf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.tenlanes.thinktankyoung.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.EncryptUtil;
import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HtmlCurrencyActivity, the H5 container: the page it opens from its caller's extras and the page's handlers. */
@RunWith(RobolectricTestRunner.class)
public class HtmlCurrencyTest {

    static final String BASE = "https://www.sample-host.example/mobile/";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        prefs().edit().putLong("UserId", 1001L).putString("Mobile", "13800000001").putString("Token", "erp-token-1001")
                .putString("UserName", "王师傅").putString("TimUserId", "tim1001").commit();
    }

    static ActivityController<HtmlCurrencyActivity> open(Intent intent) {
        return Robolectric.buildActivity(HtmlCurrencyActivity.class, intent).setup();
    }

    static H5Page page(Activity screen) {
        return new H5Page((WebView) screen.findViewById(R.id.main_webview));
    }

    /** The one argument of the page handler call Java made last, after checking its name. */
    static String lastCallArg(H5Page page, String method) throws Exception {
        JSONObject call = page.lastHandlerCall();
        assertEquals(method, call.getString("method"));
        return new JSONArray(call.getString("data")).getString(0);
    }

    @Test
    public void opensThePageOfItsCallerAndReturnsTheResult() throws Exception {
        // As the chat's price message opens it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HtmlCurrencyActivity.class)
                .putExtra("nextTitle", "价格详情")
                .putExtra("params", "{\"enquiryItem\":{\"enquiryId\":123,\"enquiryType\":\"part\"}}")
                .putExtra("nextPageRightItems", "[{\"type\":\"text\",\"content\":\"详情\",\"level\":\"normal\"}]")
                .putExtra("url", "cart/quoteorderpriceindex/:order");
        HtmlCurrencyActivity screen = open(start).get();
        assertEquals("价格详情", ((TextView) screen.findViewById(R.id.titleNameText)).getText().toString());
        TextView right = screen.findViewById(R.id.btnText);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("详情", right.getText().toString());
        assertEquals(0xFF262626, right.getCurrentTextColor());
        assertEquals(View.GONE, screen.findViewById(R.id.btnText1).getVisibility());
        WebView web = screen.findViewById(R.id.main_webview);
        assertEquals(BASE + "cart/quoteorderpriceindex/:order", shadowOf(web).getLastLoadedUrl());
        assertTrue(screen.dialog.isShowing());

        H5Page page = page(screen);
        page.finished();
        JSONObject data = new JSONObject(lastCallArg(page, "refreshUserData"));
        assertEquals("{\"enquiryItem\":{\"enquiryId\":123,\"enquiryType\":\"part\"}}", data.getString("params"));
        JSONObject user = new JSONObject(EncryptUtil.decrypt(data.getString("userInfo")));
        assertEquals("erp-token-1001", user.getString("token"));
        assertEquals("tim1001", user.getString("timId"));
        assertEquals("android", user.getString("clienttype"));
        assertFalse(screen.dialog.isShowing());
        assertEquals(View.VISIBLE, web.getVisibility());

        right.performClick();
        assertEquals("1", lastCallArg(page, "onClickNavRightButton"));

        page.call("onFinishCallBack", "{\"delta\":2,\"params\":\"ok\"}");
        assertEquals("", lastCallArg(page, "resetPageData"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("{\"delta\":2,\"params\":\"ok\"}", result.getStringExtra("params"));
        assertEquals(1, result.getIntExtra("delta", -1));
    }
}
