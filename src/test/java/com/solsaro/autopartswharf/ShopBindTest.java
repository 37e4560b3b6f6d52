/*
 * Starts the native home with isNeedBindShop, after seeding the preferences as the one-key login
 * leaves them, and checks the bind against the local server's users and shops. An administrator of
 * the only shop binds at once, and the home goes on with its later loading. For a shop another
 * account already bound, the administrator dialog appears; a picture check sends an SMS code, and
 * only the right code binds. The same dialog can open the join-shop page or a new shop, and a
 * disabled shop shows the server's message and stops the home's loading.
 */
package com.solsaro.autopartswharf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.solsaro.autopartswharf.widget.LoginCheckShopPhoneDialog;
import com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog;
import com.solsaro.autopartswharf.widget.MainShowGuideDialog;
import com.tencent.imsdk.v2.ImService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

/**
 * The native home binding the user's one shop (bindShop), started as the one-key login starts it:
 * at once for the shop's administrator, with the administrator's code when another account has
 * bound the shop already, and refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopBindTest {

    private StandInServer server;
    /**
     * Used to build the start intents and to clear started activities between the two homes of one
     * test.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // ImService state is static and would carry over, so it is reset before each test.
        ImService.reset();
        // Zeroes the static log-out time so a log-out in an earlier test cannot hold back one
        // here.
        app.config.AppConfig.lastLogoutTime = 0;
    }

    /** The server's user as the one-key login leaves them signed in, and the home it starts. */
    private MainNewActivity homeOf(String userId) {
        // Copies the server user's mobile, token, name and IM id into the preferences, so the
        // home's requests carry the token the server knows for that user.
        JsonObject u = server.user("userId", userId);
        prefs().edit().putLong("UserId", Long.parseLong(userId)).putString("Mobile", u.get("mobile").getAsString())
                .putString("Token", u.get("token").getAsString()).putString("UserName", u.get("userName").getAsString())
                .putString("TimUserId", u.get("timUserId").getAsString()).commit();
        Intent start = new Intent(application, MainNewActivity.class).putExtra("isNeedBindShop", true);
        return Robolectric.buildActivity(MainNewActivity.class, start).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the administrator dialog is the latest shown. It must name the shop and mask the
     * administrator's phone: 13800000003 shows as 138****0003, keeping the first three and last
     * four digits.
     */
    private static Dialog adminDialog() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof LoginCheckShopPhoneDialog);
        Dialog shopDialog = ShadowDialog.getLatestDialog();
        assertTrue(shopDialog.isShowing());
        assertEquals("城北汽配店", text(shopDialog, R.id.tv_bind_shop));
        assertEquals("138****0003", text(shopDialog, R.id.tv_admin_phone));
        return shopDialog;
    }

    /**
     * Types the code and taps confirm in one step; what follows depends on the code's length and
     * the server's answer.
     */
    private static void confirm(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.et_phone_code)).setText(code);
        dialog.findViewById(R.id.tv_confire).performClick();
    }

    @Test
    public void theAdministratorOfTheOnlyShopBindsItAndTheHomeGoesOn() throws Exception {
        // Queued before the home starts, so the badge can count one unread message after the IM
        // login.
        ImService.text("iqpmt_system_msg", "tim1002", null, "店铺认证已通过");
        MainNewActivity home = homeOf("1002");
        // The bind shows on the server as the user's epcCompanyCode.
        await(() -> server.user("userId", "1002").has("epcCompanyCode"));
        assertEquals("C003", server.user("userId", "1002").get("epcCompanyCode").getAsString());
        // The bind request carries isValidFlag false and the administrator phone of the shop being
        // bound.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("bandEpcShop.jhtml") && r.contains("\"isValidFlag\":false") && r.contains("\"adminPhone\":\"13800000002\"")));
        // Nothing was started for a result, so no shop page was needed.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        // The home goes on as after the shop page's OK: main data, IM with its badge, splash ad, update check, guide.
        TextView badge = home.findViewById(R.id.unread_msg_number);
        // Waits for both the badge and the stored splash image, the later steps of the home's
        // loading.
        await(() -> badge.getVisibility() == View.VISIBLE && !prefs().getString("splashImage", "").isEmpty());
        assertEquals("1", badge.getText().toString());
        assertEquals("tim1002", V2TIMManager.getInstance().getLoginUser());
        await(() -> !prefs().getString("dhToken", "").isEmpty());
        assertEquals(server.user("userId", "1002").get("dhToken").getAsString(), prefs().getString("dhToken", ""));
        assertEquals(5, prefs().getInt("splashImageDuration", 0));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("appUpdate.jhtml")));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MainShowGuideDialog && ShadowDialog.getLatestDialog().isShowing());
        // The bind's answer gives the shop's lsToken; the rest stays as the login left it.
        assertEquals("erp-token-1002", prefs().getString("Token", ""));
        assertEquals(server.user("userId", "1002").get("lsToken").getAsString(), prefs().getString("LsToken", ""));
        // CompanyCode is never written on this path.
        assertFalse(prefs().contains("CompanyCode"));
    }

    @Test
    public void aShopBoundByAnotherAccountAsksForTheAdministratorsCode() throws Exception {
        MainNewActivity home = homeOf("1003");
        Dialog shopDialog = adminDialog();
        assertFalse(server.user("userId", "1003").has("epcCompanyCode"));

        // 获取验证码: the picture check, then the code to the administrator's phone.
        shopDialog.findViewById(R.id.tv_get_code).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check instanceof LoginCheckVerificationCodeDialog);
        // Has the check page call actionClick, as a passed picture check does.
        LoginTest.pageCalls(check, "actionClick");
        LoginRoutes sms = LoginRoutes.of(server);
        // Waits until the server has an SMS code for the administrator's phone.
        await(() -> sms.smsCodes.containsKey("13800000003"));
        assertEquals("汽配码头绑定店铺", sms.sentSms.get(sms.sentSms.size() - 1).get("description").getAsString());
        // The button turns into a countdown once the code is sent.
        await(() -> text(shopDialog, R.id.tv_get_code).endsWith("S重新获取"));

        confirm(shopDialog, "12");
        // Two digits are refused with a toast before any request, so no wait is needed here.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        confirm(shopDialog, "0000");
        // 0000 has the right length, reaches the server and is rejected there, leaving the dialog
        // open and the shop unbound.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shopDialog.isShowing());
        assertFalse(server.user("userId", "1003").has("epcCompanyCode"));

        // The code the server actually sent binds the shop and closes the dialog.
        confirm(shopDialog, sms.smsCodes.get("13800000003"));
        await(() -> !shopDialog.isShowing());
        assertEquals("C004", server.user("userId", "1003").get("epcCompanyCode").getAsString());
        await(() -> "tim1003".equals(V2TIMManager.getInstance().getLoginUser()) && !prefs().getString("dhToken", "").isEmpty());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void theAdministratorsDialogOpensANewShopOrTheShopPage() throws Exception {
        // 加入其他店铺: the shop page, as the shop lookup opens it.
        ShadowActivity first = shadowOf(homeOf("1003"));
        Dialog shopDialog = adminDialog();
        shopDialog.findViewById(R.id.tv_into_other_shop).performClick();
        // The join-other-shop link closes the dialog and starts the shop page for a result with
        // request code 100.
        assertFalse(shopDialog.isShowing());
        ShadowActivity.IntentForResult shop = first.getNextStartedActivityForResult();
        assertEquals(100, shop.requestCode);
        assertEquals(HtmlCurrencyActivity.class.getName(), shop.intent.getComponent().getClassName());
        assertEquals("main/confirmjoinshop", shop.intent.getStringExtra("url"));
        assertTrue(shop.intent.getBooleanExtra("isNotCanback", false));
        // params must be a JSON object whose userData holds the user's phone; the regex allows
        // other fields around it.
        assertTrue(shop.intent.getStringExtra("params").matches("\\{\"userData\":\\{.*\"userPhone\":\"13800000003\".*}}"));

        // 开启新店铺: the server opens it, the user logs in again and finds it among the shops.
        homeOf("1003");
        Dialog again = adminDialog();
        // Drops the intents started by the first home, so nextStarted below returns the log-out.
        shadowOf(application).clearNextStartedActivities();
        again.findViewById(R.id.tv_into_new_shop).performClick();
        await(() -> !again.isShowing());
        assertEquals("新店铺开启成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("Token", "x"));
        Intent out = nextStarted();
        assertEquals(MainThintankActivity.class.getName(), out.getComponent().getClassName());
        // Opening the new shop logs the user out through the home's logoutaccount action.
        assertEquals("logoutaccount", out.getStringExtra("action"));
        JsonObject lookup = new JsonObject();
        lookup.addProperty("Authorization", "Bearer erp-token-1003");
        lookup.addProperty("mobile", "13800000003");
        // Calls the server's shop lookup route directly, with the user's bearer token and phone,
        // and finds the newly opened shop among the results.
        assertTrue(server.erp.get("/api/epc/stockshare/user/findEpcShopInfoNew.jhtml").apply(lookup).toString().contains("\"companyName\":\"赵老板的店铺\""));
    }

    @Test
    public void aRefusedBindShowsTheServersMessage() throws Exception {
        // Disables shop C003, the shop user 1002 administers, before the home starts.
        server.shops.stream().filter(s -> "C003".equals(s.get("companyCode").getAsString())).findFirst().get().addProperty("disabled", true);
        MainNewActivity home = homeOf("1002");
        await(() -> "店铺已停用，请联系客服".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.user("userId", "1002").has("epcCompanyCode"));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoginCheckShopPhoneDialog));
        // The home's main data request is never made after the refusal.
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("app/index.jhtml")));
        // No IM login took place.
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertFalse(home.isFinishing());
    }
}
