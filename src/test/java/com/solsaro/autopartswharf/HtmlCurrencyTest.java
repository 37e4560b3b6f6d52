/*
 * Robolectric tests that drive HtmlCurrencyActivity, the WebView screen, from both sides: they
 * start it with Intent extras, then play the page through H5Page by marking the load finished,
 * calling named handlers with JSON text and answering callback ids. Each test then checks what
 * Java sent back, either the last page handler call or the last callback script, and checks the
 * screens it started by popping them from the shadow activity with their request codes, feeding
 * results in through receiveResult. setUp writes a logged-in session into the shared preferences
 * and starts StandInServer, whose recorded requests the update and voice tests read. Static state
 * that outlives a test, such as the FileProvider root cache, the AudioRecorder instance and the
 * log-out throttles, is reset by the tests that depend on it.
 */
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
import org.robolectric.shadows.ShadowActivity;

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

    /**
     * Prefix the activity puts before a relative url extra; the first test expects
     * "cart/quoteorderpriceindex/:order" to load as BASE followed by that path unchanged, colon
     * included.
     */
    static final String BASE = "https://www.sample-host.example/mobile/";

    /**
     * A new server per test, so its requests list holds only what the current test caused.
     */
    private StandInServer server;

    /**
     * Runs before each test in this order: the server starts, the FileProvider cache is emptied,
     * and the session is written with commit(), which writes synchronously, so it is in place
     * before any activity reads it. The cache method also runs after each test; calling it here as
     * well drops roots cached before this class's first test.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        forgetFileProviderRoots();
        // Token and TimUserId come back to the page inside the encrypted userInfo as "token" and
        // "timId"; UserId 1001 is what the log-out test later expects cleared to 0.
        prefs().edit().putLong("UserId", 1001L).putString("Mobile", "13800000001").putString("Token", "erp-token-1001")
                .putString("UserName", "王师傅").putString("TimUserId", "tim1001").commit();
    }

    /** FileProvider keeps the roots of the first test's files in a static cache; each test has other directories. */
    @org.junit.After
    public void forgetFileProviderRoots() throws Exception {
        // sCache is private and static in the support FileProvider, hence reflection; if the field
        // is absent, getDeclaredField throws NoSuchFieldException and every test fails before it
        // starts.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // Required to read a private field; get(null) works because the field is static.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so the
     * WebView has already been told to load the url when this returns. The controller is returned
     * so a test can pause and resume the same activity later.
     */
    static ActivityController<HtmlCurrencyActivity> open(Intent intent) {
        return Robolectric.buildActivity(HtmlCurrencyActivity.class, intent).setup();
    }

    /**
     * Wraps the activity's main_webview; the cast throws ClassCastException if that id is not a
     * WebView.
     */
    static H5Page page(Activity screen) {
        return new H5Page((WebView) screen.findViewById(R.id.main_webview));
    }

    /** The one argument of the page handler call Java made last, after checking its name. */
    static String lastCallArg(H5Page page, String method) throws Exception {
        // The JSON carries the handler name in "method", its arguments as JSON array text in
        // "data" and, for questions, a "callbackId".
        JSONObject call = page.lastHandlerCall();
        // Comparing the name first makes a call to the wrong handler fail on the name instead of
        // on an unrelated argument.
        assertEquals(method, call.getString("method"));
        // Only the first element is read: data "[\"1\"]" gives "1", and a call made with an empty
        // argument gives "".
        return new JSONArray(call.getString("data")).getString(0);
    }

    /**
     * The common path end to end: title and right button built from extras, the load, the user
     * data handover, a right-button click, then the page closing itself with a delta.
     */
    @Test
    public void opensThePageOfItsCallerAndReturnsTheResult() throws Exception {
        // As the chat's price message opens it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HtmlCurrencyActivity.class)
                .putExtra("nextTitle", "价格详情")
                .putExtra("params", "{\"enquiryItem\":{\"enquiryId\":123,\"enquiryType\":\"part\"}}")
                .putExtra("nextPageRightItems", "[{\"type\":\"text\",\"content\":\"详情\",\"level\":\"normal\"}]")
                .putExtra("url", "cart/quoteorderpriceindex/:order");
        // The load has not finished yet, so the loading dialog stays up until page.finished()
        // below.
        HtmlCurrencyActivity screen = open(start).get();
        assertEquals("价格详情", ((TextView) screen.findViewById(R.id.titleNameText)).getText().toString());
        TextView right = screen.findViewById(R.id.btnText);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("详情", right.getText().toString());
        // getCurrentTextColor returns an ARGB int, so the expected value includes the full alpha
        // byte.
        assertEquals(0xFF262626, right.getCurrentTextColor());
        // Only one right item is given, so the second text button stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btnText1).getVisibility());
        WebView web = screen.findViewById(R.id.main_webview);
        assertEquals(BASE + "cart/quoteorderpriceindex/:order", shadowOf(web).getLastLoadedUrl());
        assertTrue(screen.dialog.isShowing());

        H5Page page = page(screen);
        // Marking the load finished is what sends refreshUserData, hides the dialog and shows the
        // WebView; the asserts after it rely on this order.
        page.finished();
        JSONObject data = new JSONObject(lastCallArg(page, "refreshUserData"));
        // The params extra reaches the page as the same text, not re-serialized.
        assertEquals("{\"enquiryItem\":{\"enquiryId\":123,\"enquiryType\":\"part\"}}", data.getString("params"));
        // userInfo is encrypted; EncryptUtil.decrypt turns it back into JSON holding the seeded
        // token and TIM id plus the client type.
        JSONObject user = new JSONObject(EncryptUtil.decrypt(data.getString("userInfo")));
        assertEquals("erp-token-1001", user.getString("token"));
        assertEquals("tim1001", user.getString("timId"));
        assertEquals("android", user.getString("clienttype"));
        assertFalse(screen.dialog.isShowing());
        assertEquals(View.VISIBLE, web.getVisibility());

        right.performClick();
        // The page learns which right item was tapped by its number as text, "1" for the only item
        // here.
        assertEquals("1", lastCallArg(page, "onClickNavRightButton"));

        // The page asks to close with delta 2; the activity first sends resetPageData with an
        // empty argument, then finishes with RESULT_OK.
        page.call("onFinishCallBack", "{\"delta\":2,\"params\":\"ok\"}");
        assertEquals("", lastCallArg(page, "resetPageData"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("{\"delta\":2,\"params\":\"ok\"}", result.getStringExtra("params"));
        // The delta drops by one on its way to the caller: 2 here becomes 1, and a caller that
        // receives 1 closes too and passes 0 on, as aChildClosingSeveralPagesClosesThisOneToo
        // checks. The params text goes back unchanged.
        assertEquals(1, result.getIntExtra("delta", -1));
    }

    /** The next screen the activity started, with its request code (-1: not for a result). */
    static ShadowActivity.IntentForResult started(Activity screen, Class<?> expected) {
        // Popping, not peeking: each call consumes one recorded start, so consecutive calls walk
        // the starts in order, and a start left unchecked shifts every later check.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        // Matches on the component's class name, so an Intent without a component, or no start at
        // all, fails here with a NullPointerException.
        assertEquals(expected.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    /** The page's own request, as the WebView reports a failed load. */
    static android.webkit.WebResourceRequest mainFrame(String url) {
        // Implements just the members WebResourceRequest declares; flagging it as the main frame's
        // marks the failure as the page's own load, not a subresource's.
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /**
     * Opens with a url and a title and finishes the load, so the dialog is gone and
     * refreshUserData is already the last call; anything read afterwards comes from what the test
     * itself triggers.
     */
    static HtmlCurrencyActivity loadedPage(String url) throws Exception {
        HtmlCurrencyActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), HtmlCurrencyActivity.class)
                .putExtra("url", url).putExtra("nextTitle", "标题")).get();
        page(screen).finished();
        return screen;
    }

    /**
     * Checks the bar height sent to full-screen pages and the empty view's retry after a
     * main-frame load error.
     */
    @Test
    public void fullScreenPagesGetTheBarHeightAndAFailedLoadCanBeRetried() throws Exception {
        HtmlCurrencyActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), HtmlCurrencyActivity.class)
                .putExtra("url", "main/partoeinputindex").putExtra("isFullScreen", true)).get();
        // isFullScreen hides the title layout, and the page is then told the height the bars would
        // take.
        assertEquals(View.GONE, screen.findViewById(R.id.titleLayout).getVisibility());
        H5Page page = page(screen);
        page.finished();
        // status bar 24dp + title bar 48dp, in dp
        assertEquals(72, new JSONObject(lastCallArg(page, "refreshNavHeight")).getInt("params"));

        WebView web = screen.findViewById(R.id.main_webview);
        // Calls the activity's WebViewClient directly, as the WebView would on a DNS failure, for
        // the URL it last loaded.
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(shadowOf(web).getLastLoadedUrl()), new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // The failed load swaps the WebView for the iv_empty view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_empty).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // Tapping the empty view reloads the same full URL and shows the loading dialog again;
        // only the next finished load brings the WebView back.
        screen.findViewById(R.id.iv_empty).performClick();
        assertEquals(BASE + "main/partoeinputindex", shadowOf(web).getLastLoadedUrl());
        assertTrue(screen.dialog.isShowing());
        page.finished();
        assertEquals(View.GONE, screen.findViewById(R.id.iv_empty).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        // Only a title bar's page: without isFullScreen, isNotShowTitle hides the bar too, and no height is sent.
        HtmlCurrencyActivity plain = open(new Intent(RuntimeEnvironment.getApplication(), HtmlCurrencyActivity.class)
                .putExtra("url", "user/myinvitelist").putExtra("isNotShowTitle", true)).get();
        assertEquals(View.GONE, plain.findViewById(R.id.titleLayout).getVisibility());
        page(plain).finished();
        // A second H5Page over the same WebView still reads the call made when the load finished.
        assertEquals("refreshUserData", page(plain).lastHandlerCall().getString("method"));
    }

    /**
     * Back, from the button or the key, is first put to the page as a question; the activity acts
     * only on the page's answer.
     */
    @Test
    public void backAsksThePageFirstAndAModalPageReturnsItsParams() throws Exception {
        HtmlCurrencyActivity screen = loadedPage("cart/enquirylist");
        H5Page page = page(screen);
        screen.findViewById(R.id.backBtn).performClick();
        JSONObject ask = page.lastHandlerCall();
        // The question is the page-side _hasJavascriptMethod check, with the handler name as its
        // argument and a callbackId for the reply.
        assertEquals("_hasJavascriptMethod", ask.getString("method"));
        assertEquals("onClickLeftBackButton", new JSONArray(ask.getString("data")).getString(0));
        // true: the page has its own back handler, so onClickLeftBackButton is called with an
        // empty argument and the activity stays open.
        page.answer(ask.getInt("callbackId"), true);
        assertEquals("", lastCallArg(page, "onClickLeftBackButton"));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.backBtn).performClick();
        // false: the page is reset with resetPageData and the activity finishes; an ordinary page
        // then returns RESULT_CANCELED.
        page.answer(page.lastHandlerCall().getInt("callbackId"), false);
        assertEquals("", lastCallArg(page, "resetPageData"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        // A modal page, with a delta written inside its params text.
        HtmlCurrencyActivity modal = open(new Intent(RuntimeEnvironment.getApplication(), HtmlCurrencyActivity.class)
                .putExtra("url", "cart/editpart").putExtra("modal", true).putExtra("params", "{\"delta\":3}")).get();
        page(modal).finished();
        // The hardware back key goes through the same question as the back button.
        modal.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        page(modal).answer(page(modal).lastHandlerCall().getInt("callbackId"), false);
        assertTrue(modal.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modal).getResultCode());
        // A modal page closing by back returns RESULT_OK with 2 in its delta extra, while the
        // params text, its delta 3 included, goes back unchanged; the two values are separate.
        assertEquals(2, shadowOf(modal).getResultIntent().getIntExtra("delta", -1));
        assertEquals("{\"delta\":3}", shadowOf(modal).getResultIntent().getStringExtra("params"));
    }

    /**
     * Each page handler that opens another screen: the request code, the extras it maps, and how
     * each result returns to the page.
     */
    @Test
    public void pagesOpenPagesAndNativeScreensAndGetTheirResults() throws Exception {
        HtmlCurrencyActivity screen = loadedPage("main/inputvinparse");
        H5Page page = page(screen);

        // The handler's keys differ from the extras: nextPageTitle arrives as nextTitle, while
        // params and nextPageRightItems are JSON text nested as strings, so they reach the new
        // page unparsed. Request code 10000 is shared with the quote detail and half-screen
        // capture starts further down.
        page.call("onStartNewPage", "{\"url\":\"cart/enquirylist\",\"nextPageTitle\":\"询价单\",\"params\":\"{\\\"a\\\":1}\","
                + "\"modal\":true,\"isNotShowTitle\":true,\"viewType\":\"radar\",\"nextPageRightItems\":\"[{\\\"type\\\":\\\"text\\\",\\\"content\\\":\\\"新建\\\"}]\"}");
        ShadowActivity.IntentForResult next = started(screen, HtmlCurrencyActivity.class);
        assertEquals(10000, next.requestCode);
        assertEquals("cart/enquirylist", next.intent.getStringExtra("url"));
        assertEquals("询价单", next.intent.getStringExtra("nextTitle"));
        assertEquals("{\"a\":1}", next.intent.getStringExtra("params"));
        assertTrue(next.intent.getBooleanExtra("modal", false));
        assertTrue(next.intent.getBooleanExtra("isNotShowTitle", false));
        assertEquals("radar", next.intent.getStringExtra("viewType"));
        assertEquals("[{\"type\":\"text\",\"content\":\"新建\"}]", next.intent.getStringExtra("nextPageRightItems"));
        // A result without a delta only forwards its params text to refreshFromLastPageData; the
        // screen stays open.
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("params", "{\"refresh\":1}"));
        assertEquals("{\"refresh\":1}", lastCallArg(page, "refreshFromLastPageData"));
        assertFalse(screen.isFinishing());

        // The car fields nested in carInfo are flattened into top-level extras, and both ids
        // become long extras.
        page.call("onHandworkDecoding", "{\"enquiryId\":77,\"enquiryPartId\":5,\"vin\":\"LFV2A21K6A3000001\",\"vinSource\":\"ocr\",\"type\":1,"
                + "\"carInfo\":{\"manufacturerId\":\"DaZhong\",\"brandName\":\"大众\",\"modelYear\":\"2010\"}}");
        next = started(screen, com.solsaro.autopartswharf.ui.vin.VinResultActivity.class);
        assertEquals(202, next.requestCode);
        assertEquals(77L, next.intent.getLongExtra("enquiryId", 0));
        assertEquals(5L, next.intent.getLongExtra("enquiryPartId", 0));
        assertEquals("LFV2A21K6A3000001", next.intent.getStringExtra("vin"));
        assertEquals(1, next.intent.getIntExtra("type", 0));
        assertEquals("大众", next.intent.getStringExtra("brandName"));
        assertEquals("DaZhong", next.intent.getStringExtra("manufacturerId"));
        // The VIN result carries only a long enquiryId; the page receives it inside a JSON object,
        // here enquiryId 88.
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("enquiryId", 88L));
        assertEquals(88, new JSONObject(lastCallArg(page, "refreshFromLastPageData")).getInt("enquiryId"));

        // params is JSON text again; vin and enquiryId come from its top level and seriesName from
        // its nested carInfo.
        page.call("onDrawSearchPart", "{\"params\":\"{\\\"vin\\\":\\\"LFV2A21K6A3000001\\\",\\\"enquiryId\\\":77,\\\"carInfo\\\":{\\\"seriesName\\\":\\\"帕萨特\\\"}}\"}");
        next = started(screen, com.solsaro.autopartswharf.ui.decoding.QueryByImageActivity.class);
        assertEquals(201, next.requestCode);
        assertEquals("LFV2A21K6A3000001", next.intent.getStringExtra("vin"));
        assertEquals(77L, next.intent.getLongExtra("enquiryId", 0));
        assertEquals("帕萨特", next.intent.getStringExtra("seriesName"));
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("params", "{\"parts\":[1]}"));
        assertEquals("{\"parts\":[1]}", lastCallArg(page, "refreshFromLastPageData"));

        // The quote detail opens with request code 10000 and gets the params text as is.
        page.call("onStartQuoteInfo", "{\"params\":\"{\\\"quoteId\\\":9}\"}");
        next = started(screen, com.solsaro.autopartswharf.ui.html.HtmlQuoteDetailActivity.class);
        assertEquals(10000, next.requestCode);
        assertEquals("{\"quoteId\":9}", next.intent.getStringExtra("params"));

        // The params text passes unchanged to the share-pay screen.
        page.call("onPaymentOnBehalf", "{\"params\":\"{\\\"payNo\\\":\\\"P100\\\"}\"}");
        assertEquals("{\"payNo\":\"P100\"}", started(screen, com.solsaro.autopartswharf.ui.decoding.SharePayImageActivity.class).intent.getStringExtra("params"));

        // isProtocol sends the page to HtmlActivity with an absolute URL on another base than
        // BASE, and the title under the extra "title" instead of "nextTitle".
        page.call("onStartNewPage", "{\"isProtocol\":true,\"url\":\"protocol/privacy.html\",\"nextPageTitle\":\"隐私政策\"}");
        next = started(screen, com.solsaro.autopartswharf.ui.HtmlActivity.class);
        assertEquals("https://www.partsdock.example/mobile_zk_dz/protocol/privacy.html", next.intent.getStringExtra("url"));
        assertEquals("隐私政策", next.intent.getStringExtra("title"));

        // The IM SDK manager is a process-wide singleton: it is initialized and logged in as the
        // seeded TIM id before onChat, and logged out after the check so the login does not carry
        // into later tests.
        com.tencent.imsdk.v2.V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 1400339730, null, null);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login("tim1001", "sig", null);
        page.call("onChat", "{\"id\":\"tim2002\",\"type\":0}");
        next = started(screen, com.solsaro.autopartswharf.ui.chatim.MyChatActivity.class);
        assertEquals("tim2002", next.intent.getStringExtra("identify"));
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);

        // An integer argument: 1 here gives index extra 2 on the main screen, and this page
        // finishes.
        page.call("onBackHome", 1);
        assertEquals(2, started(screen, com.solsaro.autopartswharf.ui.main.MainNewActivity.class).intent.getIntExtra("index", 0));
        assertTrue(screen.isFinishing());
    }

    /**
     * A child result with delta 1 makes this page forward the child's params to its page, finish,
     * and hand delta 0 to its own caller.
     */
    @Test
    public void aChildClosingSeveralPagesClosesThisOneToo() throws Exception {
        HtmlCurrencyActivity screen = loadedPage("cart/enquirylist");
        page(screen).call("onStartNewPage", "{\"url\":\"cart/enquirydetail\"}");
        ShadowActivity.IntentForResult next = started(screen, HtmlCurrencyActivity.class);
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("params", "{\"delta\":2}").putExtra("delta", 1));
        assertEquals("{\"delta\":2}", lastCallArg(page(screen), "refreshFromLastPageData"));
        assertTrue(screen.isFinishing());
        // Traced: the child returned 1, this page subtracts one and returns 0.
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("delta", -1));
    }

    /**
     * With systemType epc, decoding a BaoMa car shows an offer dialog instead of opening the VIN
     * result; its buy button opens the package purchase page.
     */
    @Test
    public void anEpcUserWithoutTheCarsMakerIsOfferedThePackageInsteadOfTheVinResult() throws Exception {
        prefs().edit().putString("systemType", "epc").commit();
        HtmlCurrencyActivity screen = loadedPage("main/inputvinparse");
        page(screen).call("onHandworkDecoding", "{\"enquiryId\":77,\"vin\":\"LFV2A21K6A3000001\",\"carInfo\":{\"manufacturerId\":\"BaoMa\"}}");
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // Nothing has started while the offer is showing.
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
        TextView buy = offer.findViewById(R.id.tv_confire);
        assertEquals("去购买", buy.getText().toString());
        buy.performClick();
        // The purchase page is another HtmlCurrencyActivity, opened with its own url and title.
        ShadowActivity.IntentForResult next = started(screen, HtmlCurrencyActivity.class);
        assertEquals("user/servicepayindex", next.intent.getStringExtra("url"));
        assertEquals("套餐年包购买", next.intent.getStringExtra("nextTitle"));
    }

    /** The value an async handler sent back to the page's callback last. */
    static Object answerOf(H5Page page) throws Exception {
        // The script must read cb( then a JSON object then .data); the object between them is
        // parsed and its data field returned, so "cb({\"data\":\"x\"}.data);" yields "x". get
        // returns the raw value, which may be a String, a number or a JSON object.
        String script = page.lastScript();
        assertTrue(script, script.startsWith("cb("));
        return new JSONObject(script.substring(3, script.indexOf(".data);"))).get("data");
    }

    /** The permissions the activity asked for last, with that request code; the system's permission screen leaves the started list. */
    static void asked(Activity screen, int requestCode, String... permissions) {
        // Only the last request is checked; an earlier one is not.
        ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
        assertEquals(requestCode, ask.requestCode);
        org.junit.Assert.assertArrayEquals(permissions, ask.requestedPermissions);
        // Robolectric may record the system permission screen as a started activity; peek leaves
        // the list as it is, and only that screen is popped, so started() then sees the real next
        // screen.
        ShadowActivity.IntentForResult system = shadowOf(screen).peekNextStartedActivityForResult();
        if (system != null && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(system.intent.getAction())) {
            shadowOf(screen).getNextStartedActivityForResult();
        }
    }

    /**
     * Asserts the request, grants the permissions in the shadow application, then answers the
     * activity; a new int array is all zeros, which equals PERMISSION_GRANTED for every entry.
     */
    static void grant(Activity screen, int requestCode, String... permissions) {
        asked(screen, requestCode, permissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        int[] granted = new int[permissions.length];
        screen.onRequestPermissionsResult(requestCode, permissions, granted);
    }

    /**
     * Camera-backed handlers and the album search, each with its request code and how its result
     * returns to the page's callback.
     */
    @Test
    public void scansAskForTheCameraAndTheirResultsReachThePage() throws Exception {
        HtmlCurrencyActivity screen = loadedPage("main/inputvinparse");
        H5Page page = page(screen);

        page.call("onScanVin", null);
        // Scanning a VIN asks for the camera with request code 6; the camera screen only starts
        // after the grant.
        grant(screen, 6, android.Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult next = started(screen, com.solsaro.autopartswharf.ui.vin.CameraVinActivity.class);
        assertEquals(205, next.requestCode);
        // The images extra carries the VIN text, which reaches the page's callback as is.
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("images", "LFV2A21K6A3000001"));
        assertEquals("LFV2A21K6A3000001", answerOf(page));

        // The camera is granted by now, so the rescan starts at once without asking.
        page.call("onClickAfreshVinCamera", null);
        next = started(screen, com.solsaro.autopartswharf.ui.vin.CameraVinActivity.class);
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("images", "LSVAA4182E2000002"));
        assertEquals("LSVAA4182E2000002", answerOf(page));

        // The alias, number and position go into partName, partNumber and partWarehouse;
        // PrintBrandName is not checked.
        page.call("onScanPartQrCode", "{\"PartAliase\":\"前刹车片\",\"PartNumber\":\"1K0698151\",\"PositionName\":\"A-01\",\"PrintBrandName\":\"博世\"}");
        next = started(screen, com.solsaro.autopartswharf.ui.capture.CaptureSingleActivity.class);
        assertEquals(204, next.requestCode);
        assertEquals("前刹车片 1K0698151 A-01", next.intent.getStringExtra("partName") + " " + next.intent.getStringExtra("partNumber")
                + " " + next.intent.getStringExtra("partWarehouse"));
        // The scanned code comes back in result_string and is answered through the callback.
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("result_string", "1K0698151"));
        assertEquals("1K0698151", answerOf(page));

        // The half-screen scan is opened for result with 10000, and its params returns through
        // refreshFromLastPageData, not the callback.
        page.call("onHalfScanPartQrCode", "{\"params\":\"{\\\"orderId\\\":3}\"}");
        next = started(screen, com.solsaro.autopartswharf.ui.capture.CaptureActivity.class);
        assertEquals(10000, next.requestCode);
        assertEquals("{\"orderId\":3}", next.intent.getStringExtra("params"));
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("params", "{\"scanned\":2}"));
        assertEquals("{\"scanned\":2}", lastCallArg(page, "refreshFromLastPageData"));

        // A real 40 by 30 PNG in the cache directory, so its width and height can be checked after
        // the base64 round trip.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "part.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage is granted in the settings (SDK 33+ no longer asks for it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The album search starts the decoding screen with 5000; its result names the image by
        // path under "bitmap", and the page gets the image as base64.
        page.call("onAlbumSearchPart", "");
        next = started(screen, com.solsaro.autopartswharf.ui.decoding.CameraDecodingActivity.class);
        assertEquals(5000, next.requestCode);
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("bitmap", photo.getAbsolutePath()));
        String base64 = (String) answerOf(page);
        // Decoding the answer gives the original width, 40.
        assertEquals(40, app.common.BitmapDecoder.decode(base64).getWidth());

        // A path passed directly also yields base64; the decoded height is 30.
        page.call("getImageBase64ByPath", photo.getAbsolutePath());
        assertEquals(30, app.common.BitmapDecoder.decode((String) answerOf(page)).getHeight());
    }

    /**
     * Once the camera is refused, a later camera handler shows a toast and starts nothing instead
     * of asking again.
     */
    @Test
    public void aRefusedCameraIsNotAskedForAgain() throws Exception {
        HtmlCurrencyActivity screen = loadedPage("main/inputvinparse");
        String[] camera = {android.Manifest.permission.CAMERA};
        page(screen).call("onScanPartQrCode", "");
        // The part QR scan asks with request code 7, not the 6 of the VIN scan.
        asked(screen, 7, camera);
        screen.onRequestPermissionsResult(7, camera, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        // The denial is reported with a toast.
        assertEquals("权限被禁用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        page(screen).call("onScanVin", null);
        // The second handler neither asks nor opens a screen; asked() already popped the earlier
        // system screen, so the null below means nothing new started.
        assertEquals("请手动开启相机权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
    }

    /**
     * Synchronous return, toasts, the loading dialog, tab badges, the clipboard, dialing and two
     * yes-or-no answers.
     */
    @Test
    public void pageFeedbackClipboardAndDial() throws Exception {
        HtmlCurrencyActivity screen = loadedPage("cart/enquirylist");
        H5Page page = page(screen);
        // testSyn answers synchronously: the call returns JSON with code 0 and the argument echoed
        // as data.
        assertEquals("{\"code\":0,\"data\":\"ping\"}", page.call("testSyn", "ping"));

        page.call("onShowToast", "已保存");
        assertEquals("已保存", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        page.call("onShowErrorToast", "库存不足");
        // The error toast uses its own layout, so its text is read from tv_toast_message in the
        // toast's view.
        android.widget.Toast error = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("库存不足", ((TextView) error.getView().findViewById(R.id.tv_toast_message)).getText().toString());

        page.call("onShowDialog", null);
        assertTrue(screen.dialog.isShowing());
        page.call("onCloseDialog", null);
        assertFalse(screen.dialog.isShowing());

        // Index 1 feeds tv_btn_count and index 3 tv_btn_count_2; a count above 99 shows as "99+",
        // so 120 gives "99+" while 7 shows as "7".
        page.call("showBtnTipCount", "{\"index\":1,\"count\":120}");
        page.call("showBtnTipCount", "{\"index\":3,\"count\":7}");
        TextView badge = screen.findViewById(R.id.tv_btn_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("99+", badge.getText().toString());
        assertEquals("7", ((TextView) screen.findViewById(R.id.tv_btn_count_2)).getText().toString());
        // A count of 0 hides the badge.
        page.call("showBtnTipCount", "{\"index\":1,\"count\":0}");
        assertEquals(View.GONE, badge.getVisibility());

        // The page writes the clipboard; onGetClipBoardVin then reads it back and answers the text
        // only when it is a VIN.
        page.call("onClickWritePasteboard", "LFV2A21K6A3000001");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) screen.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("LFV2A21K6A3000001", clipboard.getText().toString());
        page.call("onGetClipBoardVin", null);
        assertEquals("LFV2A21K6A3000001", answerOf(page));
        page.call("onClickWritePasteboard", "不是车架号");
        page.call("onGetClipBoardVin", null);
        // Text that is not a VIN is answered with an empty string.
        assertEquals("", answerOf(page));

        // ACTION_DIAL only fills the dialer with tel: and the number; getNextStartedActivity pops
        // that Intent.
        page.call("onCallPhone", "13800000001");
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        page.call("checkBuyCarFac", null);
        // With the default system type the answer is the string "true", not a boolean.
        assertEquals("true", answerOf(page));

        page.call("showImgVerificationCode", null);
        android.app.Dialog check = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(check instanceof com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog && check.isShowing());
        // Once the captcha dialog's actionClick is triggered through LoginTest.pageCalls, the
        // page's callback gets "true".
        LoginTest.pageCalls(check, "actionClick");
        assertEquals("true", answerOf(page));
    }

    /**
     * The same handler with systemType epc answers "false".
     */
    @Test
    public void anEpcShopWithoutFactoriesCannotBuyCarParts() throws Exception {
        prefs().edit().putString("systemType", "epc").commit();
        H5Page page = page(loadedPage("cart/enquirylist"));
        page.call("checkBuyCarFac", null);
        assertEquals("false", answerOf(page));
    }

    /**
     * updateUserInfo writes the page's fields into the preferences, they reach the page on the
     * next resume, and onStartLogin ends the session.
     */
    @Test
    public void thePageUpdatesTheSessionAndLogsOut() throws Exception {
        // The controller is kept to pause and resume this same activity below.
        ActivityController<HtmlCurrencyActivity> controller = open(new Intent(RuntimeEnvironment.getApplication(), HtmlCurrencyActivity.class).putExtra("url", "user/userinfo"));
        H5Page page = page(controller.get());
        page.finished();
        // Each page key lands under a different preference: epcName in CompanyName, nickName in
        // NickName, wxImage in HeadImage, wxId in OpenId, and isLastWechatLogin becomes true.
        page.call("updateUserInfo", "{\"epcName\":\"新名汽配\",\"nickName\":\"小王\",\"wxImage\":\"http://img.example/h.png\",\"wxId\":\"wx-openid-1001\"}");
        assertEquals("新名汽配", prefs().getString("CompanyName", ""));
        assertEquals("小王", prefs().getString("NickName", ""));
        assertEquals("http://img.example/h.png", prefs().getString("HeadImage", ""));
        assertEquals("wx-openid-1001", prefs().getString("OpenId", ""));
        assertTrue(prefs().getBoolean("isLastWechatLogin", false));
        // The next return to the page hands it the updated user.
        controller.pause().resume();
        // Resuming sends refreshPageData, not refreshUserData, and its encrypted userInfo now
        // holds wxImage and openId.
        JSONObject user = new JSONObject(EncryptUtil.decrypt(new JSONObject(lastCallArg(page, "refreshPageData")).getString("userInfo")));
        assertEquals("http://img.example/h.png", user.getString("wxImage"));
        assertEquals("wx-openid-1001", user.getString("openId"));

        // Both log-out throttles start fresh (static state outlives a test), as in ScreenLogoutTest.
        app.config.AppConfig.lastLogoutTime = 0;
        // lastAllowedTime is private and static, so reflection sets it; a renamed field would
        // throw NoSuchFieldException here.
        java.lang.reflect.Field last = app.common.AccessChecker.class.getDeclaredField("lastAllowedTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
        // The message shows as a toast, the token is cleared to "" and UserId to 0, and the main
        // screen starts with action logoutaccount.
        page.call("onStartLogin", "登录已失效，请重新登录");
        assertEquals("登录已失效，请重新登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("Token", "x"));
        assertEquals(0L, prefs().getLong("UserId", -1L));
        Intent logout = nextStarted();
        assertEquals(com.solsaro.autopartswharf.ui.main.MainThintankActivity.class.getName(), logout.getComponent().getClassName());
        assertEquals("logoutaccount", logout.getStringExtra("action"));
    }

    /**
     * The update answer arrives asynchronously, hence await; with the installed 1.0.0 only a toast
     * appears, with a lowered version the dialog does.
     */
    @Test
    public void theUpdateCheckShowsTheDialogOnlyForANewerVersion() throws Exception {
        HtmlCurrencyActivity screen = loadedPage("user/setting");
        page(screen).call("onClickUpdateApp", null);
        SplashTest.await(() -> "已是最新版本".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The most recent request the server saw, which must be the update check carrying the
        // installed version, client type and package name.
        String request = server.requests.get(server.requests.size() - 1);
        assertTrue(request, request.contains("/api/zk/garage/appUpdate.jhtml"));
        assertTrue(request, request.contains("\"version\":\"1.0.0\"") && request.contains("\"clientType\":\"android\"")
                && request.contains("\"packageNo\":\"com.tenlanes.thinktankyoung\""));

        // Rewriting versionName in the package manager's record makes the installed version 0.9.0
        // for the second check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
        page(screen).call("onClickUpdateApp", null);
        // Only for the lower version does a CheckVersionDialog appear.
        SplashTest.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.solsaro.autopartswharf.widget.CheckVersionDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** WeChat's content provider, which takes the app's mini program launches. */
    public static class WechatProvider extends android.content.ContentProvider {
        /**
         * Static so the test can read what the provider saw after Robolectric built it; the values
         * stay set into later tests.
         */
        static String lastUri;
        static String[] lastArgs;

        @Override public boolean onCreate() { return true; }
        /**
         * Records the URI and selection arguments of each query and returns no cursor.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            lastUri = uri.toString();
            lastArgs = args;
            return null;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Share, mini program pay and bind, with WechatHost.install() called before the page opens.
     */
    @Test
    public void wechatSharesPaysInTheMiniProgramAndBinds() throws Exception {
        WechatHost.install();
        HtmlCurrencyActivity screen = loadedPage("user/myinvitelist");
        H5Page page = page(screen);

        // shareType friend maps to the timeline scene; title, content and URL become the web page
        // message.
        page.call("onClickSharePage", "{\"shareUrl\":\"" + BASE + "share/TG1001\",\"shareTitle\":\"邀请你加入\",\"shareContent\":\"汽配查询\",\"shareType\":\"friend\"}");
        Intent toWechat = nextStarted();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        // The request is rebuilt from the extras of the Intent sent to WeChat's package.
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req share = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req(toWechat.getExtras());
        assertEquals(com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline, share.scene);
        assertEquals("邀请你加入", share.message.title);
        assertEquals("汽配查询", share.message.description);
        assertEquals(BASE + "share/TG1001", ((com.tencent.mm.opensdk.modelmsg.WXWebpageObject) share.message.mediaObject).webpageUrl);

        // WeChat takes a mini program launch through its content provider.
        Robolectric.buildContentProvider(WechatProvider.class).create("com.tencent.mm.sdk.comm.provider");
        // Paying goes to the mini program: the launch is a query on launchWXMiniprogram, and its
        // third selection argument is the page path.
        page.call("onClickBeanPay", "{\"businessType\":1,\"payType\":0,\"payNo\":\"P100\",\"actualPrice\":99.5}");
        assertEquals("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram", WechatProvider.lastUri);
        String path = WechatProvider.lastArgs[2];
        String prefix = "pages/pay/index?form=wharf&canBack=1&key=";
        assertTrue(path, path.startsWith(prefix));
        // The key after the prefix is encrypted; decrypted, it holds the pay number, the amount
        // and buyPackage for business type 1.
        JSONObject order = new JSONObject(EncryptUtil.decrypt(path.substring(prefix.length())));
        assertEquals("P100", order.getString("order_no"));
        // 99.5 comes back as a double and is compared with zero tolerance.
        assertEquals(99.5, order.getDouble("order_amount"), 0);
        assertEquals("buyPackage", order.getString("goods_name"));

        page.call("onClickBindWX", "");
        // Binding starts a request to WeChat; WechatHost.answer builds the reply Intent carrying
        // the code, which WXEntryActivity then receives.
        Intent entry = WechatHost.answer(nextStarted(), "wx-code-bind");
        Robolectric.buildActivity(com.tenlanes.thinktankyoung.wxapi.WXEntryActivity.class, entry).setup();
        // Work left on the main looper runs before the callback script is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The answer is JSON text holding the code.
        assertEquals("wx-code-bind", new JSONObject((String) answerOf(page)).getString("code"));
    }

    @Test
    public void withoutWechatThePageSaysSo() throws Exception {
        // No WechatHost.install() here: paying and sharing each show a different toast.
        H5Page page = page(loadedPage("user/myinvitelist"));
        page.call("onClickBeanPay", "{\"businessType\":0,\"payType\":0,\"payNo\":\"P100\",\"actualPrice\":10}");
        assertEquals("请安装微信", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        page.call("onClickSharePage", "{\"shareUrl\":\"" + BASE + "share/TG1001\",\"shareType\":\"weixin\"}");
        assertEquals("您还没有安装微信", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // nextStarted() finds nothing started by either handler.
        assertEquals(null, nextStarted());
    }

    /**
     * Photos from the album and the camera come back compressed with their base64, and the
     * location comes back as names.
     */
    @Test
    public void thePageGetsCompressedPhotosAndTheLocation() throws Exception {
        HtmlCurrencyActivity screen = loadedPage("cart/partupload");
        H5Page page = page(screen);
        // Album: storage with code 1, then ACTION_PICK with 1001.
        page.call("onOpenAlbum", "");
        grant(screen, 1, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1001, pick.requestCode);
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        HomePageTest.writePhoto(photo);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // Compression finishes asynchronously, so the test waits for the callback script.
        SplashTest.await(() -> page.lastScript().startsWith("cb("));
        JSONObject picked = new JSONObject((String) answerOf(page));
        assertEquals("android", picked.getString("type"));
        java.io.File compressed = new java.io.File(picked.getString("filePath"));
        // The compressed file is non-empty and smaller than the source, and imageBase64 decodes to
        // exactly its bytes.
        assertTrue(compressed.length() > 0 && compressed.length() < photo.length());
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(compressed.toPath()),
                android.util.Base64.decode(picked.getString("imageBase64"), android.util.Base64.DEFAULT));

        page.call("onOpenCamera", "");
        // Camera: camera and storage together with code 2, then IMAGE_CAPTURE with 1000.
        grant(screen, 2, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1000, camera.requestCode);
        android.net.Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The capture writes to EXTRA_OUTPUT, so the test places the photo under that name in the
        // app's external Pictures directory, as the camera would.
        java.io.File shot = new java.io.File(screen.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        HomePageTest.writePhoto(shot);
        // No data Intent: the photo is found at the output URI.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        SplashTest.await(() -> page.lastScript().contains("imageBase64"));
        assertTrue(new java.io.File(new JSONObject((String) answerOf(page)).getString("filePath")).length() < shot.length());

        // The test sets the location through the standin.location property as province, city,
        // district, street and number separated by commas; the page gets the last two joined,
        // "科技园路" and "1号" into "科技园路1号". The finally block clears the property so no later test
        // sees it.
        System.setProperty("standin.location", "广东省,深圳市,南山区,科技园路,1号");
        try {
            page.call("onClickLocation", "");
            // Location asks for coarse and fine together with code 3; the answer arrives
            // asynchronously.
            grant(screen, 3, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
            SplashTest.await(() -> page.lastScript().contains("provinceName"));
            JSONObject where = new JSONObject((String) answerOf(page));
            assertEquals("广东省", where.getString("provinceName"));
            assertEquals("深圳市", where.getString("cityName"));
            assertEquals("南山区", where.getString("districtName"));
            assertEquals("科技园路1号", where.getString("address"));
        } finally {
            System.clearProperty("standin.location");
        }
    }

    /**
     * The guide dialog of a view type shows on the first open and records a flag for that type.
     */
    @Test
    public void theGuideOfAViewTypeShowsOnce() throws Exception {
        Intent radar = new Intent(RuntimeEnvironment.getApplication(), HtmlCurrencyActivity.class).putExtra("url", "main/radar").putExtra("viewType", "radar");
        open(radar);
        android.app.Dialog guide = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof com.solsaro.autopartswharf.widget.MainShowGuideDialog && guide.isShowing());
        // Showing the radar guide sets radarGuideIsShow.
        assertTrue(prefs().getBoolean("radarGuideIsShow", false));
        guide.dismiss();
        // Second open of the same view type: the flag is set, so no guide dialog appears.
        open(radar);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.solsaro.autopartswharf.widget.MainShowGuideDialog);
        // Flags are per view type; partGuideIsShow stays unset.
        assertFalse(prefs().getBoolean("partGuideIsShow", false));
    }

    @Test
    public void voiceInputHandsTheRecognizedWordsToThePage() throws Exception {
        // AudioRecorder keeps the first screen's directory in a static instance; each test has its own.
        java.lang.reflect.Field recorder = app.common.AudioRecorder.class.getDeclaredField("instance");
        // The field is private and static, hence reflection; null clears the instance kept from an
        // earlier test.
        recorder.setAccessible(true);
        recorder.set(null, null);
        HtmlCurrencyActivity screen = loadedPage("main/partsearch");
        H5Page page = page(screen);
        page.call("onVoiceInputSearchPart", "");
        // Recording asks for RECORD_AUDIO with code 4 and opens a bottom dialog with a running
        // counter.
        grant(screen, 4, android.Manifest.permission.RECORD_AUDIO);
        android.app.Dialog speech = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(speech instanceof com.solsaro.autopartswharf.widget.BottomDialog && speech.isShowing());
        TextView count = speech.findViewById(R.id.tv_count);
        // The counter reaching "2S" shows recording has been running before words are said.
        SplashTest.await(() -> "2S".equals(count.getText().toString()));
        Microphone.say("刹车片 机油滤清器");
        // Finishing closes the dialog and uploads the recording to the voice analysis endpoint;
        // the words come back to the callback.
        speech.findViewById(R.id.ll_finish_layout).performClick();
        assertFalse(speech.isShowing());
        SplashTest.await(() -> page.lastScript().startsWith("cb("));
        // The answer lists the words, each followed by a comma.
        assertEquals("刹车片,机油滤清器,", answerOf(page));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/tenlanes/api/aiquote/aiunifyvoiceanalysistxt")));

        // Nothing said: the recognizer hears no words and the page gets none.
        String before = page.lastScript();
        // The request count before the second run is the index of its first new request.
        int uploads = server.requests.size();
        page.call("onVoiceInputSearchPart", "");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_finish_layout).performClick();
        SplashTest.await(() -> server.requests.size() > uploads);
        // The upload carries an empty voice_base64.
        assertTrue(server.requests.get(uploads).contains("/tenlanes/api/aiquote/aiunifyvoiceanalysistxt {\"voice_base64\":\"\"}"));
        // A second of main-looper time passes and the last script is still the earlier one, so
        // nothing reached the page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(before, page.lastScript());
    }
}
