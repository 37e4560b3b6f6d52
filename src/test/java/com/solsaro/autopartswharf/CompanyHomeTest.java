/*
 * Exercises MainActivity as a bound shop's user reaches it after a password login, against a
 * server started fresh for each test. setUp closes and clears the greenDAO sessions held in static
 * fields, deletes epcmall.db and tears down Glide, because Robolectric keeps static state between
 * tests. openHome then writes the login's prefs, gives the server's user the matching company
 * token and builds the activity with from=login. The helpers find views in whichever tab fragment
 * is visible, click and then drain the main looper, read started intents from the activity or the
 * shared queue, and take the pickers' place by feeding their results back. The tests cover tab
 * switching and back, the home tab's ads, share code and entries, denied camera permission, a
 * server answer arriving after the screen is destroyed, part search with its history rules, and
 * the 我的 tab reloading.
 */
package com.solsaro.autopartswharf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solsaro.autopartswharf.db.SearchHistoryDb;
import com.solsaro.autopartswharf.entity.SearchPartEntity;
import com.solsaro.autopartswharf.event.BindShopEvent;
import com.solsaro.autopartswharf.fragment.CarTypeFragment;
import com.solsaro.autopartswharf.fragment.MainFragment;
import com.solsaro.autopartswharf.fragment.PartFragment;
import com.solsaro.autopartswharf.fragment.mycenter.MyFragment;
import com.solsaro.autopartswharf.ui.MainActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarBuyActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarSalesActivity;
import com.solsaro.autopartswharf.ui.mycenter.MyInfoActivity;
import com.solsaro.autopartswharf.ui.part.PartBrandListActivity;
import com.solsaro.autopartswharf.ui.part.PartFacListActivity;
import com.solsaro.autopartswharf.ui.part.PartModelActivity;
import com.solsaro.autopartswharf.ui.part.PartSearchResultListActivity;
import com.solsaro.autopartswharf.ui.vin.CameraVinActivity;
import com.solsaro.autopartswharf.ui.vin.SearchVinActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import app.event.EventBus;
import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company app's main screen after the password login: its tabs home, part search and 我的. */
@RunWith(RobolectricTestRunner.class)
public class CompanyHomeTest {

    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Static state outlives a test in Robolectric's sandbox: the search history starts empty
        for (Class<?> c : new Class<?>[]{CarApplication.class, SearchHistoryDb.class}) {
            // CarApplication holds its session in daoSession and SearchHistoryDb in ownSession; an
            // open session has its database closed before the field is set to null, so the file
            // can be deleted next.
            java.lang.reflect.Field session = c.getDeclaredField(c == CarApplication.class ? "daoSession" : "ownSession");
            session.setAccessible(true);
            if (session.get(null) != null) ((org.greenrobot.greendao.AbstractDaoSession) session.get(null)).getDatabase().close();
            session.set(null, null);
        }
        // Deleting the file once both sessions are gone means the next session creates an empty
        // database.
        RuntimeEnvironment.getApplication().deleteDatabase("epcmall.db");
        // and Glide fetches the pictures again.
        Thread clearDisk = new Thread(() -> com.bumptech.glide.Glide.get(RuntimeEnvironment.getApplication()).clearDiskCache());
        clearDisk.start();
        clearDisk.join();
        // tearDown is a private static method reached by reflection, so the next Glide.get builds
        // a new instance.
        java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** A bound shop's user logged in with the password: the login opens MainActivity from=login. */
    private void openHome() {
        prefs().edit().putString("CompanyCode", "C001").putString("CompanyName", "测试汽配店")
                .putString("ServerUri", "http://shop-server.example:60002/").putString("AreaCode", "0755")
                .putString("Token", "co-1001").putLong("UserId", 1001L).putString("UserName", "王师傅").putString("MchCode", "C001")
                .putString("TimUserId", "tim1001").putString("phone", "13800000001").commit();
        // The server's user 1001 must carry the same company token as the Token written to prefs.
        server.user("userId", "1001").addProperty("companyToken", "co-1001");
        server.user("userId", "1001").addProperty("companyTokens", "|co-1001|");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("from", "login");
        controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        home = controller.get();
    }

