package com.solsaro.autopartswharf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.solsaro.autopartswharf.ui.chatim.MyChatActivity;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.html.HtmlQuoteDetailActivity;
import com.solsaro.autopartswharf.ui.main.MainMyFragment;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tenlanes.thinktankyoung.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.config.AppConfig;
import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web tabs of the native home (MainNewActivity): WebFragment's bridge, played by H5Page on the "my" tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5Page.Scripts.class)
public class WebTabPageTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        AppConfig.lastLogoutTime = 0;
        // A stored session; the Token value here is what onStartLogin must later blank.
        prefs().edit().putLong("UserId", 1001L).putString("Mobile", "13800000001").putString("Token", "erp-token-1001")
                .putString("UserName", "王师傅").putString("TimUserId", "tim1001").commit();
    }

    /**
     * Takes the data field of the newest recorded handler call, parses it as a JSON array and
     * returns its first element as a string; with no calls recorded, calls.get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static String lastArg(List<JSONObject> calls) throws Exception {
        return new JSONArray(calls.get(calls.size() - 1).getString("data")).getString(0);
    }

    @Test
    public void theMyTabsPageOpensPagesChatsAndWechatServiceAndLogsOut() throws Exception {
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class)).setup().get();
        home.findViewById(R.id.btn_my).performClick();
        // The click switches fragments, and idling the main looper lets that transaction run
        // before the fragment list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // get() throws NoSuchElementException if the my fragment was not added.
        MainMyFragment my = (MainMyFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainMyFragment).findFirst().get();
        H5Page page = new H5Page(my.getView().findViewById(R.id.main_webview));
        page.finished();
        // The first URL the web view loaded must end with /user.
        assertTrue(page.loads().get(0).endsWith("/user"));

        // nextPageTitle is expected in the intent as nextTitle, and isNotShowTitle as a boolean
        // extra.
        JSONObject next = new JSONObject().put("url", "user/address").put("params", "{\"from\":\"my\"}").put("nextPageTitle", "收货地址")
                .put("isFullScreen", false).put("isNotShowTitle", true);
        page.call("onStartNewPage", next.toString());
        ShadowActivity.IntentForResult sub = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HtmlCurrencyActivity.class.getName(), sub.intent.getComponent().getClassName());
        // Only the low 16 bits are compared because a request started from a fragment carries the
        // fragment's index in the upper bits, so 10000 is the code the fragment itself asked for.
        assertEquals(10000, sub.requestCode & 0xffff);
        assertEquals("user/address", sub.intent.getStringExtra("url"));
        assertEquals("收货地址", sub.intent.getStringExtra("nextTitle"));
        assertTrue(sub.intent.getBooleanExtra("isNotShowTitle", false));
        // A RESULT_OK with a params extra must reach the page as a refreshFromLastPageData call
        // whose first argument is that params string unchanged.
        shadowOf(home).receiveResult(sub.intent, Activity.RESULT_OK, new Intent().putExtra("params", "{\"addressId\":3}"));
        assertEquals("{\"addressId\":3}", lastArg(page.handlerCalls("refreshFromLastPageData")));

        page.call("onStartQuoteInfo", new JSONObject().put("params", "{\"quoteId\":11}").toString());
        sub = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HtmlQuoteDetailActivity.class.getName(), sub.intent.getComponent().getClassName());
        assertEquals("{\"quoteId\":11}", sub.intent.getStringExtra("params"));

        // Chats open once the user is logged in to IM.
        V2TIMManager.getInstance().login("tim1001", "sig", null);
        // A type of 0 must open a one-to-one chat (V2TIM_C2C) and a type of 1 a group chat
        // (V2TIM_GROUP), with id passed on as identify.
        page.call("onChat", new JSONObject().put("id", "tim2002").put("type", 0).toString());
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("tim2002", chat.getStringExtra("identify"));
        assertEquals(V2TIMConversation.V2TIM_C2C, chat.getIntExtra("type", -1));
        page.call("onChat", new JSONObject().put("id", "group-5").put("type", 1).toString());
        assertEquals(V2TIMConversation.V2TIM_GROUP, shadowOf(home).getNextStartedActivity().getIntExtra("type", -1));

        page.call("onShowToast", "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // The count is taken so that the next call can be shown to add no toast: the text No token
        // to validate is expected to be suppressed.
        int toasts = ShadowToast.shownToastCount();
        page.call("onShowToast", "No token to validate");
        assertEquals(toasts, ShadowToast.shownToastCount());
        // onShowDialog and onCloseDialog carry no data; the fragment's dialog field shows whether
        // each took effect.
        page.call("onShowDialog", null);
        assertTrue(my.dialog.isShowing());
        page.call("onCloseDialog", null);
        assertFalse(my.dialog.isShowing());

        // The fields epcName, nickName and wxImage are expected in preferences as CompanyName,
        // NickName and HeadImage.
        page.call("updateUserInfo", new JSONObject().put("epcName", "新汽配店").put("nickName", "小王").put("wxImage", "https://thirdwx.example/head/7.png").toString());
        assertEquals("新汽配店", prefs().getString("CompanyName", ""));
        assertEquals("小王", prefs().getString("NickName", ""));
        assertEquals("https://thirdwx.example/head/7.png", prefs().getString("HeadImage", ""));

        // WeChat customer service, on a WeChat that supports it.
        WechatHost.install();
        Bundle build = new Bundle();
        // This build version must pass the WeChat SDK's support check for the call below to reach
        // the provider.
        build.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 671090490);
        // getInternalMutablePackageInfo edits the package that WechatHost.install registered, so
        // install has to run first.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.tencent.mm").applicationInfo.metaData = build;
        // Registers WechatService under the authority the SDK queries, so onClickWeChatService
        // lands in its query method.
        Robolectric.setupContentProvider(WechatService.class, "com.tencent.mm.sdk.comm.provider");
        page.call("onClickWeChatService", "");
        assertEquals("/openCustomerServiceChat", WechatService.asked.getPath());
        // AppConfig's appId, corpId and url must arrive as the query's selectionArgs, in that
        // order.
        assertEquals(java.util.Arrays.asList(AppConfig.appId, AppConfig.corpId, AppConfig.url), java.util.Arrays.asList(WechatService.args));

        // The message is shown as a toast, the stored Token becomes empty, and the next activity
        // started is the main screen with action logoutaccount.
        page.call("onStartLogin", "登录已失效，请重新登录");
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The default "x" separates an emptied token from a removed key, which would return "x".
        assertEquals("", prefs().getString("Token", "x"));
        Intent logout = nextStarted();
        assertEquals(MainThintankActivity.class.getName(), logout.getComponent().getClassName());
        assertEquals("logoutaccount", logout.getStringExtra("action"));
    }

    /** WeChat's provider that opens a customer-service chat: keeps what the app asked it for. */
    public static class WechatService extends ContentProvider {
        /**
         * Static so the test can read them without a provider instance; each query overwrites
         * both.
         */
        static Uri asked;
        static String[] args;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            asked = uri;
            args = selectionArgs;
            // No cursor is returned; only the recorded request matters to the test.
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
