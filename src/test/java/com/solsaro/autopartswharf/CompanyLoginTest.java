/*
 * Robolectric tests drive shop binding, password login, the alarm-driven token refresh and forced
 * log-out against a StandInServer. Each test reads its outcome from the shared preferences, the
 * latest toast, the started intents and the server's request log. The helpers bindShop and
 * loggedIn put the preferences in the state of a bound shop or a logged-in user. runTokenAlarm
 * replays the service start, the alarm and the second start that refreshes the token. The helpers
 * await, nextStarted and prefs come from SplashTest, and setUp resets static log-out state before
 * every test.
 */
package com.solsaro.autopartswharf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solsaro.autopartswharf.service.TokenGetService;
import com.solsaro.autopartswharf.ui.MainActivity;
import com.solsaro.autopartswharf.ui.login.BindShopActivity;
import com.solsaro.autopartswharf.ui.login.LoginActivity;
import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a shop at the licence server, password login at the company server, the token refresh and log-out. */
@RunWith(RobolectricTestRunner.class)
public class CompanyLoginTest {

    /**
     * Holds the users whose companyToken the tests compare with the stored Token, and the request
     * log the assertions inspect.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps the request log empty at the start, which
        // smsCodeNeedsPhoneAndCompanyCodeAndIsRefused relies on when it asserts that no request
        // was sent.
        server = StandInServer.start();
        // Static state outlives a test in Robolectric's sandbox: both log-out throttles start fresh.
        app.config.AppConfig.lastLogoutTime = 0;
        // The field is private, so it is written through reflection; setLong takes null as its
        // target because the field is static.
        java.lang.reflect.Field last = app.common.AccessChecker.class.getDeclaredField("lastAllowedTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * setText fires the field's text watchers, which is how the login button's enabled state
     * follows the typed digits in wrongPasswordIsRefusedAndLoginWaitsForElevenDigits.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The company settings as a bound shop has them. */
    private static void bindShop() {
        // commit writes synchronously, so an activity built right after already reads these keys;
        // LoginActivity shows CompanyName in tv_shop_name.
        prefs().edit().putString("CompanyCode", "C001").putString("CompanyName", "测试汽配店")
                .putString("ServerUri", "http://shop-server.example:60002/").putString("AreaCode", "0755").commit();
    }

    /**
     * Returns the token the server currently holds for user 1001, so a stored Token equal to it
     * proves the last login or refresh reached the preferences.
     */
    private static String companyToken(StandInServer server) {
        return server.user("userId", "1001").get("companyToken").getAsString();
    }

