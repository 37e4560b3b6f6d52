/*
 * Runs Robolectric tests of the logged-in H5 home (MainThintankActivity). Each test opens the home
 * through openHome, which waits for the update check on the test server and then has H5Page report
 * the page as loaded. The test then drives the page's handler calls through page.call and checks
 * the activities, dialogs, toasts, clipboard and stored preferences that result, along with the
 * answers or handler calls that go back to the page. The page, the activity controller and the
 * server live in fields that each test refills. backLeaves, permissionAnswered and writePhoto are
 * static so that other test classes can reuse them.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.capture.CaptureActivity;
import com.solsaro.autopartswharf.ui.capture.CaptureSingleActivity;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.html.HtmlShowBigImageByUrlActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.solsaro.autopartswharf.ui.vin.CameraVinActivity;
import com.solsaro.autopartswharf.widget.CheckVersionDialog;
import com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tenlanes.thinktankyoung.wxapi.WXEntryActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.Locale;

import app.common.EncryptUtil;
import app.config.ServerUrls;
import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 home after login (MainThintankActivity): the page and its DSBridge handlers, played by H5Page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5Page.Scripts.class)
public class HomePageTest {

    /**
     * The fields are refilled for each test: setUp starts the server, and openHome sets home and
     * page. The private helpers below read home and page, so they only work after openHome.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private ActivityController<MainThintankActivity> home;
    private H5Page page;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so the request list that openHome and the first test search
        // holds only this test's traffic.
        server = StandInServer.start();
        // theLocationAnswersTheDevicesFix sets this property. Clearing it here keeps one test's
        // location fix from reaching the next test.
        System.clearProperty("standin.location");
        // commit() writes synchronously, so the home created in openHome already finds a logged-in
        // user (id, mobile, token, name).
        prefs().edit().putLong("UserId", 1001L).putString("Mobile", "13800000001").putString("Token", "erp-token-1001")
                .putString("UserName", "王师傅").commit();
    }

    /** The home as the logins open it, its update check answered and its page loaded. */
    private MainThintankActivity openHome() throws Exception {
        // The extras are the ones the logins pass: the relative page "tabBar", the title and
        // full-screen mode.
        Intent start = new Intent(app, MainThintankActivity.class)
                .putExtra("url", "tabBar").putExtra("nextTitle", "首页").putExtra("isFullScreen", true);
        // setup() takes the activity through create, start and resume, so the WebView exists and
        // has begun its first load before the page is wrapped.
        home = Robolectric.buildActivity(MainThintankActivity.class, start).setup();
        page = new H5Page(home.get().findViewById(R.id.main_webview));
        // The update check is sent asynchronously, so the test polls until the server has recorded
        // it.
        await(() -> server.requests.stream().anyMatch(r -> r.contains("/api/zk/garage/appUpdate.jhtml")));
        // The check's reply has settled once the loading dialog is gone or the update dialog is on
        // top. Finishing the page earlier would race with that reply.
        await(() -> !home.get().dialog.isShowing() || ShadowDialog.getLatestDialog() instanceof CheckVersionDialog);
        // This fires dsinit and onPageFinished, which is when the home pushes the user and nav
        // height to the page.
        page.finished();
        return home.get();
    }

    private static JSONObject firstArg(JSONObject call) throws Exception {
        // A handler call's data is JSON array text whose first element is itself JSON object text.
        // For example, data ["{\"params\":56}"] yields an object with params 56.
        return new JSONObject(new JSONArray(call.getString("data")).getString(0));
    }

    @Test
    public void theHomeLoadsTheTabBarPageSendsTheUserAndOffersTheNewerVersion() throws Exception {
        // The installed app is older than the server's latest version (1.0.0).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        // The version name is changed in the shadow package manager before the home opens, so the
        // update check reports 0.9.0 rather than the installed default.
        MainThintankActivity activity = openHome();
        // The relative "tabBar" is loaded under the default base URL, and it is the first load the
        // Scripts shadow recorded.
        assertEquals(ServerUrls.DEFAULT_BASE_URL + "tabBar", page.loads().get(0));
        // The request is checked as raw text, so these contains() checks need the exact compact
        // JSON key/value form.
        String check = server.requests.stream().filter(r -> r.contains("appUpdate.jhtml")).findFirst().get();
        assertTrue(check, check.contains("\"version\":\"0.9.0\"") && check.contains("\"clientType\":\"android\"")
                && check.contains("\"packageNo\":\"com.tenlanes.thinktankyoung\""));
        // The update dialog may show after openHome returns, because openHome also accepts a
        // hidden loading dialog, so the test waits again here.
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("1.0.0", ((TextView) update.findViewById(R.id.iv_version_name)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());

        // Once loaded, the page gets the encrypted user and the height of the title bar it draws itself.
        assertEquals(1, page.handlerCalls("refreshUserData").size());
        // userInfo is encrypted text. Decrypting it with the same EncryptUtil gives JSON with the
        // token, mobile and version from the prefs and the package.
        JSONObject user = new JSONObject(EncryptUtil.decrypt(firstArg(page.handlerCalls("refreshUserData").get(0)).getString("userInfo")));
        assertEquals("erp-token-1001", user.getString("token"));
        assertEquals("13800000001", user.getString("mobile"));
        assertEquals("0.9.0", user.getString("version"));
        // The reported nav height is at least 48. The home's own title layout is gone, because the
        // page draws its own bar in full-screen mode.
        assertTrue(firstArg(page.handlerCalls("refreshNavHeight").get(0)).getInt("params") >= 48);
        assertEquals(View.GONE, activity.findViewById(R.id.titleLayout).getVisibility());
        // The page has taken the user: a later page-finished sends it no more; each resume refreshes the page.
        page.answer(page.handlerCalls("refreshUserData").get(0).getInt("callbackId"), "ok");
        page.finished();
        assertEquals(1, page.handlerCalls("refreshUserData").size());
        // The count is taken before the resume, so the new call is found at index refreshes. For
        // example, 1 call before means get(1) is the one the resume caused.
        int refreshes = page.handlerCalls("refreshPageData").size();
        home.pause().resume();
        assertEquals(refreshes + 1, page.handlerCalls("refreshPageData").size());
        assertTrue(EncryptUtil.decrypt(firstArg(page.handlerCalls("refreshPageData").get(refreshes)).getString("userInfo")).contains("13800000001"));

        // Back once asks to press again; twice leaves the app (its System.exit is refused here).
        update.dismiss();
        // The first back press only warns with a toast and keeps the activity alive. The second
        // press comes inside backLeaves.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        backLeaves(activity);
    }

    /** Back on the first screen, pressed again: the home finishes and ends the process (System.exit, refused here). */
    static void backLeaves(Activity activity) {
        // The current manager is kept so that the finally block can restore it for later tests in
        // the same JVM.
        SecurityManager before = System.getSecurityManager();
        // checkExit throws, so System.exit inside the home's back handling surfaces as a
        // SecurityException instead of killing the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Every other permission check is allowed, or installing the manager and the later
            // restore could themselves be refused.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            // The exit must be a normal exit with status 0. If onKeyDown never calls exit, no
            // exception occurs and only the finishing check below decides the result.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Whether or not exit was reached, the activity must have called finish.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheRetryViewAndRetryLoadsAgainWhileACurrentAppGetsNoUpdate() throws Exception {
        // No version name is changed here, so the check reports the installed version, which the
        // server already treats as current.
        MainThintankActivity activity = openHome();
        WebView web = activity.findViewById(R.id.main_webview);
        View retry = activity.findViewById(R.id.iv_empty);
        assertEquals(View.GONE, retry.getVisibility());
        // The page's server can't be reached.
        WebResourceRequest request = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl")
                        ? Uri.parse(page.loads().get(0)) : method.getName().equals("isForMainFrame") ? true : null);
        // The request is a dynamic proxy. getUrl returns the first loaded URL, isForMainFrame
        // returns true, and every other method returns null, enough for a main-frame DNS failure.
        shadowOf(web).getWebViewClient().onReceivedError(web, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        // A main-frame error swaps the WebView out for the retry view.
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        // Clicking retry loads the same URL again, which is the second entry in loads(), and shows
        // the loading dialog until the page reports loaded.
        retry.performClick();
        assertEquals(2, page.loads().size());
        assertEquals(page.loads().get(0), page.loads().get(1));
        assertTrue(activity.dialog.isShowing());
        // Only a page-finished after the retry restores the WebView and hides both the retry view
        // and the dialog.
        page.finished();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(activity.dialog.isShowing());
        // The installed version is the server's latest: no update offered.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckVersionDialog);
    }

    /** The async answer the page got last: the value handed to its callback. */
    private String answer() throws Exception {
        // An async answer is a script that starts with "cb(", the callback stub that H5Page.call
        // sends.
        String script = page.lastScript();
        assertTrue(script, script.startsWith("cb("));
        // The text between "cb(" and ".data);" is a JSON object, and its data field is what the
        // page's callback received. For example, cb({"data":"abc"}.data); gives "abc".
        return new JSONObject(script.substring(3, script.lastIndexOf(".data);"))).getString("data");
    }

    private static String lastArg(List<JSONObject> calls) throws Exception {
        // This takes the newest call from the list and the first element of its JSON array data,
        // as plain text.
        return new JSONArray(calls.get(calls.size() - 1).getString("data")).getString(0);
    }

    /** The user answers the app's permission request. */
    private void permissionAnswered(int requestCode, boolean granted) {
        // The asserted request code ties each handler to its own permission request, such as 1 for
        // the album, 2 for the camera and 3 for location.
        assertEquals(requestCode, permissionAnswered(home.get(), granted));
    }

    /** The user answers the activity's last permission request; the system hands the answer back as it does. Returns its request code. */
    static int permissionAnswered(Activity activity, boolean granted) {
        // Only the most recent request is answered. Earlier unanswered requests are left alone.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission gets the same result, so a request for several permissions is
        // granted or denied as a whole.
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting also records the permissions on the application, so the activity's later
        // self-checks pass and the same permissions are not requested again. A denial records
        // nothing.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result goes back through the permission-request intent, with the names and results
        // extras the platform uses, so the activity receives it as a permission result.
        shadowOf(activity).receiveResult(activity.getPackageManager().buildRequestPermissionsIntent(asked.requestedPermissions), Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return asked.requestCode;
    }

    @Test
    public void thePageOpensSubPagesAndGetsTheirResultsBack() throws Exception {
        // The test walks through opening a sub-page, the result coming back, a request while
        // paused, a new intent and a close request.
        MainThintankActivity activity = openHome();
        JSONObject next = new JSONObject().put("url", "cart/orderdetail").put("params", "{\"orderId\":7}")
                .put("nextPageTitle", "订单详情").put("modal", true).put("isFullScreen", false).put("isNotShowTitle", false)
                .put("viewType", "order").put("nextPageRightItems", "[{\"type\":\"text\",\"content\":\"详情\",\"level\":\"normal\"}]");
        // The page passes its request as one JSON string. Each field reaches the sub-page as an
        // intent extra, and the right-items text is passed on as is.
        page.call("onStartNewPage", next.toString());
        ShadowActivity.IntentForResult sub = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HtmlCurrencyActivity.class.getName(), sub.intent.getComponent().getClassName());
        // 10000 is the request code that a sub-page's result comes back under.
        assertEquals(10000, sub.requestCode);
        assertEquals("cart/orderdetail", sub.intent.getStringExtra("url"));
        assertEquals("{\"orderId\":7}", sub.intent.getStringExtra("params"));
        assertEquals("订单详情", sub.intent.getStringExtra("nextTitle"));
        assertTrue(sub.intent.getBooleanExtra("modal", false));
        assertEquals("order", sub.intent.getStringExtra("viewType"));
        assertEquals(next.getString("nextPageRightItems"), sub.intent.getStringExtra("nextPageRightItems"));
        // The sub-page finishes with data for this page.
        shadowOf(activity).receiveResult(sub.intent, Activity.RESULT_OK, new Intent().putExtra("params", "{\"paid\":true}"));
        assertEquals("{\"paid\":true}", lastArg(page.handlerCalls("refreshFromLastPageData")));

        // Asked while the home is in the background, the sub-page opens when it is back.
        home.pause();
        page.call("onStartNewPage", next.toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        home.resume();
        assertEquals(10000, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // A tab chosen from elsewhere in the app reaches the running home's page.
        home.newIntent(new Intent(app, MainThintankActivity.class).putExtra("index", 2));
        assertEquals("2", lastArg(page.handlerCalls("resetTabBarIndex")));

        // The page closes the home with data for the screen below.
        page.call("onFinishCallBack", "{\"delta\":2}");
        assertEquals(1, page.handlerCalls("resetPageData").size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("{\"delta\":2}", shadowOf(activity).getResultIntent().getStringExtra("params"));
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("delta", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void htmlActivityShowsThePageUnderTheGivenTitleOrThePagesOwn() throws Exception {
        MainThintankActivity activity = openHome();
        // An absolute URL opens HtmlActivity, which loads it as given. The title bar then follows
        // the title that the loaded page reports through the chrome client.
        page.call("onStartNewWebPage", "https://www.parts-service.example/news/1.html");
        HtmlActivity news = Robolectric.buildActivity(HtmlActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView web = news.findViewById(R.id.webView);
        assertEquals("https://www.parts-service.example/news/1.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "年终促销");
        assertEquals("年终促销", ((TextView) news.findViewById(R.id.titleNameText)).getText().toString());

        // A protocol page opens under the title the page gives.
        page.call("onStartNewPage", new JSONObject().put("isProtocol", true).put("url", "agreement.html").put("nextPageTitle", "用户协议").toString());
        HtmlActivity agreement = Robolectric.buildActivity(HtmlActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView agreementWeb = agreement.findViewById(R.id.webView);
        assertEquals("https://www.parts-service.example/mobile_zk_dz/agreement.html", shadowOf(agreementWeb).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.titleNameText)).getText().toString());
        // No chrome client is set on the protocol page, so a page title can never replace the
        // given one.
        assertNull(shadowOf(agreementWeb).getWebChromeClient());
        agreement.findViewById(R.id.backBtn).performClick();
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void thePageWritesAndReadsTheClipboardAndDials() throws Exception {
        MainThintankActivity activity = openHome();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Text the page writes ends up as the primary clip's first item.
        page.call("onClickWritePasteboard", "LSVAU2180N2183294");
        assertEquals("LSVAU2180N2183294", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Reading the clipboard returns the text only when it is taken as a VIN. Other text, such
        // as "订单号 123", comes back as an empty string.
        page.call("onGetClipBoardVin", null);
        assertEquals("LSVAU2180N2183294", answer());
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "订单号 123"));
        page.call("onGetClipBoardVin", null);
        assertEquals("", answer());

        // Dialling opens the dialer with the number as a tel: URI and does not place the call
        // itself.
        page.call("onCallPhone", "4008001234");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void thePageGetsAPhotoFromTheAlbumOrTheCameraCompressed() throws Exception {
        MainThintankActivity activity = openHome();
        // The album first shows a dialog, which the permission answer (request code 1) dismisses
        // before the picker starts with request code 1001.
        page.call("onOpenAlbum", null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        permissionAnswered(1, true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1001, pick.requestCode);
        File photo = new File(app.getCacheDir(), "album.jpg");
        // The picked file is a large noisy JPEG, so compression is sure to make it smaller.
        writePhoto(photo);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Compression runs asynchronously, so the test waits until the answer script appears.
        await(() -> page.lastScript().startsWith("cb("));
        JSONObject picked = new JSONObject(answer());
        assertEquals("android", picked.getString("type"));
        File compressed = new File(picked.getString("filePath"));
        // The answer names a compressed file that is non-empty and smaller than the original. Its
        // base64 decodes to exactly that file's bytes.
        assertTrue(compressed.length() > 0 && compressed.length() < photo.length());
        assertArrayEquals(Files.readAllBytes(compressed.toPath()), Base64.decode(picked.getString("imageBase64"), Base64.DEFAULT));

        // The page asks for the picture of a path it holds.
        page.call("getImageBase64ByPath", compressed.getPath());
        // The path's picture comes back as base64. Only its width is compared with the stored
        // file, because re-encoding changes the bytes.
        byte[] png = Base64.decode(answer(), Base64.DEFAULT);
        assertEquals(BitmapFactory.decodeFile(compressed.getPath()).getWidth(), BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());

        // The camera writes its photo where the app asked.
        page.call("onOpenCamera", null);
        // The camera uses request code 2 for its permission and 1000 for the capture. It writes to
        // the URI in EXTRA_OUTPUT, so the test places its photo under that name in the external
        // pictures directory.
        permissionAnswered(2, true);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1000, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        writePhoto(shot);
        // The camera's result carries no data intent, so the home has to read the file it asked
        // the camera to write.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        await(() -> page.lastScript().contains("imageBase64"));
        assertTrue(new File(new JSONObject(answer()).getString("filePath")).length() < shot.length());
        // Both permissions were granted, so the toast for a refused permission must never appear.
        assertFalse(ShadowToast.showedToast("权限被禁用"));
    }

    /** A photo of 1600 x 1200 random pixels, well over Luban's 100 KB. */
    static void writePhoto(File file) throws Exception {
        // 1600 x 1200 ARGB pixels, or 1,920,000 pixels, filled one 1600-pixel row at a time with
        // the reused buffer.
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same picture, and so the same file sizes, on every run.
        java.util.Random random = new java.util.Random(7);
        int[] row = new int[1600];
        for (int y = 0; y < 1200; y++) {
            // Each pixel is opaque (alpha 0xFF) with random colour bits. Noise like this
            // compresses poorly, which keeps the quality-100 JPEG large.
            for (int x = 0; x < 1600; x++) row[x] = 0xFF000000 | random.nextInt(0xFFFFFF);
            bitmap.setPixels(row, 0, 1600, 0, y, 1600, 1);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    @Test
    public void scansComeBackToThePage() throws Exception {
        MainThintankActivity activity = openHome();
        page.call("onScanVin", null);
        // The VIN scan asks with request code 6 and then starts the VIN camera with request code
        // 205.
        permissionAnswered(6, true);
        ShadowActivity.IntentForResult vin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraVinActivity.class.getName(), vin.intent.getComponent().getClassName());
        assertEquals(205, vin.requestCode);
        // When the result carries images, that string is what the page's onScanVinResult handler
        // receives.
        shadowOf(activity).receiveResult(vin.intent, Activity.RESULT_OK, new Intent().putExtra("type", 0).putExtra("images", "L2Zha2UvdmluLmpwZw=="));
        assertEquals("L2Zha2UvdmluLmpwZw==", lastArg(page.handlerCalls("onScanVinResult")));
        page.call("onClickAfreshVinCamera", null);
        vin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(205, vin.requestCode);
        // A result without images passes its type on instead, here as the text "1".
        shadowOf(activity).receiveResult(vin.intent, Activity.RESULT_OK, new Intent().putExtra("type", 1));
        assertEquals("1", lastArg(page.handlerCalls("onScanVinResult")));

        // No permission is answered before this scan. The grants recorded by the earlier VIN-scan
        // answer are the only ones the application holds at this point.
        page.call("onScanPartQrCode", "{\"PartAliase\":\"刹车片\",\"PartNumber\":\"P-1001\",\"PositionName\":\"A-01\"}");
        ShadowActivity.IntentForResult part = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureSingleActivity.class.getName(), part.intent.getComponent().getClassName());
        assertEquals(204, part.requestCode);
        // The part's alias, number and position become the capture screen's partName, partNumber
        // and partWarehouse extras. The scanned string comes back to the page as the sync call's
        // async answer.
        assertEquals("刹车片", part.intent.getStringExtra("partName"));
        assertEquals("P-1001", part.intent.getStringExtra("partNumber"));
        assertEquals("A-01", part.intent.getStringExtra("partWarehouse"));
        shadowOf(activity).receiveResult(part.intent, Activity.RESULT_OK, new Intent().putExtra("result_string", "P-1001"));
        assertEquals("P-1001", answer());

        // The argument is JSON whose params field is itself JSON text. Only that inner text
        // reaches the CaptureActivity intent, which uses request code 10000.
        page.call("onHalfScanPartQrCode", "{\"params\":\"{\\\"orderId\\\":5}\"}");
        ShadowActivity.IntentForResult half = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), half.intent.getComponent().getClassName());
        assertEquals(10000, half.requestCode);
        assertEquals("{\"orderId\":5}", half.intent.getStringExtra("params"));
    }

    @Test
    public void theLocationAnswersTheDevicesFix() throws Exception {
        // The property holds a comma-separated province, city, district, street and number. setUp
        // clears it again before the next test.
        System.setProperty("standin.location", "广东省,深圳市,南山区,科技园路,1号");
        openHome();
        page.call("onClickLocation", null);
        // Location asks with request code 3, and the fix arrives asynchronously after the grant.
        permissionAnswered(3, true);
        await(() -> page.lastScript().startsWith("cb("));
        JSONObject where = new JSONObject(answer());
        assertEquals("广东省", where.getString("provinceName"));
        assertEquals("深圳市", where.getString("cityName"));
        assertEquals("南山区", where.getString("districtName"));
        // The street and the number are joined without a separator into the answer's address.
        assertEquals("科技园路1号", where.getString("address"));
    }

    @Test
    public void aRefusedPermissionIsNotAskedAgain() throws Exception {
        MainThintankActivity activity = openHome();
        page.call("onClickLocation", null);
        // After a denial, a second location request shows a toast asking for the permission to be
        // turned on manually and does not ask again.
        permissionAnswered(3, false);
        assertEquals("权限被禁用", ShadowToast.getTextOfLatestToast());
        page.call("onClickLocation", null);
        assertEquals("请手动打开定位权限", ShadowToast.getTextOfLatestToast());
        page.call("onScanPartQrCode", "{\"PartNumber\":\"P-1001\"}");
        // The part scan's camera request (code 7) is denied, and a second scan then only shows the
        // manual-camera toast.
        permissionAnswered(7, false);
        page.call("onScanPartQrCode", "{\"PartNumber\":\"P-1001\"}");
        assertEquals("请手动开启相机权限", ShadowToast.getTextOfLatestToast());
        // This drains every started-for-result intent. All of them must be permission requests, so
        // no camera or scan screen was ever opened.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.intent.getAction());
        }
        // No handler answered the page, because no async answer script was the last one run.
        assertFalse(page.lastScript().startsWith("cb("));
    }

    @Test
    public void wechatBindsSharesAndFollows() throws Exception {
        WechatHost.install();
        MainThintankActivity activity = openHome();
        page.call("onClickBindWX", null);
        // The bind request goes out as an intent whose extras decode back into a SendAuth request
        // with the userinfo scope.
        Intent toWechat = nextStarted();
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWechat.getExtras()).scope);
        // WXEntryActivity is created with the answer intent that carries the auth code, and it
        // passes the code back to the page asynchronously.
        Robolectric.buildActivity(WXEntryActivity.class, WechatHost.answer(toWechat, "wx-code-7")).setup();
        await(() -> page.lastScript().startsWith("cb("));
        assertEquals("wx-code-7", new JSONObject(answer()).getString("code"));

        page.call("onClickSharePage", new JSONObject().put("shareUrl", "https://www.parts-service.example/share/9").put("shareTitle", "配件报价单")
                .put("shareContent", "刹车片 2 件").put("shareType", "friend").toString());
        SendMessageToWX.Req share = new SendMessageToWX.Req(nextStarted().getExtras());
        // The page's shareType "friend" maps to the timeline scene. The title, description and
        // webpage URL are taken from the page's JSON.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.scene);
        assertEquals("配件报价单", share.message.title);
        assertEquals("刹车片 2 件", share.message.description);
        assertEquals("https://www.parts-service.example/share/9", ((WXWebpageObject) share.message.mediaObject).webpageUrl);

        // Following opens the app's launcher screen, copies the given account name to the
        // clipboard and confirms with a toast.
        page.call("onClickWeChatFollow", "汽配智库服务号");
        Intent wechat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", wechat.getComponent().getClassName());
        assertEquals("汽配智库服务号", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制公众号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePageShowsToastsTheLoadingDialogThePictureCheckAndSpeaks() throws Exception {
        MainThintankActivity activity = openHome();
        page.call("onShowToast", "保存成功");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        page.call("onShowErrorToast", "库存不足");
        // The error toast uses a custom view, so its text is read from the view's
        // tv_toast_message.
        assertEquals("库存不足", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText().toString());
        page.call("onShowDialog", null);
        assertTrue(activity.dialog.isShowing());
        page.call("onCloseDialog", null);
        assertFalse(activity.dialog.isShowing());

        // The picture check opens LoginCheckVerificationCodeDialog. Once the check passes in the
        // dialog, the page gets "true" as its async answer.
        page.call("showImgVerificationCode", null);
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check instanceof LoginCheckVerificationCodeDialog);
        LoginTest.pageCalls(check, "actionClick");
        assertEquals("true", answer());

        page.call("onPlayVoiceAfterScan", "扫码成功");
        // Speech is started asynchronously, so the test polls until a TextToSpeech instance exists
        // and has spoken the text.
        await(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null
                && "扫码成功".equals(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()));
        // The phone's engine has a Chinese voice and is ready: that voice is kept.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.CHINESE, tts.getCurrentLanguage());
    }

    @Test
    public void thePageUpdatesTheStoredUser() throws Exception {
        openHome();
        // The page's epcName, nickName and wxId are stored as CompanyName, NickName and OpenId,
        // and a WeChat login is recorded as the last login.
        page.call("updateUserInfo", new JSONObject().put("epcName", "新汽配店").put("nickName", "小王")
                .put("wxImage", "https://thirdwx.example/head/7.png").put("wxId", "wx-openid-1001").toString());
        assertEquals("新汽配店", prefs().getString("CompanyName", ""));
        assertEquals("小王", prefs().getString("NickName", ""));
        assertEquals("wx-openid-1001", prefs().getString("OpenId", ""));
        assertTrue(prefs().getBoolean("isLastWechatLogin", false));
        // The page gets the new picture and WeChat id with the user on its next refresh.
        home.pause().resume();
        JSONObject user = new JSONObject(EncryptUtil.decrypt(new JSONObject(lastArg(page.handlerCalls("refreshPageData"))).getString("userInfo")));
        assertEquals("https://thirdwx.example/head/7.png", user.getString("wxImage"));
        assertEquals("wx-openid-1001", user.getString("openId"));
    }

    @Test
    public void thePagePreviewsItsPictures() throws Exception {
        MainThintankActivity activity = openHome();
        // Three images are given: two URL images and one base64 image. Only the URL images go into
        // the preview list, and the first image's shop watermark name is passed on.
        JSONArray images = new JSONArray()
                .put(new JSONObject().put("base64OrUrl", "url").put("url", "https://img.example/1.jpg").put("index", 1).put("shopWatermarkName", "测试汽配店"))
                .put(new JSONObject().put("base64OrUrl", "base64").put("url", "iVBORw0KGgo=").put("index", 1))
                .put(new JSONObject().put("base64OrUrl", "url").put("url", "https://img.example/2.jpg").put("index", 1));
        page.call("onClickPreviewPhoto", images.toString());
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlShowBigImageByUrlActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(java.util.Arrays.asList("https://img.example/1.jpg", "https://img.example/2.jpg"), preview.getStringArrayListExtra("imgList"));
        // The preview opens at the given index 1.
        assertEquals(1, preview.getIntExtra("position", -1));
        assertEquals("测试汽配店", preview.getStringExtra("image_is_show_shop_name"));
    }
}
