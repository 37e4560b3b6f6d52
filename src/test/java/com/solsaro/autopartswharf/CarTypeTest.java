/*
 * Exercises the car-type search against a StandInServer started for each test. It covers the
 * manufacturer tab with its pinyin sidebar, the step list CarSelectTypeActivity with its
 * breadcrumb and back step, the model list CarResultActivity, the CarSeriesActivity chain, and the
 * group catalogue. setUp resets two static gates, the access checker's last allowed time and
 * butterknife's debounce flag, so state left by an earlier test does not block clicks or requests.
 * It then gives user 1001 the company token co-1 on the server and stores matching shop settings
 * in prefs. Each screen is built from the intent the previous one started, with open checking the
 * target class first. Lists are read row by row through their adapters and polled with await until
 * they show the expected text.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaro.autopartswharf.fragment.CarTypeFragment;
import com.solsaro.autopartswharf.ui.MainActivity;
import com.solsaro.autopartswharf.ui.cartype.CarMakeDateActivity;
import com.solsaro.autopartswharf.ui.cartype.CarResultActivity;
import com.solsaro.autopartswharf.ui.cartype.CarSelectTypeActivity;
import com.solsaro.autopartswharf.ui.cartype.CarSeriesActivity;
import com.solsaro.autopartswharf.ui.cartype.CarTypeActivity;
import com.solsaro.autopartswharf.ui.cartype.CarTypeQueryByGroupActivity;
import com.solsaro.autopartswharf.widget.Sidebar;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a car by its type: manufacturers, the server's step list, the matching models, the legacy chain. */
@RunWith(RobolectricTestRunner.class)
public class CarTypeTest {