    /**
     * MainActivity starts the token service, which sets the alarm; the alarm starts the service
     * again, and that start refreshes the token.
     */
    private static void runTokenAlarm() throws Exception {
        // The first start, with startId 1, is expected to schedule the refresh alarm that the next
        // lines inspect.
        ServiceController<TokenGetService> service = Robolectric.buildService(TokenGetService.class, new Intent(app(), TokenGetService.class)).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        // Firing the alarm's PendingIntent only queues a service start; idling the main looper
        // lets it be recorded before it is read.
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TokenGetService.class.getName(), again.getComponent().getClassName());
        // Redelivers the recorded intent to the same service instance with startId 2; this second
        // start is the one that refreshes the token.
        service.withIntent(again).startCommand(0, 2);
    }

    /** A company user logged in on this device, on a screen of the app. */
    private static LoginActivity loggedIn(String token) {
        // The screen is returned so tests can watch isFinishing, which turns true when a log-out
        // closes it.
        bindShop();
        prefs().edit().putString("Token", token).putLong("UserId", 1001L).putString("UserName", "王师傅")
                .putString("MchCode", "C001").putString("TimUserId", "tim1001").putString("HeadImage", "head.png").commit();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Checks both the preferences and LoginUtil's in-memory TimUserId, since a log-out has to
     * clear both.
     */
    private static void assertSessionCleared() {
        assertEquals("", prefs().getString("Token", ""));
        assertEquals(0L, prefs().getLong("UserId", 0L));
        assertEquals("", prefs().getString("UserName", ""));
        assertEquals("", prefs().getString("TimUserId", ""));
        assertEquals("", LoginUtil.getTimUserId());
    }

    @Test
    public void bindingIsRefusedByTheLicenceServerAndStoresNothing() throws Exception {
        // With no CompanyCode stored, checkIsLogin routes to BindShopActivity instead of the
        // requested MainActivity.
        Intent start = LoginUtil.checkIsLogin(app(), MainActivity.class);
        assertEquals(BindShopActivity.class.getName(), start.getComponent().getClassName());
        BindShopActivity bind = Robolectric.buildActivity(BindShopActivity.class, start).setup().get();
        assertEquals("店铺绑定", ((TextView) bind.findViewById(R.id.titleNameText)).getText().toString());
        assertFalse(bind.findViewById(R.id.btn_login).isEnabled());
        type(bind, R.id.et_shop_phone, "13800000001");
        type(bind, R.id.et_company_code, "C001");
        bind.findViewById(R.id.btn_login).performClick();
        // The request runs off the main thread, so the test polls until the failure toast appears
        // instead of asserting at once.
        await(() -> "绑定失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The last logged request identifies which server refused the binding: the licence server,
        // not the shop server.
        assertTrue(server.requests.get(server.requests.size() - 1).contains("/LicenseServer.svc/GetWebCompany"));
        assertEquals("", prefs().getString("CompanyCode", ""));
        assertEquals("", prefs().getString("ServerUri", ""));
        assertNull(nextStarted());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void smsCodeNeedsPhoneAndCompanyCodeAndIsRefused() throws Exception {
        BindShopActivity bind = Robolectric.buildActivity(BindShopActivity.class).setup().get();
        TextView getCode = bind.findViewById(R.id.btn_get_code);
        // Seven digits fail the phone check, so the click only toasts and sends no request.
        type(bind, R.id.et_shop_phone, "1380000");
        getCode.performClick();
        assertEquals("请输入正确手机号码或者公司识别码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
        type(bind, R.id.et_shop_phone, "13800000001");
        type(bind, R.id.et_company_code, "C001");
        // Runs work posted on the main looper after the new text, before the second click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        getCode.performClick();
        await(() -> "验证码发送失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the refusal the button is enabled again and shows its original label.
        assertTrue(getCode.isEnabled());
        assertEquals("获取动态验证码", getCode.getText().toString());
    }

    @Test
    public void passwordLoginOpensMainOnItsHomeTabAndTheAlarmRefreshesTheToken() throws Exception {
        bindShop();
        // CompanyCode is stored but Token is not, so checkIsLogin picks LoginActivity.
        Intent start = LoginUtil.checkIsLogin(app(), MainActivity.class);
        assertEquals(LoginActivity.class.getName(), start.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        assertEquals("测试汽配店", ((TextView) login.findViewById(R.id.tv_shop_name)).getText().toString());
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("login", main.getStringExtra("from"));
        assertTrue(login.isFinishing());
        // The token from login is kept so the later awaits can detect each refresh by inequality.
        String loginToken = prefs().getString("Token", "");
        assertEquals(companyToken(server), loginToken);
        assertEquals(1001L, prefs().getLong("UserId", 0));
        assertEquals("C001", prefs().getString("MchCode", ""));
        assertEquals("13800000001", prefs().getString("phone", ""));
        // The stored password differs from the typed "123456", so the app persists a transformed
        // value rather than the plain text.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", prefs().getString("password", ""));

        // MainActivity opens on its home tab, which shows the shop's ads and promotion figures; it
        // stores the shop's manufacturer list and the image server, and refreshes the token.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The home tab's data arrives asynchronously; ll_my_bonus becoming visible marks that it
        // has been bound.
        await(() -> home.findViewById(R.id.ll_my_bonus).getVisibility() == View.VISIBLE);
        assertEquals("TG1001", ((TextView) home.findViewById(R.id.tv_rebate_code)).getText().toString());
        assertEquals("(已推荐0家, 剩余10家)", ((TextView) home.findViewById(R.id.tv_rebate_info)).getText().toString());
        assertEquals("¥12.50", ((TextView) home.findViewById(R.id.tv_my_bonus)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
        assertEquals("VIN查询", ((TextView) home.findViewById(R.id.btn_vin)).getText().toString());
        assertTrue(home.findViewById(R.id.btn_vin).isSelected());
        await(() -> LoginUtil.getUserFacListBean().size() == 2 && !LoginUtil.getImageServer().isEmpty());
        assertEquals("宝马", LoginUtil.getUserFacListBean().get(0).getName());
        assertEquals(16, LoginUtil.getUserFacListBean().get(0).getAuthCode().length());
        assertEquals("http://shop-server.example:60002/images/", LoginUtil.getImageServer());
        // Opening MainActivity refreshes the token once more, so the stored value moves away from
        // the login token.
        await(() -> !loginToken.equals(prefs().getString("Token", "")));
        String token = prefs().getString("Token", "");
        assertEquals(companyToken(server), token);

        // The alarm's refresh must produce yet another token, again equal to the server's current
        // one.
        runTokenAlarm();
        await(() -> !token.equals(prefs().getString("Token", "")));
        assertEquals(companyToken(server), prefs().getString("Token", ""));
    }

    @Test
    public void wrongPasswordIsRefusedAndLoginWaitsForElevenDigits() throws Exception {
        bindShop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits keep the login button disabled even with a password present; the eleventh
        // digit enables it.
        type(login, R.id.et_phone, "1380000000");
        type(login, R.id.et_password, "123456");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "654321");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        await(() -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", prefs().getString("Token", ""));
        assertEquals(0L, prefs().getLong("UserId", 0L));
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anExpiredTokenLogsOutClearsTheSessionAndOpensLogin() throws Exception {
        // Puts "|old|" into user 1001's companyTokens, so the server knows the token "old"; the
        // test name calls it expired.
        server.user("userId", "1001").addProperty("companyTokens", "|old|");
        LoginActivity screen = loggedIn("old");
        runTokenAlarm();
        await(screen::isFinishing);
        assertSessionCleared();
        assertEquals("", prefs().getString("HeadImage", ""));
        // The interceptor's onLoginOut opens the home screen to log out, TokenRefresher's loginOut the SMS login on top.
        java.util.Map<String, Intent> started = new java.util.HashMap<>();
        // Drains every started activity into a map keyed by class name; a repeated start of the
        // same screen would collapse into one entry.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) started.put(i.getComponent().getClassName(), i);
        assertEquals(2, started.size());
        assertEquals("logoutaccount", started.get(MainThintankActivity.class.getName()).getStringExtra("action"));
        assertTrue(started.containsKey(LoginAutoActivity.class.getName()));
    }

    @Test
    public void aTokenTheServerNeverIssuedGets401AndLogsOutOnce() throws Exception {
        loggedIn("forged");
        runTokenAlarm();
        await(() -> "".equals(prefs().getString("Token", "")));
        // Waiting for the third request lets every call caused by the alarm finish before the
        // assertions. The final assertNull then shows the 401 led to one log-out screen only.
        await(() -> server.requests.size() == 3);
        assertSessionCleared();
        Intent home = nextStarted();
        assertEquals(MainThintankActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("logoutaccount", home.getStringExtra("action"));
        assertNull(nextStarted());
    }
}
