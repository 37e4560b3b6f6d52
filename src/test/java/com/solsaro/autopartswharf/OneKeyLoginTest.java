/*
 * Exercises the one-key login screen, LoginEmpyActivity, and the auth page, LoginAuthActivity,
 * that it starts, against a fresh StandInServer. authPage starts the one-key screen, waits for it
 * to start the auth page, and builds that page from the recorded intent. Each test then drives the
 * page one way: accepting the terms and logging in, logging in with a token the gateway no longer
 * holds, pressing back, the WeChat icon, or the other-way link. Results are read from the server's
 * recorded requests, the shared preferences and the next started activity.
 */
package com.solsaro.autopartswharf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.login.LoginEmpyActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.tenlanes.thinktankyoung.R;
import com.tenlanes.thinktankyoung.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.oauth.core.LoginAuthActivity;
import app.oauth.core.WebAuthDialog;
import standin.GatewayRoutes;
import standin.LoginRoutes;
import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-key login. Its callers (the guide and MainNewActivity after a pre-login, LoginAutoActivity's
 * one-key link) start it with no extras; it opens the carrier's auth page, whose token the
 * rapid-auth check turns into the phone's number (the gateway's: 13800000001).
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    /**
     * server is set in setUp, and oneKey and page are set by authPage, so each test can check
     * whether both screens finish.
     */
    private StandInServer server;
    private LoginEmpyActivity oneKey;
    private ActivityController<LoginAuthActivity> page;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The app is granted phone-state permission and given a SIM operator before any screen
        // starts, so the one-key screen sees both on its first run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
    }

    private View authPage() throws Exception {
        oneKey = Robolectric.buildActivity(LoginEmpyActivity.class).setup().get();
        // The auth page may be started after setup returns, so the test waits for the recorded
        // start instead of reading it at once.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(LoginAuthActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(LoginAuthActivity.class, intent).setup();
        // The decor view is returned so that withText searches the whole window.
        return page.get().getWindow().getDecorView();
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null.
     * contentEquals compares characters, so a Spanned text matches its plain string.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Matches by substring, so a path fragment such as getAuthToken matches any recorded request
     * that contains it.
     */
    private boolean sent(String path) {
        return server.requests.stream().anyMatch(r -> r.contains(path));
    }

    private Intent awaitStarted() throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    @Test
    public void authPageLogsTheGatewaysNumberInAndOpensTheNativeHomeForItsShopChoice() throws Exception {
        View root = authPage();
        // The number is shown masked, with its first three and last four digits kept from the
        // gateway's 13800000001.
        assertTrue(withText(root, "138****0001").isShown());
        assertEquals("中国移动提供认证服务", ((TextView) root.findViewById(R.id.cmcc_ouath_state_text)).getText().toString());
        TextView terms = (TextView) withText(root, "我已阅读并同意《中国移动认证服务条款》及《汽配码头用户协议》《汽配码头隐私政策》");
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Three links are expected, in order. The second, at index 1, must open the user agreement
        // in a WebAuthDialog, which is closed again before login.
        assertEquals(3, links.length);
        links[1].onClick(terms);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebAuthDialog);
        assertEquals("https://www.app.example/mobile//protocol/receiverAgreement.html", ((WebAuthDialog) ShadowDialog.getLatestDialog()).url);
        ShadowDialog.getLatestDialog().dismiss();

        View login = withText(root, "本机号码一键登录");
        login.performClick();
        // With the box unchecked the click only shows this toast. The 200 ms sleep gives any token
        // request time to reach the server before the test asserts that none did.
        assertEquals("请勾选同意服务条款", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertFalse(sent("getAuthToken"));
        ((CheckBox) root.findViewById(R.id.umcsdk_check_box)).performClick();
        login.performClick();

        // With the box checked, login must start the home with isNeedBindShop set, store the
        // gateway's number as Mobile, and store the token the server holds for that user. Both
        // login screens must finish.
        Intent home = awaitStarted();
        assertEquals(MainNewActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isNeedBindShop", false));
        assertEquals("13800000001", prefs().getString("Mobile", ""));
        assertEquals(server.user("mobile", "13800000001").get("token").getAsString(), prefs().getString("Token", ""));
        assertTrue(page.get().isFinishing());
        assertTrue(oneKey.isFinishing());
    }

    @Test
    public void aTokenTheCheckDidNotIssueIsRefusedAndThePageCloses() throws Exception {
        View root = authPage();
        ((CheckBox) root.findViewById(R.id.umcsdk_check_box)).performClick();
        withText(root, "本机号码一键登录").performClick();
        // The token reaches the app on its main thread, which has not run yet: the gateway forgets it first.
        for (int i = 0; i < 500 && GatewayRoutes.of(server).tokens.isEmpty(); i++) Thread.sleep(10);
        // The set is cleared while holding the server's monitor, the same lock this test takes
        // around the gateway's tokens.
        synchronized (server) {
            GatewayRoutes.of(server).tokens.clear();
        }
        // The page closing is the only sign waited for. The rapid-auth check must have been sent,
        // no login request made, no one-key mobile recorded, no token stored and no screen
        // started.
        await(() -> page.get().isFinishing());
        assertTrue(sent("/v5/rapidauth/validate"));
        assertFalse(sent("login.jhtml"));
        assertTrue(LoginRoutes.of(server).oneKeyMobiles.isEmpty());
        assertEquals("", prefs().getString("Token", ""));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void backOnTheAuthPageClosesTheOneKeyLogin() throws Exception {
        authPage();
        // After back, the page is taken through pause, stop and destroy, and the one-key screen is
        // then expected to finish on its own.
        page.get().onBackPressed();
        page.pause().stop().destroy();
        await(() -> oneKey.isFinishing());
        // Leaving by back must not request a token, so none is stored.
        assertFalse(sent("getAuthToken"));
        assertEquals("", prefs().getString("Token", ""));
    }

    @Test
    public void wechatIconLogsInThroughWechatToTheNativeHome() throws Exception {
        // WechatHost is installed before the icon is tapped, so the start that the tap makes can
        // be answered below.
        WechatHost.install();
        authPage().findViewById(R.id.iv_login_weixin).performClick();
        // WechatHost.answer turns the recorded start and a code issued for openid wx-openid-1001
        // into the intent that WXEntryActivity is built from.
        Intent toEntry = WechatHost.answer(nextStarted(), LoginRoutes.of(server).issueWechatCode("wx-openid-1001", "微信用户"));
        Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup();
        Intent home = awaitStarted();
        assertEquals(MainNewActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isNeedBindShop", false));
        // The stored token must be the one the server holds for that openid user.
        assertEquals(server.user("openid", "wx-openid-1001").get("token").getAsString(), prefs().getString("Token", ""));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void otherWayOpensTheSmsLoginWhoseLinkOpensTheOneKeyLoginAgain() throws Exception {
        // The other-way link must start LoginAutoActivity and finish the auth page.
        authPage().findViewById(R.id.cmcc_ouath_other_way).performClick();
        Intent other = nextStarted();
        assertEquals(LoginAutoActivity.class.getName(), other.getComponent().getClassName());
        assertTrue(page.get().isFinishing());
        LoginAutoActivity sms = Robolectric.buildActivity(LoginAutoActivity.class, other).setup().get();
        View link = sms.findViewById(R.id.tv_goto_onekey_login);
        // The SMS login built from that intent shows a link that must start LoginEmpyActivity
        // again.
        assertTrue(link.isShown());
        link.performClick();
        assertEquals(LoginEmpyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
