package com.solsaro.autopartswharf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.solsaro.autopartswharf.widget.CheckVersionDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import app.common.EncryptUtil;
import app.config.ServerUrls;
import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 home after login (MainThintankActivity): the page and its DSBridge handlers, played by H5Page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5Page.Scripts.class)
public class HomePageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private ActivityController<MainThintankActivity> home;
    private H5Page page;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        System.clearProperty("standin.location");
        prefs().edit().putLong("UserId", 1001L).putString("Mobile", "13800000001").putString("Token", "erp-token-1001")
                .putString("UserName", "王师傅").commit();
    }

    /** The home as the logins open it, its update check answered and its page loaded. */
    private MainThintankActivity openHome() throws Exception {
        Intent start = new Intent(app, MainThintankActivity.class)
                .putExtra("url", "tabBar").putExtra("nextTitle", "首页").putExtra("isFullScreen", true);
        home = Robolectric.buildActivity(MainThintankActivity.class, start).setup();
        page = new H5Page(home.get().findViewById(R.id.main_webview));
        await(() -> server.requests.stream().anyMatch(r -> r.contains("/api/zk/garage/appUpdate.jhtml")));
        await(() -> !home.get().dialog.isShowing() || ShadowDialog.getLatestDialog() instanceof CheckVersionDialog);
        page.finished();
        return home.get();
    }

    private static JSONObject firstArg(JSONObject call) throws Exception {
        return new JSONObject(new JSONArray(call.getString("data")).getString(0));
    }

    @Test
    public void theHomeLoadsTheTabBarPageSendsTheUserAndOffersTheNewerVersion() throws Exception {
        // The installed app is older than the server's latest version (1.0.0).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        MainThintankActivity activity = openHome();
        assertEquals(ServerUrls.DEFAULT_BASE_URL + "tabBar", page.loads().get(0));
        String check = server.requests.stream().filter(r -> r.contains("appUpdate.jhtml")).findFirst().get();
        assertTrue(check, check.contains("\"version\":\"0.9.0\"") && check.contains("\"clientType\":\"android\"")
                && check.contains("\"packageNo\":\"com.tenlanes.thinktankyoung\""));
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("1.0.0", ((TextView) update.findViewById(R.id.iv_version_name)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());

        // Once loaded, the page gets the encrypted user and the height of the title bar it draws itself.
        assertEquals(1, page.handlerCalls("refreshUserData").size());
        JSONObject user = new JSONObject(EncryptUtil.decrypt(firstArg(page.handlerCalls("refreshUserData").get(0)).getString("userInfo")));
        assertEquals("erp-token-1001", user.getString("token"));
        assertEquals("13800000001", user.getString("mobile"));
        assertEquals("0.9.0", user.getString("version"));
        assertTrue(firstArg(page.handlerCalls("refreshNavHeight").get(0)).getInt("params") >= 48);
        assertEquals(View.GONE, activity.findViewById(R.id.titleLayout).getVisibility());
        // The page has taken the user: a later page-finished sends it no more; each resume refreshes the page.
        page.answer(page.handlerCalls("refreshUserData").get(0).getInt("callbackId"), "ok");
        page.finished();
        assertEquals(1, page.handlerCalls("refreshUserData").size());
        int refreshes = page.handlerCalls("refreshPageData").size();
        home.pause().resume();
        assertEquals(refreshes + 1, page.handlerCalls("refreshPageData").size());
        assertTrue(EncryptUtil.decrypt(firstArg(page.handlerCalls("refreshPageData").get(refreshes)).getString("userInfo")).contains("13800000001"));

        // Back once asks to press again; twice leaves the app (its System.exit is refused here).
        update.dismiss();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheRetryViewAndRetryLoadsAgainWhileACurrentAppGetsNoUpdate() throws Exception {
        MainThintankActivity activity = openHome();
        WebView web = activity.findViewById(R.id.main_webview);
        View retry = activity.findViewById(R.id.iv_empty);
        assertEquals(View.GONE, retry.getVisibility());
        // The page's server can't be reached.
        WebResourceRequest request = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl")
                        ? Uri.parse(page.loads().get(0)) : method.getName().equals("isForMainFrame") ? true : null);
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
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        retry.performClick();
        assertEquals(2, page.loads().size());
        assertEquals(page.loads().get(0), page.loads().get(1));
        assertTrue(activity.dialog.isShowing());
        page.finished();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(activity.dialog.isShowing());
        // The installed version is the server's latest: no update offered.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckVersionDialog);
    }
}
