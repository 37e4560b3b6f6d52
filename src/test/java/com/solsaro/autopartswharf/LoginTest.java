/*
 * Robolectric tests of the login screens: WeChat login, binding a phone after a WeChat login that
 * has none, and SMS login, plus the refusal cases. Before each test StandInServer starts and
 * LoginRoutes attaches to it, issuing WeChat codes and recording sent SMS and codes.
 * checkActivities makes an unresolvable activity start fail, and WechatHost is installed.
 * wechatAnswers takes the auth intent meant for WeChat and delivers the answer through
 * WXEntryActivity. passPictureCheckAndReadSms passes the picture-check dialog by invoking its JS
 * bridge and reads the SMS code from the routes. Tests then assert on the next started activity
 * and the stored preferences.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.login.LoginBindPhoneActivity;
import com.solsaro.autopartswharf.ui.login.LoginWechatActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tenlanes.thinktankyoung.R;
import com.tenlanes.thinktankyoung.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import standin.LoginRoutes;
import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login, binding a phone to a WeChat login, and SMS login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StandInServer server;
    private LoginRoutes routes;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        routes = LoginRoutes.of(server);
        // With this set, starting an activity that nothing resolves throws instead of just being
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WechatHost.install();
    }

    private static boolean started() {
        // True once any activity start is queued. It is used with await because login answers
        // arrive asynchronously.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Plays WeChat: takes the app's auth request and answers it with a code, through WXEntryActivity. */
    private static void wechatAnswers(String code) {
        Intent toWechat = nextStarted();
        // The request targets WeChat's own entry stub with scope snsapi_userinfo.
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", toWechat.getComponent().getClassName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWechat.getExtras()).scope);
        Intent toEntry = WechatHost.answer(toWechat, code);
        assertEquals(WXEntryActivity.class.getName(), toEntry.getComponent().getClassName());
        // WXEntryActivity has to be exported so that WeChat can start it from outside the app.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(toEntry, 0).activityInfo.exported);
        // WXEntryActivity passes the answer on and finishes immediately.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup().get().isFinishing());
    }

    private static LoginWechatActivity wechatScreenWithAgreementTicked() {
        LoginWechatActivity screen = Robolectric.buildActivity(LoginWechatActivity.class).setup().get();
        // The agreement is ticked first. Without it, the WeChat tap opens the agreement dialog
        // instead, as the last test shows.
        screen.findViewById(R.id.cb_agreement).performClick();
        screen.findViewById(R.id.ll_login_wechat).performClick();
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Plays the picture-check page: it calls the dialog's JS bridge as its buttons do. */
    static void pageCalls(Dialog check, String method) throws Exception {
        WebView web = check.findViewById(R.id.view_web);
        // The check page loads from the assets, with its width passed in the query.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/template/verificationCode.html?width="));
        try (InputStream page = RuntimeEnvironment.getApplication().getAssets().open("template/verificationCode.html")) {
            // Confirms that the real page calls this bridge method, so invoking it by reflection
            // matches what a tap does.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("window.JavaScriptInterface." + method + "()"));
        }
        Object bridge = shadowOf(web).getJavascriptInterface("JavaScriptInterface");
        Method call = bridge.getClass().getMethod(method);
        // setAccessible lets the call through even when the bridge's class is not public.
        call.setAccessible(true);
        call.invoke(bridge);
        // Either bridge method closes the dialog.
        assertFalse(check.isShowing());
    }

    /** Taps "获取验证码", passes the picture check as its page would, and returns the SMS code sent. */
    private String passPictureCheckAndReadSms(Activity screen, String mobile) throws Exception {
        type(screen, R.id.et_phone, mobile);
        screen.findViewById(R.id.tv_get_code).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check instanceof LoginCheckVerificationCodeDialog && check.isShowing());
        pageCalls(check, "actionClick");
        // The code appears in routes.smsCodes only after the send request completes, hence the
        // await.
        await(() -> routes.smsCodes.containsKey(mobile));
        TextView getCode = screen.findViewById(R.id.tv_get_code);
        // Once the code is sent, the button counts down with text ending "S重新获取" and cannot be
        // tapped.
        await(() -> getCode.getText().toString().endsWith("S重新获取"));
        assertFalse(getCode.isClickable());
        return routes.smsCodes.get(mobile);
    }

    @Test
    public void wechatLoginOpensHome() throws Exception {
        wechatScreenWithAgreementTicked();
        // The code is tied to openid wx-openid-1001, which belongs to the existing user 1001.
        wechatAnswers(routes.issueWechatCode("wx-openid-1001", "王师傅"));
        await(LoginTest::started);
        Intent home = nextStarted();
        assertEquals(MainThintankActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("tabBar", home.getStringExtra("url"));
        assertEquals("首页", home.getStringExtra("nextTitle"));
        JsonObject user = server.user("userId", "1001");
        // Token, user id, mobile and TIM id are all stored from the server's user record.
        assertEquals(user.get("token").getAsString(), prefs().getString("Token", ""));
        assertEquals(1001L, prefs().getLong("UserId", 0L));
        assertEquals("13800000001", prefs().getString("Mobile", ""));
        assertEquals("tim1001", prefs().getString("TimUserId", ""));
    }

    @Test
    public void wechatAccountWithoutPhoneBindsOneThenOpensHome() throws Exception {
        LoginWechatActivity wechat = wechatScreenWithAgreementTicked();
        // A new openid has no phone, so the bind screen opens with the openid instead of home, and
        // no user is stored yet.
        wechatAnswers(routes.issueWechatCode("wx-openid-new", "新师傅"));
        await(LoginTest::started);
        Intent toBind = nextStarted();
        assertEquals(LoginBindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        assertEquals("wx-openid-new", toBind.getStringExtra("openId"));
        assertEquals(0L, prefs().getLong("UserId", 0L));

        LoginBindPhoneActivity bind = Robolectric.buildActivity(LoginBindPhoneActivity.class, toBind).setup().get();
        assertEquals("手机号绑定", ((TextView) bind.findViewById(R.id.titleNameText)).getText().toString());
        String sms = passPictureCheckAndReadSms(bind, "13900000002");
        // The SMS description depends on the purpose: this one for binding, "智库登录" for plain
        // login.
        assertEquals("玄鸟智库微信绑定手机号", routes.sentSms.get(0).get("description").getAsString());
        type(bind, R.id.et_phone_code, sms);
        // The login button becomes enabled once both the phone number and the code are filled in.
        assertTrue(bind.findViewById(R.id.btn_login_code).isEnabled());
        bind.findViewById(R.id.btn_login_code).performClick();
        await(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        JsonObject user = server.user("openid", "wx-openid-new");
        assertEquals("13900000002", user.get("mobile").getAsString());
        assertEquals(user.get("userId").getAsLong(), prefs().getLong("UserId", 0L));
        assertEquals(user.get("token").getAsString(), prefs().getString("Token", ""));

        // The bind result is handed back to the WeChat screen by hand. On RESULT_OK it opens home
        // and finishes.
        shadowOf(wechat).receiveResult(toBind, Activity.RESULT_OK, new Intent());
        Intent home = nextStarted();
        assertEquals(MainThintankActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("tabBar", home.getStringExtra("url"));
        assertTrue(wechat.isFinishing());
    }

    @Test
    public void smsLoginOpensHome() throws Exception {
        LoginWechatActivity wechat = Robolectric.buildActivity(LoginWechatActivity.class).setup().get();
        // The phone link opens LoginAutoActivity, where btn_login_by_other reveals the phone-code
        // section.
        wechat.findViewById(R.id.tv_login_phone).performClick();
        Intent toSms = nextStarted();
        assertEquals(LoginAutoActivity.class.getName(), toSms.getComponent().getClassName());
        LoginAutoActivity screen = Robolectric.buildActivity(LoginAutoActivity.class, toSms).setup().get();
        screen.findViewById(R.id.btn_login_by_other).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_phone_code).getVisibility());

        String sms = passPictureCheckAndReadSms(screen, "13800000001");
        assertEquals("智库登录", routes.sentSms.get(0).get("description").getAsString());
        type(screen, R.id.et_phone_code, sms);
        screen.findViewById(R.id.cb_agreement_code).performClick();
        screen.findViewById(R.id.btn_login_code).performClick();
        await(LoginTest::started);
        Intent home = nextStarted();
        assertEquals(MainThintankActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("tabBar", home.getStringExtra("url"));
        assertEquals(server.user("userId", "1001").get("token").getAsString(), prefs().getString("Token", ""));
        assertEquals(1001L, prefs().getLong("UserId", 0L));
        // Once the code has been used, it is removed from the server's codes.
        assertNull(routes.smsCodes.get("13800000001"));
    }

    @Test
    public void smsLoginRefusesBadPhoneAndWrongCode() throws Exception {
        LoginAutoActivity screen = Robolectric.buildActivity(LoginAutoActivity.class).setup().get();
        screen.findViewById(R.id.btn_login_by_other).performClick();
        // Both an empty number and a seven-digit number are refused before any dialog opens.
        for (String phone : new String[]{"", "1380000"}) {
            type(screen, R.id.et_phone, phone);
            screen.findViewById(R.id.tv_get_code).performClick();
            assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
        type(screen, R.id.et_phone, "13800000001");
        screen.findViewById(R.id.tv_get_code).performClick();
        // Closing the picture check sends no SMS. Idling the main looper runs any pending work, so
        // a late send would still show up in sentSms.
        pageCalls(ShadowDialog.getLatestDialog(), "closeClick");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(routes.sentSms.isEmpty());
        String sms = passPictureCheckAndReadSms(screen, "13800000001");
        // Picks a code that is certain to differ from the real one.
        type(screen, R.id.et_phone_code, sms.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.cb_agreement_code).performClick();
        screen.findViewById(R.id.btn_login_code).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
        assertEquals(0L, prefs().getLong("UserId", 0L));
        // A wrong attempt leaves the real code unused in smsCodes.
        assertEquals(sms, routes.smsCodes.get("13800000001"));
    }

    @Test
    public void wechatLoginAsksForTheAgreementAndRefusesAnUsedCode() throws Exception {
        LoginWechatActivity screen = Robolectric.buildActivity(LoginWechatActivity.class).setup().get();
        TextView label = screen.findViewById(R.id.tv_login_agreement_code);
        android.text.Spanned text = (android.text.Spanned) label.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // The label has two clickable spans. The first opens 注册协议 and the second 隐私权限, both in
        // HtmlActivity.
        links[0].onClick(label);
        Intent page = nextStarted();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("注册协议", page.getStringExtra("title"));
        links[1].onClick(label);
        assertEquals("隐私权限", nextStarted().getStringExtra("title"));

        screen.findViewById(R.id.ll_login_wechat).performClick();
        // Without the tick, the WeChat tap starts nothing and shows the agreement dialog.
        // Confirming the dialog goes on to WeChat.
        assertNull(nextStarted());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("同意隐私条款", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        agreement.findViewById(R.id.tv_confire).performClick();
        assertFalse(agreement.isShowing());
        String code = routes.issueWechatCode("wx-openid-1001", "王师傅");
        wechatAnswers(code);
        await(LoginTest::started);
        assertEquals(MainThintankActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The preferences are cleared so the second try starts logged out.
        prefs().edit().clear().commit();
        wechatScreenWithAgreementTicked();
        // The same code is answered a second time. It is refused with a toast, and no user is
        // stored.
        wechatAnswers(code);
        await(() -> "微信授权已失效，请重新授权".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
        assertEquals(0L, prefs().getLong("UserId", 0L));
    }
}