    /**
     * Replaced in each setUp; its requests list is searched newest first by lastRequest.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Static state survives between tests in one JVM, so lastAllowedTime is forced back to
        // -1000 before each test.
        java.lang.reflect.Field last = app.common.AccessChecker.class.getDeclaredField("lastAllowedTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
        // A click's debounce is lifted by a posted task that an earlier test may have left unrun.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // A bound shop's user, logged in with a token the company issued.
        server.user("userId", "1001").addProperty("companyToken", "co-1");
        // The same token co-1 is set as the user's companyToken and, framed by bars, as
        // companyTokens; prefs below store it as Token.
        server.user("userId", "1001").addProperty("companyTokens", "|co-1|");
        prefs().edit().putString("CompanyCode", "C001").putString("CompanyName", "测试汽配店")
                .putString("ServerUri", "http://shop-server.example:60002/").putString("AreaCode", "0755")
                .putString("Token", "co-1").putLong("UserId", 1001L).putString("MchCode", "C001").commit();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails fast if the intent targets another class, then builds the screen with setup so it
        // is created, started and resumed.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the screen's list shows these rows. */
    private static void awaitRows(Activity a, String... expected) throws Exception {
        ListView list = a.findViewById(R.id.listview);
        // Polls until an adapter is set and its rows equal the expected list in order.
        try {
            await(() -> list.getAdapter() != null && rows(list).equals(java.util.Arrays.asList(expected)));
        } catch (AssertionError e) {
            // On timeout the assertion is rethrown with the rows actually shown, or "no list" when
            // no adapter was set.
            throw new AssertionError(list.getAdapter() == null ? "no list" : rows(list).toString(), e);
        }
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Row layouts name their text view tv_name or tv_car_name, so whichever exists is
            // used. Runs of whitespace become one space, so a row reads like "2018 J".
            TextView name = row.findViewById(row.findViewById(R.id.tv_name) != null ? R.id.tv_name : R.id.tv_car_name);
            rows.add(name.getText().toString().replaceAll("\\s+", " "));
        }
        return rows;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, String row) {
        ListView list = a.findViewById(R.id.listview);
        // The row is found by its shown text and clicked by position, with the position also
        // passed as the id.
        int position = rows(list).indexOf(row);
        assertTrue(row + " in " + rows(list), position >= 0);
        list.performItemClick(null, position, position);
    }

    /** The shop's auth code for a manufacturer (by its Id), as the shop's manufacturer list hands it out. */
    private static String authCode(String manufacturerId) throws Exception {
        // MD5 of "C001" followed by the id, printed as 32 hex digits with leading zeros kept by
        // %032x, then cut to the first 16. C001 is the CompanyCode stored in setUp.
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(("C001" + manufacturerId).getBytes("UTF-8"));
        return String.format("%032x", new java.math.BigInteger(1, md5)).substring(0, 16);
    }

    /** The car-type step list for 宝马, as the car-type tab opens it. */
    private static Intent selectBaoMa(String authCode) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CarSelectTypeActivity.class)
                .putExtra("name", "宝马").putExtra("pinyin", "BMW").putExtra("authCode", authCode);
    }

    /** The model list for 宝马 3系 2019, with the extras the step list passes. */
    private static Intent results(String mod, String year) throws Exception {
        // seriesCode is left empty and cusCode is 3S; mod is the step path the caller passes, and
        // year feeds both myYear and the title.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CarResultActivity.class)
                .putExtra("brandCode", "BMW").putExtra("seriesCode", "").putExtra("cusCode", "3S").putExtra("myYear", year)
                .putExtra("Mod", mod).putExtra("pinyin", "BMW").putExtra("authCode", authCode("BMW"))
                .putExtra("titleContent", "宝马 3系 " + year);
    }

    private static Intent started(Class<?> screen) {
        // Takes the next started intent and requires it to target the given screen.
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private String lastRequest(String path) {
        // Walks the recorded requests from the newest back and returns the first one containing
        // the path, or null if none does.
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            if (server.requests.get(i).contains(path)) return server.requests.get(i);
        }
        return null;
    }

    @Test
    public void theCarTypeTabListsTheManufacturersByPinyinAndATapOpensTheStepList() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_car_type).performClick();
        // Idling lets the tab switch run before the fragments are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CarTypeFragment tab = null;
        // The last CarTypeFragment in the manager is taken as the tab; if none is found, tab stays
        // null and getView below throws.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarTypeFragment) tab = (CarTypeFragment) f;
        }
        View page = tab.getView();
        ListView list = page.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() > 0);
        // Flag 1 (路虎) stays out.
        assertEquals(java.util.Arrays.asList("奥迪", "宝马", "奔驰", "本田", "别克", "大众", "丰田", "福特", "吉利", "马自达", "起亚", "日产", "现代", "雪佛兰"), rows(list));
        // Row 1 starts the B group, so it shows its letter; row 2 also falls under B, so its
        // letter is hidden.
        View baoma = list.getAdapter().getView(1, null, list);
        assertEquals("B", ((TextView) baoma.findViewById(R.id.tv_car_logo)).getText().toString());
        assertEquals(View.VISIBLE, baoma.findViewById(R.id.tv_car_logo).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.tv_car_logo).getVisibility());

        // The sidebar's "B" jumps to the first manufacturer under B.
        Sidebar sidebar = page.findViewById(R.id.sidebar);
        // The sidebar's inner height is split into 27 equal slots, and 1.5 slots down is the
        // centre of slot 1. With a height of 540 and no padding, that is 540×1.5/27 = 30.
        float letterB = sidebar.getPaddingTop() + (sidebar.getHeight() - sidebar.getPaddingTop() - sidebar.getPaddingBottom()) * 1.5f / 27;
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, letterB, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The list scrolled so that row 1, the first manufacturer under B, is at the top.
        assertEquals(1, list.getFirstVisiblePosition());

        list.performItemClick(null, 1, 1);
        Intent select = nextStarted();
        while (select != null && !select.getComponent().getClassName().equals(CarSelectTypeActivity.class.getName())) select = nextStarted();
        assertEquals("宝马", select.getStringExtra("name"));
        assertEquals("BMW", select.getStringExtra("pinyin"));
    }

    @Test
    public void theStepListWalksTheServersStepsWithABreadcrumbAndStepsBack() throws Exception {
        CarSelectTypeActivity select = open(CarSelectTypeActivity.class, selectBaoMa(authCode("BMW")));
        // The first step lists brands. The breadcrumb begins with the manufacturer's name, and the
        // button shows the step-back label.
        awaitRows(select, "宝马", "MINI");
        assertEquals("品牌", text(select, R.id.titleNameText));
        assertEquals("宝马>", text(select, R.id.tv_car_type));
        assertEquals("上一步", text(select, R.id.btnText));
        tap(select, "宝马");
        awaitRows(select, "3系", "5系");
        assertEquals("车系", text(select, R.id.titleNameText));
        // The series row's catalogue button: 3系 spans two series, so the year range is asked first.
        ListView list = select.findViewById(R.id.listview);
        // getView with a null convertView builds a new row, so its catalogue button reaches the
        // adapter's listener without the row being on screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_tuzu_car_type).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        com.afollestad.materialdialogs.MaterialDialog years = (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("[2018-2019-3系 F35 长轴距, 2019-2019-3系 G28 长轴距]", years.getItems().toString());
        // Idling lets the dialog's recycler view lay out its children before getChildAt(1).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        years.getRecyclerView().getChildAt(1).performClick();
        Intent group = started(CarTypeQueryByGroupActivity.class);
        assertEquals("1", group.getStringExtra("type"));
        assertEquals("G28", group.getStringExtra("seriesCode"));
        // The second year item passes type 1, series G28 and the path so far: the brand step and
        // the series step joined by @.
        assertEquals("10001BMW@100023S", group.getStringExtra("mod"));
        tap(select, "3系");
        awaitRows(select, "全部", "2018 J", "2019 K");
        assertEquals("年款", text(select, R.id.titleNameText));
        // Each tapped step appends its name and a > to the breadcrumb.
        assertEquals("宝马>宝马>3系>", text(select, R.id.tv_car_type));
        tap(select, "2018 J");
        awaitRows(select, "全部", "320Li 2.0T 自动");
        assertEquals("车型", text(select, R.id.titleNameText));
        assertEquals("宝马>宝马>3系>2018>", text(select, R.id.tv_car_type));
        String request = lastRequest("/api/v1/getapccustomefilterlistbycompress");
        // The model-step request carries the path with the year step 100032018 appended, plus the
        // BMW auth code.
        assertTrue(request, request.contains("10001BMW@100023S@100032018") && request.contains(authCode("BMW")));

        // btnText steps back one level, so the rows, title and breadcrumb of the year step come
        // back.
        select.findViewById(R.id.btnText).performClick();
        awaitRows(select, "全部", "2018 J", "2019 K");
        assertEquals("年款", text(select, R.id.titleNameText));
        assertEquals("宝马>宝马>3系>", text(select, R.id.tv_car_type));
        tap(select, "2019 K");
        awaitRows(select, "全部", "320Li 2.0T 自动", "328Li 2.0T 自动");
        tap(select, "328Li 2.0T 自动");
        // A pick on the last step opens CarResultActivity with the full path, ending in 10012328LI
        // for 328Li.
        assertEquals("10001BMW@100023S@100032019@10012328LI", started(CarResultActivity.class).getStringExtra("Mod"));
        // Back from the result, another pick on the last step replaces the first.
        tap(select, "320Li 2.0T 自动");
        Intent result = started(CarResultActivity.class);
        // The second pick's path replaces the first, now ending in 10012320LI.
        assertEquals("10001BMW@100023S@100032019@10012320LI", result.getStringExtra("Mod"));
        // The result intent also carries the pieces split out of the path, plus the title built
        // from the names along the way.
        assertEquals("BMW", result.getStringExtra("brandCode"));
        assertEquals("3S", result.getStringExtra("cusCode"));
        assertEquals("2019", result.getStringExtra("myYear"));
        assertEquals("BMW", result.getStringExtra("pinyin"));
        assertEquals(authCode("BMW"), result.getStringExtra("authCode"));
        assertEquals("宝马 3系 2019", result.getStringExtra("titleContent"));
    }

    @Test
    public void theModelListOpensTheCatalogueAskingForTheYearWhereAModelSpansSeries() throws Exception {
        CarResultActivity models = open(CarResultActivity.class, results("10001BMW@100023S@100032019", "2019"));
        awaitRows(models, "宝马 3系 320Li 2.0T 自动 2019款", "宝马 3系 328Li 2.0T 自动 2019款");
        assertEquals("选择车型", text(models, R.id.titleNameText));
        // The model list hides the breadcrumb.
        assertEquals(View.GONE, models.findViewById(R.id.tv_car_type).getVisibility());
        tap(models, "宝马 3系 320Li 2.0T 自动 2019款");
        Intent group = started(CarTypeQueryByGroupActivity.class);
        // A model in one series goes straight to the group catalogue with type 2, its series and
        // its model id.
        assertEquals("F35", group.getStringExtra("seriesCode"));
        assertEquals("F35-320LI", group.getStringExtra("modelId"));
        assertEquals("2", group.getStringExtra("type"));
        assertEquals("10001BMW@100023S@100032019", group.getStringExtra("mod"));

        tap(models, "宝马 3系 328Li 2.0T 自动 2019款");
        await(() -> ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        com.afollestad.materialdialogs.MaterialDialog years = (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("请选择年款", years.getTitleView().getText().toString());
        assertEquals("[2018-2019-3系 F35 长轴距, 2019-2019-3系 G28 长轴距]", years.getItems().toString());
        // The catalogue request for 328Li names both series, each framed by bars and joined by a
        // comma.
        assertTrue(lastRequest("/api/v1/getapccatalogbycompress").contains("|F35|,|G28|"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Picking the first year item resolves to F35 and that series' model id for 328Li.
        years.getRecyclerView().getChildAt(0).performClick();
        group = started(CarTypeQueryByGroupActivity.class);
        assertEquals("F35", group.getStringExtra("seriesCode"));
        assertEquals("F35-328LI", group.getStringExtra("modelId"));
        assertEquals("宝马 3系 2019", group.getStringExtra("titleContent"));
    }

    @Test
    public void theLegacyChainGoesFromSeriesOverTypeAndYearToTheModelsAndItsBackArrowClosesIt() throws Exception {
        // Nothing in the app starts CarSeriesActivity; this starts it with the extras it reads.
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CarSeriesActivity.class)
                .putExtra("brandName", "宝马").putExtra("brandCode", "BMW").putExtra("Mod", "10001BMW")
                .putExtra("pinyin", "BMW").putExtra("authCode", authCode("BMW"));
        // The chain is opened directly with the extras CarSeriesActivity reads; each next screen
        // is built from the intent its predecessor started.
        CarSeriesActivity series = open(CarSeriesActivity.class, start);
        awaitRows(series, "3系", "5系");
        assertEquals("宝马>", text(series, R.id.tv_car_type));
        tap(series, "3系");
        CarTypeActivity types = open(CarTypeActivity.class, started(CarTypeActivity.class));
        awaitRows(types, "全部", "320Li 2.0T 自动", "328Li 2.0T 自动");
        assertEquals("宝马>3系>", text(types, R.id.tv_car_type));
        tap(types, "328Li 2.0T 自动");
        CarMakeDateActivity dates = open(CarMakeDateActivity.class, started(CarMakeDateActivity.class));
        awaitRows(dates, "2019");
        assertEquals("年款", text(dates, R.id.titleNameText));
        tap(dates, "2019");
        CarResultActivity models = open(CarResultActivity.class, started(CarResultActivity.class));
        awaitRows(models, "宝马 3系 328Li 2.0T 自动 2019款");

        // The back arrow on the last screen finishes all four screens of the chain.
        models.findViewById(R.id.backBtn).performClick();
        assertTrue(series.isFinishing() && types.isFinishing() && dates.isFinishing() && models.isFinishing());
    }

    @Test
    public void theCachedShopListPassesItsAuthCodeAndAWrongOneIsRefused() throws Exception {
        // With systemType epc and from=login, the home screen loads the shop's manufacturer list;
        // the test waits until it holds two entries.
        prefs().edit().putString("systemType", "epc").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "login")).setup().get();
        await(() -> com.solsaro.autopartswharf.util.LoginUtil.getUserFacListBean().size() == 2);
        home.findViewById(R.id.btn_car_type).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarTypeFragment) list = f.getView().findViewById(R.id.listview);
        }
        // The tab shows the cached list, not the full manufacturer list seen in the first test.
        assertEquals(java.util.Arrays.asList("宝马", "大众"), rows(list));
        list.performItemClick(null, 0, 0);
        Intent select = nextStarted();
        while (!select.getComponent().getClassName().equals(CarSelectTypeActivity.class.getName())) select = nextStarted();
        // The cached entry's auth code equals authCode("BMW"), the same hash the server expects.
        assertEquals(authCode("BMW"), select.getStringExtra("authCode"));
        awaitRows(open(CarSelectTypeActivity.class, select), "宝马", "MINI");

        // An auth code made for VW is sent for BMW; it is refused with a toast and the list stays
        // empty.
        CarSelectTypeActivity refused = open(CarSelectTypeActivity.class, selectBaoMa(authCode("VW")));
        await(() -> "车厂未授权".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) refused.findViewById(R.id.listview)).getCount());
    }

    @Test
    public void aManufacturerWithoutCatalogueAndConditionsNoModelMeetsShowTheirAnswer() throws Exception {
        // An empty auth code for AUDI ends in the no-data toast rather than a step list.
        open(CarSelectTypeActivity.class, selectBaoMa("").putExtra("name", "奥迪").putExtra("pinyin", "AUDI"));
        await(() -> "该车厂暂无车型数据".equals(ShadowToast.getTextOfLatestToast()));
        // The 2017 path has no models, so the empty view shows and no adapter is ever set.
        CarResultActivity none = open(CarResultActivity.class, results("10001BMW@100023S@100032017", "2017"));
        await(() -> none.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        assertNull(((ListView) none.findViewById(R.id.listview)).getAdapter());
    }

    @Test
    public void theGroupCatalogueOfAModelBrowsesGroupsAndAnImageGroupOpensItsDiagram() throws Exception {
        CarResultActivity models = open(CarResultActivity.class, results("10001BMW@100023S@100032019", "2019"));
        awaitRows(models, "宝马 3系 320Li 2.0T 自动 2019款", "宝马 3系 328Li 2.0T 自动 2019款");
        tap(models, "宝马 3系 320Li 2.0T 自动 2019款");
        CarTypeQueryByGroupActivity catalogue = open(CarTypeQueryByGroupActivity.class, started(CarTypeQueryByGroupActivity.class));
        assertEquals("宝马 3系 2019", text(catalogue, R.id.titleNameText));
        ListView mains = catalogue.findViewById(R.id.vin_query_parent_group);
        // The main groups load asynchronously, so the count is polled until both groups are there.
        await(() -> mains.getAdapter().getCount() == 2);
        assertEquals("制动系统", ((com.solsaro.autopartswharf.model.VinGroupMainModel) mains.getAdapter().getItem(1)).getCusName());
        String request = lastRequest("/api/v1/getapcmainsubgrouplistbycompress");
        // The group request carries 10101, the model path and the model id.
        assertTrue(request, request.contains("10101") && request.contains("10001BMW@100023S@100032019") && request.contains("F35-320LI"));

        mains.performItemClick(null, 0, 0);
        ListView subs = catalogue.findViewById(R.id.vin_query_child);
        ListView images = catalogue.findViewById(R.id.vin_query_list);
        // Tapping main group 0 fills both the sub group list and the image group list, three
        // entries each.
        await(() -> subs.getAdapter().getCount() == 3 && images.getAdapter().getCount() == 3);
        assertEquals("主组  发动机", text(catalogue, R.id.tv_parent_title));
        // 机油泵 is drawn for another model (328Li): flag 0.
        assertEquals(0, ((com.solsaro.autopartswharf.model.VinImageGroupModel) images.getAdapter().getItem(2)).getFlag());
        // The switch swaps the image list for the grid view.
        VinGroupTest.click(catalogue.findViewById(R.id.iv_img_group_list_switch));
        android.widget.GridView grid = catalogue.findViewById(R.id.vin_query_img);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, images.getVisibility());
        // Grid item 1 opens the diagram with its image id, main group number, manufacturer,
        // series, model id and path, flagged as coming from the group catalogue.
        grid.performItemClick(null, 1, 1);
        Intent diagram = started(com.solsaro.autopartswharf.ui.part.PartSearchShowActivity.class);
        assertEquals("BMW-1102", diagram.getStringExtra("imageId"));
        assertEquals("11", diagram.getStringExtra("mainNum"));
        assertEquals("BMW", diagram.getStringExtra("facNum"));
        assertEquals("F35", diagram.getStringExtra("series"));
        assertEquals("F35-320LI", diagram.getStringExtra("modelId"));
        assertEquals("10001BMW@100023S@100032019", diagram.getStringExtra("ModelCondition"));
        assertTrue(diagram.getBooleanExtra("isFromGroup", false));
    }
}
