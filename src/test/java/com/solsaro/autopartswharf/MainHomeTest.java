/*
 * Drives MainNewActivity under Robolectric against StandInServer and the static V2TIMManager. It
 * covers the tabs, index intents and the back key, the shop-choice result, the IM login and unread
 * badge, the query tiles and camera permission, and the web tabs with their error retry. It also
 * covers the update dialog and its download, the car-bean tasks and message notifications. setUp
 * restarts the server, empties FileProvider's static root cache, logs the IM manager out and
 * clears its listeners, then seeds the preferences for user 1001. Tests build the home either
 * directly (home) or through the shop page's result (homeAfterShopChoice), and idle pumps the main
 * looper so asynchronous work can land.
 */
package com.solsaro.autopartswharf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsaro.autopartswharf.ui.capture.CaptureActivity;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.main.MainCarFragment;
import com.solsaro.autopartswharf.ui.main.MainMessageFragment;
import com.solsaro.autopartswharf.ui.main.MainMyFragment;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.ui.main.MainQueryFragment;
import com.solsaro.autopartswharf.ui.main.MainQuoteFragment;
import com.solsaro.autopartswharf.ui.main.MainSearchPartActivity;
import com.solsaro.autopartswharf.ui.main.MainSearchSpecActivity;
import com.solsaro.autopartswharf.widget.CheckVersionDialog;
import com.solsaro.autopartswharf.widget.MainCarBeanShowDialog;
import com.solsaro.autopartswharf.widget.MainShowGuideDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tenlanes.thinktankyoung.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The native home MainNewActivity, as the one-key login starts it (extra isNeedBindShop) and as
 * "index" intents reach it: its tabs, the shop choice and what loads after it, the query tab's
 * tiles, the web tabs, the update check with its download, the car-bean tasks and the message
 * notification.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {

    /**
     * Saved as baseHtmlUrl in setUp; every web tab's loaded URL is expected to be this prefix plus
     * the page path.
     */
    private static final String BASE = "https://h5.sample-host.example/mobile/";
    /**
     * updateOffered replaces this with a server started from a changed seed, so request checks
     * must read the current instance.
     */
    private StandInServer server;
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        forgetFileProviderRoots();
        // lastLogoutTime is static, so it is reset here to keep a value set by an earlier test
        // from carrying over.
        app.config.AppConfig.lastLogoutTime = 0;
        // The IM stand-in is static: nobody is logged in at the start of a test.
        V2TIMManager.getInstance().initSDK(application, 1400339730, new V2TIMSDKConfig(), null);
        // Logging out here means a test starts with no IM user; tests that need tim1001 logged in
        // either log in themselves or wait for the home to do it.
        V2TIMManager.getInstance().logout(null);
        // msgListeners keeps listeners added by homes of earlier tests; emptying it lets the
        // notification test reach only the listeners of its own home.
        java.lang.reflect.Field listeners = V2TIMManager.class.getDeclaredField("msgListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(V2TIMManager.getInstance())).clear();
        // The user of the one-key login, with the H5 address set in TestIpConfigActivity.
        prefs().edit().putLong("UserId", 1001L).putString("Mobile", "13800000001").putString("Token", "erp-token-1001")
                .putString("LsToken", "ls-1001").putString("UserName", "王师傅").putString("TimUserId", "tim1001")
                .putString("baseHtmlUrl", BASE).commit();
    }

    @After
    public void tearDown() throws Exception {
        // updateOffered points the server at a temporary seed through this property; clearing it
        // keeps that seed out of later tests.
        System.clearProperty("standin.seed");
        forgetFileProviderRoots();
    }

    /** FileProvider keeps each authority's roots (a test's app folders) in a static cache: before and after these tests it starts empty. */
    private static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map of the support FileProvider, so it is reached by
        // reflection and shared by every test in the class loader.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * setup() runs the activity through create, start, resume and visible. With isNeedBindShop
     * true it first asks for the shop page, which homeAfterShopChoice checks. With false it loads
     * the home at once, and the tabs test sees the stored token refreshed.
     */
    private ActivityController<MainNewActivity> home(boolean needBindShop) {
        Intent start = new Intent(application, MainNewActivity.class).putExtra("isNeedBindShop", needBindShop);
        return Robolectric.buildActivity(MainNewActivity.class, start).setup();
    }

    /** The one-key login's start: the shop page is asked for (request 100) and answers OK. */
    private ActivityController<MainNewActivity> homeAfterShopChoice() throws Exception {
        ActivityController<MainNewActivity> home = home(true);
        ShadowActivity shadow = shadowOf(home.get());
        // The shop page is started after asynchronous work, so the helper waits until a for-result
        // start is recorded before taking it.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult shop = shadow.getNextStartedActivityForResult();
        assertEquals(100, shop.requestCode);
        assertEquals(HtmlCurrencyActivity.class.getName(), shop.intent.getComponent().getClassName());
        assertEquals("main/confirmjoinshop", shop.intent.getStringExtra("url"));
        // params is JSON text; matching a substring tolerates other fields around the phone
        // number.
        assertTrue(shop.intent.getStringExtra("params").contains("\"userPhone\":\"13800000001\""));
        // Drops plain starts made so far, so each later nextStarted returns only what happens
        // after the shop result.
        shadowOf(application).clearNextStartedActivities();
        // Delivering RESULT_OK for request 100 lets the home go on loading; the tests that follow
        // wait on the badge, tokens, dialogs and tip it produces.
        shadow.receiveResult(shop.intent, Activity.RESULT_OK, new Intent());
        return home;
    }

    /**
     * Twenty rounds, each advancing the main looper by 10 ms and sleeping 5 ms of real time, give
     * about 200 ms of looper time and 100 ms of wall time. This lets posted UI work and background
     * calls to the server both finish.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    private static boolean selected(Activity home, int id) {
        return home.findViewById(id).isSelected();
    }

    /**
     * The tab on screen is the first fragment that is added and not hidden; null when there is
     * none, which makes the instanceof checks fail.
     */
    private static Fragment shown(MainNewActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Another IM user sends a text to a user or a group (the stand-in keeps one login at a time). */
    private static void imSend(String from, String to, String group, String text) throws Exception {
        // The manager holds one login at a time, so the sender logs in, sends and logs out again;
        // anyone who must be logged in afterwards has to log in after these calls.
        V2TIMManager.getInstance().login(from, "sig", null);
        // With a null receiver and a group ID the text goes to the group; with a user ID and a
        // null group it is a one-to-one message.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text), to, group, 0, false, null, null);
        idle();
        V2TIMManager.getInstance().logout(null);
    }

    @Test
    public void tabsSwitchIndexIntentsSelectAndBackReturnsToTheFirstThenLeaves() throws Exception {
        // home(false) skips the shop page, and the home exchanges the stored token for a new one.
        // The test waits for Token to change, then compares it with the server's record for user
        // 1001.
        ActivityController<MainNewActivity> controller = home(false);
        MainNewActivity home = controller.get();
        // Without the shop choice the token is refreshed.
        await(() -> !"erp-token-1001".equals(prefs().getString("Token", "")));
        assertEquals(server.user("userId", "1001").get("token").getAsString(), prefs().getString("Token", ""));
        assertTrue(shown(home) instanceof MainQueryFragment);
        assertTrue(selected(home, R.id.btn_main));

        // The arrays pair each bottom button with the fragment it shows; btn_main is last so the
        // loop ends back on the query tab.
        int[] buttons = {R.id.btn_quote, R.id.btn_message, R.id.btn_car, R.id.btn_my, R.id.btn_main};
        Class<?>[] tabs = {MainQuoteFragment.class, MainMessageFragment.class, MainCarFragment.class, MainMyFragment.class, MainQueryFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            idle();
            assertTrue(tabs[i].isInstance(shown(home)));
            // After each click exactly the clicked button is selected and the other four are not.
            for (int b : buttons) assertEquals(b == buttons[i], selected(home, b));
        }

        // index 1..5 names the tab; 4 is the cart.
        controller.newIntent(new Intent(application, MainNewActivity.class).putExtra("index", 4));
        idle();
        assertTrue(shown(home) instanceof MainCarFragment);
        assertTrue(selected(home, R.id.btn_car));

        // On a tab other than the query tab, back is consumed (true is returned) and switches to
        // the query tab instead of leaving.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertTrue(shown(home) instanceof MainQueryFragment);
        assertTrue(selected(home, R.id.btn_main));
        assertFalse(selected(home, R.id.btn_car));

        // On the query tab the first back press only shows the exit toast; the activity keeps
        // running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        HomePageTest.backLeaves(home);
    }

    @Test
    public void afterTheShopChoiceTheHomeLoadsLogsIntoImAndStoresTheSplashAd() throws Exception {
        // What waits for the user at the IM service: a notice, two messages in an inquiry group the
        // server knows and one in a group it does not.
        V2TIMManager.getInstance().login("tim1001", "sig", null);
        // Marks every conversation tim1001 already has as read, so the badge later counts only the
        // messages sent below.
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) {
                    if (c.getType() == V2TIMConversation.V2TIM_GROUP) V2TIMManager.getMessageManager().markGroupMessageAsRead(c.getGroupID(), null);
                    else V2TIMManager.getMessageManager().markC2CMessageAsRead(c.getUserID(), null);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        idle();
        V2TIMManager.getInstance().logout(null);
        imSend("tim1001", null, "G1001", "求购刹车片");
        imSend("tim1001", null, "G9999", "你好");
        imSend("iqpmt_system_msg", "tim1001", null, "店铺认证已通过");
        imSend("kf1002", null, "G1001", "有货");
        imSend("kf1002", null, "G1001", "报价已发");
        imSend("kf1002", null, "G9999", "在吗");
        // Saved before the home starts; later the IM side must hold this value as the offline push
        // token.
        prefs().edit().putString("huaweiRegId", "hw-token-1001").commit();

        MainNewActivity home = homeAfterShopChoice().get();
        // The badge turns visible only once the unread count is loaded, so the test waits for that
        // before reading the number.
        await(() -> home.findViewById(R.id.unread_msg_number).getVisibility() == View.VISIBLE);
        assertEquals("3", text(home, R.id.unread_msg_number));
        assertEquals("tim1001", V2TIMManager.getInstance().getLoginUser());
        String sig = prefs().getString("UserSig", "");
        // The saved signature is "sig-" followed by 32 more characters, 4 + 32 = 36.
        assertTrue(sig.startsWith("sig-") && sig.length() == 36);
        // dhToken and splashImage come from separate calls, so the test waits until both are
        // saved.
        await(() -> !prefs().getString("dhToken", "").isEmpty() && !prefs().getString("splashImage", "").isEmpty());
        assertEquals(server.user("userId", "1001").get("dhToken").getAsString(), prefs().getString("dhToken", ""));
        assertEquals("http://shop-server.example:60002/images/splash.png", prefs().getString("splashImage", ""));
        assertEquals(3, prefs().getInt("splashImageDuration", 0));
        // The push token went to the IM stand-in, which keeps it.
        await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("setOfflinePushToken success")));
        // What setOfflinePushToken handed over equals the huaweiRegId saved before the home
        // started.
        assertEquals("hw-token-1001", com.tencent.imsdk.v2.ImService.pushToken(27252L));
        // The update check sends the installed version, 1.0.0, in its JSON body.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/api/zk/garage/appUpdate.jhtml") && r.contains("\"version\":\"1.0.0\"")));
        // The query tab shows the car-bean tip.
        await(() -> home.findViewById(R.id.ll_tip_bean).getVisibility() == View.VISIBLE);
        assertEquals("您有12个汽配豆, 至少还能再领30个", text(home, R.id.tv_show_bean_num));

        // The first-use guide, shown once; the app is up to date, so no update dialog.
        Dialog guide = ShadowDialog.getLatestDialog();
        // mainGuideIsShow was unset in setUp, so the guide opens once and the flag is then saved
        // as true, which the rules test relies on to keep it away.
        assertTrue(guide instanceof MainShowGuideDialog && guide.isShowing());
        assertTrue(prefs().getBoolean("mainGuideIsShow", false));
        guide.findViewById(R.id.iv_img_show).performClick();
        assertFalse(guide.isShowing());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CheckVersionDialog));
    }

    @Test
    public void homeRulesRefusedShopLookupMissingTokenAndKnownGuide() throws Exception {
        // A shop lookup the server refuses returns to the code login.
        prefs().edit().putString("Mobile", "13900000000").commit();
        MainNewActivity refused = home(true).get();
        await(() -> shadowOf(application).peekNextStartedActivity() != null);
        assertEquals(LoginAutoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("手机号与登录用户不符", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
        // Empties the shared queue of for-result starts, so homeAfterShopChoice below reads the
        // new home's shop request and not a leftover entry that would fail its checks.
        while (shadowOf(refused).getNextStartedActivityForResult() != null) {
            // the started screens are shared by the activities of a test: the login one is done
        }

        // The guide seen before stays away; without the company token the user is logged out.
        prefs().edit().putString("Mobile", "13800000001").putBoolean("mainGuideIsShow", true).commit();
        homeAfterShopChoice();
        idle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MainShowGuideDialog));
        // With an empty LsToken the home is expected to leave Token as the empty string and skip
        // the application/index.jhtml call.
        prefs().edit().putString("LsToken", "").commit();
        // Counts the requests so far, so the check below looks only at what the third home sends.
        int before = server.requests.size();
        homeAfterShopChoice();
        idle();
        // The default "x" tells an empty stored Token from a removed key; here the key must remain
        // with the empty string.
        assertEquals("", prefs().getString("Token", "x"));
        assertTrue(server.requests.subList(before, server.requests.size()).stream().noneMatch(r -> r.contains("application/index.jhtml")));
    }

    @Test
    public void queryTilesOpenTheirScreens() throws Exception {
        MainNewActivity home = home(false).get();
        idle();
        // Discards starts made while the home loaded, so each nextStarted below returns what the
        // click just before it opened.
        shadowOf(application).clearNextStartedActivities();
        home.findViewById(R.id.ll_input_svn).performClick();
        Intent vin = nextStarted();
        assertEquals(HtmlCurrencyActivity.class.getName(), vin.getComponent().getClassName());
        assertEquals("main/inputvinparse", vin.getStringExtra("url"));
        assertEquals("输入车架号", vin.getStringExtra("nextTitle"));
        home.findViewById(R.id.iv_search_spec).performClick();
        assertEquals(MainSearchSpecActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.iv_search_part).performClick();
        assertEquals(MainSearchPartActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.ll_search_oe).performClick();
        assertEquals("main/partoeinputindex", nextStarted().getStringExtra("url"));

        // The scan tile asks for the camera first; refused, it says so and opens nothing.
        home.findViewById(R.id.iv_search_img).performClick();
        // Without the camera permission the scan tile requests it with code 2 instead of opening
        // the scanner.
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started intent with this action, which
        // nextStarted consumes here.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // Answers request 2 with CAMERA denied; the home shows a toast and starts nothing.
        home.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("权限被禁用", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // With the permission granted up front, the same click opens CaptureActivity directly.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.iv_search_img).performClick();
        assertEquals(CaptureActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(shadows = H5Page.Scripts.class)
    public void webTabsLoadUnderTheStoredBaseAddressAndRetryAFailedLoad() throws Exception {
        MainNewActivity home = home(false).get();
        idle();
        // Each web tab's WebView must load BASE plus its page path; the cart's WebView is kept for
        // the error check below.
        int[] buttons = {R.id.btn_quote, R.id.btn_car, R.id.btn_my};
        String[] pages = {"cart/quoteorderlist", "cart", "user"};
        WebView car = null;
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            idle();
            WebView web = shown(home).getView().findViewById(R.id.main_webview);
            assertEquals(BASE + pages[i], shadowOf(web).getLastLoadedUrl());
            if (i == 1) car = web;
        }
        // Switches back to the cart so that shown() returns the fragment owning that WebView.
        home.findViewById(R.id.btn_car).performClick();
        idle();
        View page = shown(home).getView();
        // The stored address can't be reached.
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(BASE + "cart"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        // Calls the cart WebView's own client with a main-frame host-lookup error for BASE +
        // "cart". The page must then hide the WebView and show the empty image.
        shadowOf(car).getWebViewClient().onReceivedError(car, request, new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_empty).getVisibility());
        assertEquals(View.GONE, car.getVisibility());

        // Clicking the empty image reloads the same address, so H5Page sees two loads of BASE +
        // "cart": the first one and the retry.
        page.findViewById(R.id.iv_empty).performClick();
        H5Page h5 = new H5Page(car);
        assertEquals(java.util.Arrays.asList(BASE + "cart", BASE + "cart"), h5.loads());
        // Once the page reports finished, the empty image hides and the WebView shows again.
        h5.finished();
        assertEquals(View.GONE, page.findViewById(R.id.iv_empty).getVisibility());
        assertEquals(View.VISIBLE, car.getVisibility());
        // The page gets the user through WebFragment's bridge.
        assertEquals(1, h5.handlerCalls("refreshUserData").size());
        assertEquals(1, h5.handlerCalls("refreshNavHeight").size());
    }

    /** DownloadManager as the host runs it: the download's sizes and status as the cursor columns hold them. */
    @Implements(DownloadManager.class)
    public static class HostDownloads extends ShadowDownloadManager {
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // Builds one row per id in the query, filled from that request's shadow, so the home's
            // progress polling reads the status, byte counts and destination the test sets. A
            // query with no ids gives an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_LOCAL_URI});
            for (long id : ((ShadowQuery) Shadow.extract(query)).getIds()) {
                ShadowRequest r = Shadow.extract(getRequest(id));
                cursor.addRow(new Object[]{id, r.getStatus(), r.getBytesSoFar(), r.getTotalSize(), r.getDestination().toString()});
            }
            return cursor;
        }
    }

    @Test
    @Config(shadows = HostDownloads.class)
    public void newerVersionDownloadsWithProgressAndTheInstallerOpensTheApk() throws Exception {
        // The server has a version newer than the installed 1.0.0.
        Dialog update = updateOffered("1.1.0", false);
        assertEquals("1.1.0", text(update.getWindow().getDecorView(), R.id.iv_version_name));
        assertEquals("修复已知问题", text(update.getWindow().getDecorView(), R.id.tv_update_content));
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_cancel).getVisibility());
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("appUpdate.jhtml") && r.contains("\"version\":\"1.0.0\"")));

        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadManager dm = (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);
        // The phone's download ids start at 1 (Robolectric's at 0): an earlier download takes 0.
        assertEquals(0, dm.enqueue(new DownloadManager.Request(android.net.Uri.parse("https://server-two.example/other.pdf"))));
        // Confirming starts the app download as the second request, which gets id 1 because the
        // earlier enqueue took 0.
        update.findViewById(R.id.tv_confire).performClick();
        assertEquals(2, downloads.getRequestCount());
        long id = 1;
        DownloadManager.Request request = downloads.getRequest(id);
        ShadowDownloadManager.ShadowRequest r = shadowOf(request);
        assertEquals("https://server-two.example/app/thinktankyoung.apk", r.getUri().toString());
        assertEquals("汽配智库", r.getTitle().toString());
        assertEquals("下载新版本", r.getDescription().toString());
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());

        // Changing the shadow request changes what HostDownloads.query returns on the home's next
        // poll.
        r.setStatus(DownloadManager.STATUS_RUNNING);
        r.setTotalSize(4 * 1024 * 1024);
        r.setBytesSoFar(1024 * 1024);
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Sizes are shown in units of 1024 * 1024 bytes with two decimals: 1048576 bytes is "1.00"
        // and 4194304 is "4.00".
        assertEquals("1.00/4.00MB", text(progress.getWindow().getDecorView(), R.id.tv_progress));
        // The progress bar holds bytes, not a percentage: 1024 * 1024 = 1048576.
        assertEquals(1024 * 1024, ((ProgressBar) progress.findViewById(R.id.progress_bar)).getProgress());

        r.setBytesSoFar(4 * 1024 * 1024);
        r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A whole second of looper time lets the next poll see STATUS_SUCCESSFUL, close the
        // progress dialog and start the installer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
        Intent installer = nextStarted();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The first installer intent points at the download's content URI, built from id 1.
        assertEquals("content://downloads/all_downloads/1", installer.getData().toString());

        // The finished download's broadcast: the installer gets the file through MyProvider.
        application.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(application.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The completion broadcast leads to a second installer intent. Its URI goes through the
        // FileProvider authority, with read permission granted.
        idle();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.solsaro.palmerp.fileprovider", install.getData().getAuthority());
        assertEquals(java.util.Arrays.asList("download", "汽配智库"), install.getData().getPathSegments());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * The stand-in server restarted from its seed (and the seed's sibling files) with another latest
     * app version; the home after the shop choice offers it.
     */
    private Dialog updateOffered(String version, boolean forced) throws Exception {
        // Reads the project's seed and changes only appUpdate's forceUpdate and newVersion; every
        // other field stays as it is.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("appUpdate").addProperty("forceUpdate", forced);
        seed.getAsJsonObject("appUpdate").addProperty("newVersion", version);
        Path dir = Files.createTempDirectory("seed");
        try (java.util.stream.Stream<Path> files = Files.list(Paths.get("stubs/server"))) {
            // The seed's sibling files are copied into the temp folder beside the changed seed;
            // only regular files are copied, not subfolders.
            for (Path f : (Iterable<Path>) files::iterator) if (Files.isRegularFile(f)) Files.copy(f, dir.resolve(f.getFileName()));
        }
        Files.write(dir.resolve("seed.json"), seed.toString().getBytes(StandardCharsets.UTF_8));
        // StandInServer.start then reads the changed copy; tearDown clears the property.
        System.setProperty("standin.seed", dir.resolve("seed.json").toString());
        server = StandInServer.start();
        // Marking the guide as seen lets the latest dialog be the update dialog rather than the
        // guide.
        prefs().edit().putBoolean("mainGuideIsShow", true).commit();
        homeAfterShopChoice();
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        Dialog update = updateOffered("2.0.0", true);
        assertEquals("2.0.0", text(update.getWindow().getDecorView(), R.id.iv_version_name));
        // A forced update hides the cancel button, and back leaves the dialog showing.
        assertEquals(View.GONE, update.findViewById(R.id.tv_cancel).getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    @Test
    public void carBeanTasksOpenWhatTheirTypeSays() throws Exception {
        prefs().edit().putBoolean("mainGuideIsShow", true).commit();
        MainNewActivity home = homeAfterShopChoice().get();
        await(() -> home.findViewById(R.id.ll_tip_bean).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.tv_receive_bean).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MainCarBeanShowDialog);
        Dialog beans = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView list = beans.findViewById(R.id.recyclerView);
        // Without a layout pass the RecyclerView has no child rows, so it is measured and laid out
        // at 1000 by 2000 to create the five rows read below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> buttons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) buttons.add(text(list.getChildAt(i), R.id.tv_right_btn));
        assertEquals(java.util.Arrays.asList("去注册", "去分享", "去推荐", "去认证", "去下单"), buttons);
        shadowOf(application).clearNextStartedActivities();

        // The first task's button starts nothing.
        list.getChildAt(0).findViewById(R.id.tv_right_btn).performClick();
        assertNull(nextStarted());
        list.getChildAt(1).findViewById(R.id.tv_right_btn).performClick();
        Intent share = nextStarted();
        assertEquals(HtmlCurrencyActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("user/myinvitelist", share.getStringExtra("url"));
        // Row 3 is clicked; row 2 is not exercised.
        list.getChildAt(3).findViewById(R.id.tv_right_btn).performClick();
        Intent auth = nextStarted();
        assertEquals("user/shopauthindex", auth.getStringExtra("url"));
        // params carries the Mobile saved in setUp.
        assertEquals("{\"userData\":{\"userPhone\":\"13800000001\"}}", auth.getStringExtra("params"));
        list.getChildAt(4).findViewById(R.id.tv_right_btn).performClick();
        Intent pay = nextStarted();
        assertEquals(MainNewActivity.class.getName(), pay.getComponent().getClassName());
        // The order task reopens MainNewActivity with index 2, and the click closes the dialog.
        assertEquals(2, pay.getIntExtra("index", 0));
        assertFalse(beans.isShowing());
    }

    @Test
    public void aNewMessageIsNotifiedAndItsTapOpensTheMessageTab() throws Exception {
        // Sent before the home starts, while tim1001 is not logged in, so the message waits in the
        // C2C history.
        imSend("kf1002", "tim1001", null, "您要的刹车片到了");
        prefs().edit().putBoolean("mainGuideIsShow", true).commit();
        ActivityController<MainNewActivity> controller = homeAfterShopChoice();
        await(() -> "tim1001".equals(V2TIMManager.getInstance().getLoginUser()));
        idle();
        // The IM service hands the app the message that arrived.
        List<V2TIMMessage> got = new ArrayList<>();
        // Fetches the most recent message (count 1) in the one-to-one history with kf1002, so it
        // can be handed to the listeners.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("kf1002", 1, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                got.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        await(() -> !got.isEmpty());
        java.lang.reflect.Field listeners = V2TIMManager.class.getDeclaredField("msgListeners");
        listeners.setAccessible(true);
        // Feeds the message to each listener on the manager; setUp emptied the list, so only this
        // home's listeners are called.
        for (Object l : (List<?>) listeners.get(V2TIMManager.getInstance())) {
            ((com.tencent.imsdk.v2.V2TIMAdvancedMsgListener) l).onRecvNewMessage(got.get(0));
        }

        NotificationManager nm = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // Exactly one notification is posted, on channel "1", and the home has also created that
        // channel.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("1", n.getChannelId());
        assertTrue(nm.getNotificationChannel("1") != null);
        assertEquals("您要的刹车片到了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's PendingIntent targets MainNewActivity; delivering it as a new intent
        // to the running home must select the message tab.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainNewActivity.class.getName(), tap.getComponent().getClassName());
        controller.newIntent(tap);
        idle();
        assertTrue(shown(controller.get()) instanceof MainMessageFragment);
        assertTrue(selected(controller.get(), R.id.btn_message));
    }
}