    /** A view of the shown tab, else of the screen (the tabs share some ids). */
    private View find(int id) {
        // shownTab must find a visible tab; if it returns null, asSubclass throws on it.
        View v = tab(shownTab().asSubclass(Fragment.class)).getView().findViewById(id);
        return v != null ? v : home.findViewById(id);
    }

    private void click(int id) {
        find(id).performClick();
        // Draining the main looper after each click lets posted work, such as fragment
        // transactions, finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The one tab fragment shown in fragment_container. */
    private Class<?> shownTab() {
        Class<?> shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // Fails if a second fragment is visible, so at most one tab shows at a time.
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of the type whether or not it is visible, or null when
            // there is none.
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private Intent nextStarted() {
        Intent i = shadowOf(home).getNextStartedActivity();
        // Checks the home activity's queue first, then the shared one.
        return i != null ? i : SplashTest.nextStarted();
    }

    private void assertStarts(int id, Class<? extends Activity> screen) {
        click(id);
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    private ShadowActivity.IntentForResult picker(int row, Class<? extends Activity> screen) {
        click(row);
        // A start for a result must also be the next plain started intent, so both queues are
        // consumed together.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(started.intent, nextStarted());
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** The picker finishes with its result, as PartFacListActivity, PartBrandListActivity and PartModelActivity do. */
    private void pick(ShadowActivity.IntentForResult started, int resultCode, String... extras) {
        Intent data = new Intent();
        // Extras come as name and value pairs; an odd count throws at the last name.
        for (int i = 0; i < extras.length; i += 2) data.putExtra(extras[i], extras[i + 1]);
        // Delivers the result to home with the intent the picker was started with, as the picker
        // finishing would.
        shadowOf(home).receiveResult(started.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFourTabsSwitchTheirFragmentsAndBindingAShopClosesTheScreen() throws Exception {
        openHome();
        assertEquals(MainFragment.class, shownTab());
        // btn_vin is selected while the home tab shows.
        assertTrue(home.findViewById(R.id.btn_vin).isSelected());
        click(R.id.btn_car_type);
        assertEquals(CarTypeFragment.class, shownTab());
        assertTrue(home.findViewById(R.id.btn_car_type).isSelected());
        assertFalse(home.findViewById(R.id.btn_vin).isSelected());
        click(R.id.btn_part);
        assertEquals(PartFragment.class, shownTab());
        click(R.id.btn_my);
        assertEquals(MyFragment.class, shownTab());
        assertTrue(home.findViewById(R.id.btn_my).isSelected());

        // Back on another tab goes to the home tab; back there asks for a second press.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The switch back to the home tab happens only after the looper has been drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainFragment.class, shownTab());
        assertTrue(home.findViewById(R.id.btn_vin).isSelected());
        assertFalse(home.findViewById(R.id.btn_my).isSelected());
        // A second back on the home tab only shows the toast; the screen keeps running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // BindShopActivity posts the event when a shop is bound, then opens the password login.
        EventBus.getDefault().post(new BindShopEvent());
        // Posting the event finishes MainActivity right away, without a looper turn.
        assertTrue(home.isFinishing());
        controller.destroy();
    }

    @Test
    public void homeTabShowsTheShopsAdsAndShareCodeAndOpensItsEntries() throws Exception {
        WechatHost.install();
        openHome();
        // ll_tuiguang becomes visible once the shop's data has loaded, so the texts below are read
        // only after that.
        await(() -> find(R.id.ll_tuiguang).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, find(R.id.banner).getVisibility());
        assertEquals("TG1001", text(R.id.tv_share_id));
        assertEquals("王师傅:13800000001", text(R.id.tv_user_phone));
        assertEquals("QQ:800001", text(R.id.tv_user_qq));
        // The banner's ad picture and the share code picture come from the company server.
        await(() -> server.requests.stream().anyMatch(r -> r.contains(" /images/splash.png ")));
        await(() -> server.requests.stream().anyMatch(r -> r.contains(" /images/qrcode-TG1001.png ")));

        // The promotion shares the share code picture to a WeChat chat.
        click(R.id.ll_tuiguang);
        Intent toWechat = nextStarted();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        // Rebuilding the request from the intent's extras reads back what was shared: an image
        // sent to a one-to-one chat scene.
        SendMessageToWX.Req share = new SendMessageToWX.Req(toWechat.getExtras());
        assertTrue(share.message.mediaObject instanceof WXImageObject);
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);

        assertStarts(R.id.searchEdit, SearchVinActivity.class);
        // Camera permission is granted before the scan tap so it opens the camera screen; the next
        // test covers a denial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertStarts(R.id.iv_camera, CameraVinActivity.class);
        assertStarts(R.id.ll_sale_car, CarSalesActivity.class);
        assertStarts(R.id.ll_buy_car, CarBuyActivity.class);
    }

    @Test
    public void withoutAdsTheBannerStaysHiddenAndWithoutCameraPermissionTheScanOpensNothing() throws Exception {
        // The first shop's ads are set to an empty array, leaving nothing for the banner.
        server.shops.get(0).add("ads", new com.google.gson.JsonArray());
        openHome();
        await(() -> find(R.id.ll_tuiguang).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, find(R.id.banner).getVisibility());
        // rl_banner keeps a background while the banner itself is hidden.
        assertTrue(find(R.id.rl_banner).getBackground() != null);

        click(R.id.iv_camera);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric records the permission request as a started intent with this action, so it
        // is taken off the queue here before the nextStarted check below.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // Answering the request with a denial gives a toast and opens no screen.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被禁用", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void aTappedAdShowsItsMessageOrOpensItsPageAndItsDotsKeepTheirHeight() throws Exception {
        com.google.gson.JsonArray ads = new com.google.gson.JsonArray();
        // Each pair is an action code and its target: the test expects the first ad to show its
        // target as a message and the second to open its URL.
        for (String[] ad : new String[][]{{"DIC022002", "到店有礼"}, {"DIC022003", "https://www.app-host.example/activity.html"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("AdvSystem", "DIC020015");
            o.addProperty("AdvContent", "splash.png");
            o.addProperty("AdvAction", ad[0]);
            o.addProperty("AdvTarget", ad[1]);
            ads.add(o);
        }
        server.shops.get(0).add("ads", ads);
        openHome();
        await(() -> find(R.id.banner).getVisibility() == View.VISIBLE);
        // 25dp on a screen of density 2
        assertEquals(50, find(R.id.circleIndicator).getLayoutParams().height);
        click(R.id.banner);
        android.app.Dialog message = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("到店有礼", ((TextView) message.findViewById(R.id.tv_message)).getText().toString());
        message.dismiss();
        // Advances the looper by one BannerConfig.TIME so the banner has moved to the second ad
        // before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.youth.banner.BannerConfig.TIME));
        click(R.id.banner);
        Intent page = nextStarted();
        assertEquals(com.solsaro.autopartswharf.ui.HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.app-host.example/activity.html", page.getStringExtra("url"));
    }

    @Test
    public void leavingBeforeThePromotionFiguresComeDropsThem() throws Exception {
        // left holds back the server's answer until the screen is destroyed; answered records that
        // the answer was then sent.
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        java.util.function.Function<JsonObject, JsonObject> figures = server.company.get("/api/v1/querycurrentcompanyprofitinfo");
        // The replacement handler blocks on left, then hands the request to the original handler
        // so the reply itself is normal.
        server.company.put("/api/v1/querycurrentcompanyprofitinfo", req -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            answered.set(true);
            return figures.apply(req);
        });
        openHome();
        // Waits until the request has reached the server, so it is still in flight when the screen
        // goes away.
        await(() -> server.requests.stream().anyMatch(r -> r.contains(" /api/v1/querycurrentcompanyprofitinfo ")));
        // The whole lifecycle is run down before the answer is released.
        controller.pause().stop().destroy();
        left.countDown();
        // The answer reaches the home tab after it is gone (this threw IllegalStateException).
        int[] rounds = {0};
        // After the answer is out, await keeps polling for 50 more rounds, giving the late reply
        // time to be delivered to the gone tab within the test.
        await(() -> answered.get() && ++rounds[0] > 50);
    }

    @Test
    public void partTabSearchesWithThePickedFactoryBrandAndModelAndKeepsTheHistory() throws Exception {
        openHome();
        // The factory list must be loaded before the factory picker is opened.
        await(() -> LoginUtil.getUserFacListBean().size() == 2);
        click(R.id.btn_part);
        View part = tab(PartFragment.class).getView();
        // The history list stays hidden while the database holds no searches.
        assertEquals(View.GONE, part.findViewById(R.id.ll_history).getVisibility());

        // 1001, 1002 and 1003 are the result codes each picker finishes with.
        pick(picker(R.id.rl_fac, PartFacListActivity.class), 1001, "name", "宝马", "pinyin", "BaoMa");
        assertEquals("宝马", text(R.id.tv_fac_select));
        ShadowActivity.IntentForResult brands = picker(R.id.rl_brand, PartBrandListActivity.class);
        // The brand picker receives the factory's pinyin as spec.
        assertEquals("BaoMa", brands.intent.getStringExtra("spec"));
        pick(brands, 1002, "brandName", "宝马X5", "brandCode", "B05");
        assertEquals("宝马X5", text(R.id.tv_brand_select));
        ShadowActivity.IntentForResult models = picker(R.id.rl_model, PartModelActivity.class);
        assertEquals("B05", models.intent.getStringExtra("brandCode"));
        assertEquals("BaoMa", models.intent.getStringExtra("spec"));
        pick(models, 1003, "modelName", "X5 xDrive35i", "modelCode", "G05");
        assertEquals("X5 xDrive35i", text(R.id.tv_model_select));

        ((EditText) part.findViewById(R.id.searchEdit)).setText("刹车片");
        // Typing text shows the clear icon.
        assertEquals(View.VISIBLE, part.findViewById(R.id.iv_clean).getVisibility());
        click(R.id.btn_query);
        Intent result = nextStarted();
        assertEquals(PartSearchResultListActivity.class.getName(), result.getComponent().getClassName());
        // The result screen gets each choice as a code and a name: pinyin as fac_number, the brand
        // code as brand, the model code as grp, plus the typed key.
        assertEquals("BaoMa", result.getStringExtra("fac_number"));
        assertEquals("宝马", result.getStringExtra("facName"));
        assertEquals("B05", result.getStringExtra("brand"));
        assertEquals("宝马X5", result.getStringExtra("brandName"));
        assertEquals("G05", result.getStringExtra("grp"));
        assertEquals("X5 xDrive35i", result.getStringExtra("grpName"));
        assertEquals("刹车片", result.getStringExtra("key"));
        // The search is saved as the newest history entry.
        assertEquals("刹车片", SearchHistoryDb.queryAll().get(0).getKey());

        // Back from the result list the history shows the search; a tap on it fills the box again.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ListView history = part.findViewById(R.id.ll_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(1, history.getAdapter().getCount());
        ((EditText) part.findViewById(R.id.searchEdit)).setText("");
        // A tap on the entry fills the emptied box again.
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        assertEquals("刹车片", text(R.id.searchEdit));
    }

    @Test
    public void partSearchRulesPickerOrderQueryLengthAndHistory() throws Exception {
        // Dated 1000 ms after the epoch, so any later save of the same key has a larger time.
        SearchPartEntity earlier = new SearchPartEntity(null, "机油滤清器", new java.util.Date(1000L));
        SearchHistoryDb.insert(earlier);
        openHome();
        click(R.id.btn_part);
        View part = tab(PartFragment.class).getView();
        ListView history = part.findViewById(R.id.ll_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("机油滤清器", ((SearchPartEntity) history.getAdapter().getItem(0)).getKey());

        // A brand needs a factory, a model needs a brand.
        click(R.id.rl_brand);
        assertEquals("请先选择车厂", ShadowToast.getTextOfLatestToast());
        click(R.id.rl_model);
        assertEquals("请选择品牌", ShadowToast.getTextOfLatestToast());
        // Neither refused tap starts a picker.
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        // A new factory clears the brand and model chosen under the old one.
        await(() -> LoginUtil.getUserFacListBean().size() == 2);
        pick(picker(R.id.rl_fac, PartFacListActivity.class), 1001, "name", "宝马", "pinyin", "BaoMa");
        pick(picker(R.id.rl_brand, PartBrandListActivity.class), 1002, "brandName", "宝马X5", "brandCode", "B05");
        pick(picker(R.id.rl_model, PartModelActivity.class), 1003, "modelName", "X5", "modelCode", "G05");
        // Picking another factory resets the brand and the model.
        pick(picker(R.id.rl_fac, PartFacListActivity.class), 1001, "name", "大众", "pinyin", "DaZhong");
        assertEquals("请选择", text(R.id.tv_brand_select));
        assertEquals("请选择", text(R.id.tv_model_select));

        // At least four units, a Chinese character counting two.
        EditText key = part.findViewById(R.id.searchEdit);
        // abc counts three units, one short of four; 机油滤清器 counts 5 × 2 = 10.
        key.setText("abc");
        click(R.id.btn_query);
        assertEquals("请输入配件名/编码（至少四位）", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        key.setText("机油滤清器");
        click(R.id.btn_query);
        Intent result = nextStarted();
        assertEquals("DaZhong", result.getStringExtra("fac_number"));
        // With the brand and model cleared, both are passed as empty strings.
        assertEquals("", result.getStringExtra("brand"));
        assertEquals("", result.getStringExtra("grp"));
        // A key searched again keeps one entry with the new date.
        List<SearchPartEntity> saved = SearchHistoryDb.queryByKey("机油滤清器");
        assertEquals(1, saved.size());
        // Searching the key again updated the earlier entry's date instead of adding a second one.
        assertTrue(saved.get(0).getDate().getTime() > 1000L);
        key.setText("刹车");
        click(R.id.btn_query);
        // The newest search comes first: 刹车 leads, and the two keys remain.
        assertEquals("刹车", SearchHistoryDb.queryAll().get(0).getKey());
        assertEquals(2, SearchHistoryDb.queryAll().size());

        // The clear button empties the database and hides the list.
        click(R.id.iv_clear);
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(SearchHistoryDb.queryAll().isEmpty());
    }

    @Test
    public void myTabShowsTheUserShopLicenceAndServicePhoneAndReloadsWhenShownAgain() throws Exception {
        JsonObject shop = server.shops.get(0);
        // The licence ends 30 days from today, shown as 正常 with 剩余30天.
        shop.addProperty("licenceUntil", LocalDate.now().plusDays(30).toString());
        openHome();
        click(R.id.btn_my);
        // Both texts are awaited together because they come from separate server calls that may
        // finish in either order.
        await(() -> "4008001234".equals(text(R.id.tv_service_phone)) && "正常".equals(text(R.id.tv_license_status)));
        assertEquals("王师傅", text(R.id.tv_user_name));
        assertEquals("13800000001", text(R.id.tv_user_phone));
        assertEquals("测试汽配店", text(R.id.tv_shop_name));
        assertEquals("剩余30天", text(R.id.tv_valid_days));

        click(R.id.rl_service_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertStarts(R.id.rl_my_info, MyInfoActivity.class);
        assertStarts(R.id.rl_buy_car, CarBuyActivity.class);
        assertStarts(R.id.rl_sale_car, CarSalesActivity.class);

        // The licence ran out and the service phone changed meanwhile: showing the tab again reloads.
        shop.addProperty("licenceUntil", LocalDate.now().minusDays(1).toString());
        shop.addProperty("servicePhone", "4008005678");
        // Leaving for the home tab and coming back is what triggers the reload.
        click(R.id.btn_vin);
        click(R.id.btn_my);
        await(() -> "4008005678".equals(text(R.id.tv_service_phone)) && "已过期".equals(text(R.id.tv_license_status)));
        // An expired licence shows 0 days, not a negative count.
        assertEquals("剩余0天", text(R.id.tv_valid_days));
    }
}
