/*
 * Checks both log-out paths against a local server. On the H5 home, the page's bridge call
 * onStartLogin clears the stored login and sends a logoutaccount intent to the running home, which
 * opens the WeChat login and finishes. On the native info screen, the confirm dialog posts the
 * log-out to the company server, clears the login but keeps the company code, and opens
 * LoginAutoActivity. setUp resets both static log-out throttles so neither test is held back by an
 * earlier one.
 */
package com.solsaro.autopartswharf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.login.LoginWechatActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.solsaro.autopartswharf.ui.mycenter.MyInfoActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log-out from the screens: the H5 home's page and the native "my info" screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLogoutTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Static state outlives a test in Robolectric's sandbox: both log-out throttles start fresh.
        app.config.AppConfig.lastLogoutTime = 0;
        // The field is private, so reflection sets it; passing null as the target works because
        // the field is static.
        java.lang.reflect.Field last = app.common.AccessChecker.class.getDeclaredField("lastAllowedTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
    }

    @Test
    public void thePageOfTheHomeLogsOutAndWechatLoginOpens() throws Exception {
        // Only the keys the log-out should blank are seeded, each with a value that is not empty,
        // so clearing is visible.
        prefs().edit().putLong("UserId", 1001L).putString("Mobile", "13800000001").putString("Token", "erp-token-1001")
                .putString("UserName", "王师傅").putString("TimUserId", "tim1001").putString("HeadImage", "head.png").commit();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainThintankActivity.class)
                .putExtra("url", "tabBar").putExtra("nextTitle", "首页").putExtra("isFullScreen", true);
        ActivityController<MainThintankActivity> home = Robolectric.buildActivity(MainThintankActivity.class, start).setup();
        // Waits for the home's update check, the request it makes once started.
        await(() -> server.requests.stream().anyMatch(r -> r.contains("/api/zk/garage/appUpdate.jhtml")));

        // The page calls window._dsbridge.call("onStartLogin", ...) as dsbridge.js does.
        Object bridge = shadowOf((android.webkit.WebView) home.get().findViewById(R.id.main_webview)).getJavascriptInterface("_dsbridge");
        // call is looked up on the object's runtime class and made accessible, so it can be
        // invoked whether or not that class is public.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The bridge answers the page at once with code 0.
        assertEquals("{\"code\":0}", call.invoke(bridge, "onStartLogin", "{\"data\":\"登录已失效，请重新登录\"}"));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The defaults differ from the cleared values, so each check proves the key was written
        // empty or zero, not merely missing.
        assertEquals("", prefs().getString("Token", "x"));
        assertEquals(0L, prefs().getLong("UserId", -1L));
        assertEquals("", prefs().getString("UserName", "x"));
        assertEquals("", prefs().getString("Mobile", "x"));
        assertEquals("", prefs().getString("TimUserId", "x"));

        // The home is singleTask: the system hands the log-out intent to the running home.
        Intent logout = nextStarted();
        assertEquals(MainThintankActivity.class.getName(), logout.getComponent().getClassName());
        assertEquals("logoutaccount", logout.getStringExtra("action"));
        // The launch mode is read from the manifest because Robolectric does not route the intent
        // to the running home; newIntent plays the system's part.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(logout.getComponent(), PackageManager.GET_META_DATA);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        home.newIntent(logout);
        assertEquals(LoginWechatActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void myInfoLogsOutAtTheCompanyServerAndSmsLoginOpens() throws Exception {
        prefs().edit().putString("CompanyCode", "C001").putString("CompanyName", "测试汽配店")
                .putString("ServerUri", "http://shop-server.example:60002/").putString("AreaCode", "0755")
                .putString("Token", "co-1001").putLong("UserId", 1001L).putString("UserName", "王师傅").putString("MchCode", "C001")
                .putString("TimUserId", "tim1001").putString("phone", "13800000001").commit();
        server.user("userId", "1001").addProperty("companyToken", "co-1001");
        // The start intent comes from checkIsLogin, as the app builds it for a logged-in user.
        Intent start = LoginUtil.checkIsLogin(RuntimeEnvironment.getApplication(), MyInfoActivity.class);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, start).setup().get();
        assertEquals("个人信息", ((TextView) info.findViewById(R.id.titleNameText)).getText().toString());
        assertEquals("13800000001", ((TextView) info.findViewById(R.id.tv_account_name)).getText().toString());
        assertEquals("王师傅", ((TextView) info.findViewById(R.id.tv_username_name)).getText().toString());
        assertEquals("V 1.0.0", ((TextView) info.findViewById(R.id.tv_version_num)).getText().toString());
        info.findViewById(R.id.tv_xieyi).performClick();
        Intent agreement = nextStarted();
        assertEquals(HtmlActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("/protocol/receiverAgreement.html"));
        info.findViewById(R.id.tv_zhengce).performClick();
        assertTrue(nextStarted().getStringExtra("url").endsWith("/protocol/receiverPrivacy.html"));

        info.findViewById(R.id.tv_login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        // The confirm button is the tv_negative view; checking its text pins that mapping.
        TextView ok = confirm.findViewById(R.id.tv_negative);
        assertEquals("确认", ok.getText().toString());
        ok.performClick();
        // Finishing comes only after the log-out round trip, so the server checks follow it.
        await(info::isFinishing);
        // The last request made is the log-out, sent to the company server.
        assertTrue(server.requests.get(server.requests.size() - 1).contains("/api/v1/loginout"));
        // The server dropped the user's company token.
        assertFalse(server.user("userId", "1001").has("companyToken"));
        assertEquals(LoginAutoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", prefs().getString("Token", ""));
        assertEquals(0L, prefs().getLong("UserId", 0L));
        assertEquals("", prefs().getString("UserName", ""));
        assertEquals("", prefs().getString("TimUserId", "x"));
        // The shop binding survives: only the user's login is cleared.
        assertEquals("C001", prefs().getString("CompanyCode", ""));
    }
}
