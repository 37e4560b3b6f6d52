/*
 * Drives the shop's buy cart and sale cart screens end to end under Robolectric against a server
 * started for each test, checking both what the screens show and the JSON the server stores. setUp
 * starts the server, takes its first shop and writes login preferences plus a matching company
 * token, so the screens' requests are accepted. Each test then opens a screen, waits with
 * SplashTest.await for its asynchronous loads, and reads back the shop's "cart" and "shares"
 * arrays. Helpers lay out the RecyclerView so rows exist, answer confirm dialogs, and run a picker
 * activity for result and hand its answer back to the host.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.ui.mycenter.CarBrandSelectActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarBuyActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarBuyFilterActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarBuyPlanActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarBuyPlanHistoryActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarSalesActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarSupplierSelectActivity;
import com.solsaro.autopartswharf.ui.vin.PartDetailActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The buy and sale carts (company server): adding a part from the part detail, listing, editing,
 * deleting, filtering, sharing a plan or quote, and the brand / supplier / customer pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Started anew for each test. Its requests list keeps each request as a string holding path
     * and JSON text, which tests search for paging, filter and search parameters.
     */
    private StandInServer server;
    /**
     * The first shop in the server's data. Its "cart" array holds the rows of both carts, told
     * apart by Type: 0 for the buy cart and 1 for the sale cart, as these tests read it.
     */
    private JsonObject shop;

    /**
     * Runs before each test, so every test starts from the seed cart of one buy row and one sale
     * row.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        shop = server.shops.get(0);
        // Must follow start, since it writes into the user the server has just created.
        logIn(server);
    }

    /** A bound shop's user logged in at the company server with the token it issued. */
    private static void logIn(StandInServer server) {
        // commit() writes synchronously, so the values are in place before any activity is built.
        // The Token value must match the token registered on the server's user below.
        prefs().edit().putString("CompanyCode", "C001").putString("CompanyName", "测试汽配店")
                .putString("ServerUri", "http://shop-server.example:60002/").putString("AreaCode", "0755")
                .putString("Token", "co-1001").putLong("UserId", 1001L).putString("UserName", "王师傅").putString("MchCode", "C001")
                .putString("phone", "13800000001").commit();
        // Registers the same token on user 1001, so requests carrying the Token preference are
        // accepted as that user.
        server.user("userId", "1001").addProperty("companyTokens", "|co-1001|");
    }

    /** A cart as the home page's and the part screens' buttons open it: through LoginUtil.checkIsLogin, no extras. */
    private static <T extends Activity> T openCart(Class<T> cls) {
        // The assertion proves the login preferences led straight to the cart rather than to some
        // other screen.
        Intent start = LoginUtil.checkIsLogin(RuntimeEnvironment.getApplication(), cls);
        assertEquals(cls.getName(), start.getComponent().getClassName());
        // setup() runs create, start, resume and makes the window visible, so the first page load
        // has been requested when this returns.
        return Robolectric.buildActivity(cls, start).setup().get();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    /**
     * Robolectric does no layout pass on its own, so the list is measured and laid out at
     * 1080x1920 to create view holders for visible positions. A position that is not laid out
     * gives a null holder and this throws. Calling it again after the data changes reads the
     * freshly bound row.
     */
    private static View row(Activity a, int position) {
        RecyclerView list = list(a);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Filters anew on each call, so polling it inside await sees rows the server adds or deletes
     * in between.
     */
    private static JsonArray cart(JsonObject shop, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("cart")) {
            if (e.getAsJsonObject().get("Type").getAsInt() == type) out.add(e);
        }
        return out;
    }

    /**
     * tv_negative is the button that goes ahead here: after it, the tests see the rows or records
     * removed on the server.
     */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_message));
        dialog.findViewById(R.id.tv_negative).performClick();
    }

    /** Starts the picker the screen asked for, lets the test choose in it, and hands its answer back. */
    private static <T extends Activity> void pick(Activity host, int requestCode, Class<T> picker, java.util.function.Consumer<T> choose) {
        // Takes the next for-result start of the host, so the host's click must have started the
        // picker. The request code tells which picker branch the host will handle.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        // Built from the same intent, so the host's extras reach the picker.
        T screen = Robolectric.buildActivity(picker, request.intent).setup().get();
        choose.accept(screen);
        // choose must end in a choice that finishes the picker; receiveResult then delivers its
        // result code and intent to the host's onActivityResult.
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The part detail as VinShowPartAdapter opens it from a VIN's parts list. */
    private static PartDetailActivity partDetail() {
        // The extras match what the VIN parts list passes. The groupId later appears as the saved
        // row's Spec, and the vin fills the dialog's VIN field.
        VinPartModel part = new VinPartModel();
        part.setPart_number("11428575211");
        part.setPart_name_cn("机油滤清器");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartDetailActivity.class)
                .putExtra("vinPartModel", part).putExtra("facNum", "BMW").putExtra("brandnumber", "BMW")
                .putExtra("fromType", 1).putExtra("vin", "WBA8X9109K1234567").putExtra("groupId", "F35-320LI")
                .putExtra("vinSource", "").putExtra("vehicleName", "宝马 3系 320Li 2019款");
        return Robolectric.buildActivity(PartDetailActivity.class, intent).setup().get();
    }

    @Test
    public void thePartDetailAddsThePartToTheSaleCartWithItsPriceAndAPickedCustomer() throws Exception {
        PartDetailActivity detail = partDetail();
        detail.findViewById(R.id.tv_add_sale_car).performClick();
        // The edit dialog appears after an asynchronous price lookup, so the wait is for a dialog
        // that has tv_confire, not just any dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confire) != null);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("添加到销售车", text(edit.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("机油滤清器", text(edit.getWindow().getDecorView(), R.id.et_part_name));
        // The price the company sells the part at, from the price list.
        assertEquals("128.00", text(edit.getWindow().getDecorView(), R.id.et_price));
        assertEquals("WBA8X9109K1234567", text(edit.getWindow().getDecorView(), R.id.et_vin));

        edit.findViewById(R.id.tv_supplier).performClick();
        // Request code 20 and type 1 are what the sale cart's add dialog uses for its customer
        // picker. The typed letters are a search the picker answers with a single customer.
        pick(detail, 20, CarSupplierSelectActivity.class, customers -> {
            assertEquals(1, customers.getIntent().getIntExtra("type", -1));
            ((EditText) customers.findViewById(R.id.searchEdit)).setText("ft");
            ListView names = customers.findViewById(R.id.brand_list);
            // await throws the checked InterruptedException, which a Consumer cannot throw, hence
            // the wrapper.
            try {
                await(() -> names.getAdapter().getCount() == 1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            names.performItemClick(null, 0, 0);
        });
        assertEquals("福田快修店", text(edit.getWindow().getDecorView(), R.id.tv_supplier));
        ((EditText) edit.findViewById(R.id.et_amount)).setText("4");
        edit.findViewById(R.id.tv_confire).performClick();
        // The seed sale row plus the new one, appended at index 1. The save is asynchronous, so
        // the server's data is polled.
        await(() -> cart(shop, 1).size() == 2);
        await(() -> !edit.isShowing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = cart(shop, 1).get(1).getAsJsonObject();
        assertEquals("11428575211", added.get("PartId").getAsString());
        assertEquals("福田快修店", added.get("SupplierName").getAsString());
        assertEquals(4, added.get("Amount").getAsInt());
        // The 128.00 shown in the price field is stored under PurchasePrice for the sale row.
        assertEquals(128.0, added.get("PurchasePrice").getAsDouble(), 0);
        assertEquals("F35-320LI", added.get("Spec").getAsString());

        // Once it is there, adding it again asks first.
        detail.findViewById(R.id.tv_add_sale_car).performClick();
        // The part is now in the sale cart, so a second add asks before adding. Nothing is
        // pressed, and the buy cart still holds its one seed row.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("销售车中已经存在该配件，是否继续添加？", text(ask.getWindow().getDecorView(), R.id.tv_message));
        assertEquals(1, cart(shop, 0).size());

        // Its "more" menu opens the carts.
        detail.findViewById(R.id.shdz_add).performClick();
        // The popup shown by the "more" button, read from the application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_buy_car).performClick();
        assertEquals(CarBuyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theBuyCartListsItsRowsEditsOneWithAPickedBrandAndDeletesIt() throws Exception {
        CarBuyActivity buy = openCart(CarBuyActivity.class);
        assertEquals("采购车", text(buy.getWindow().getDecorView(), R.id.titleNameText));
        // The seed buy cart holds one row.
        await(() -> list(buy).getAdapter().getItemCount() == 1);
        View row = row(buy, 0);
        assertEquals("前刹车片", text(row, R.id.tv_part_name));
        assertEquals("¥260.00", text(row, R.id.tv_part_price));
        assertEquals("x 2", text(row, R.id.tv_part_quantity));
        assertEquals("广州宝瑞汽配", text(row, R.id.tv_part_customer));
        // Select-all sums price times quantity over the chosen rows: 260.00 × 2 gives 520.00.
        buy.findViewById(R.id.selectCheckBox).performClick();
        assertEquals("¥520.00", text(buy.getWindow().getDecorView(), R.id.tv_total_price));

        // Clicking a row opens its edit dialog at once, filled from the row, unlike the add
        // dialog, which waits on the server.
        row.findViewById(R.id.rl_root_view).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("2", text(edit.getWindow().getDecorView(), R.id.et_amount));
        assertEquals("博世", text(edit.getWindow().getDecorView(), R.id.tv_brand));
        edit.findViewById(R.id.tv_brand).performClick();
        // Request code 10 opens the brand picker. Its 4 brands load asynchronously, while the
        // search narrows the list at once, as the assertion right after setText shows.
        pick(buy, 10, CarBrandSelectActivity.class, brands -> {
            ListView names = brands.findViewById(R.id.brand_list);
            try {
                await(() -> names.getAdapter().getCount() == 4);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ((EditText) brands.findViewById(R.id.searchEdit)).setText("mah");
            assertEquals(1, names.getAdapter().getCount());
            names.performItemClick(null, 0, 0);
        });
        assertEquals("马勒", text(edit.getWindow().getDecorView(), R.id.tv_brand));
        ((EditText) edit.findViewById(R.id.et_amount)).setText("3");
        edit.findViewById(R.id.tv_confire).performClick();
        // The save is asynchronous, so the server's stored row is polled until its Amount reaches
        // 3.
        await(() -> cart(shop, 0).get(0).getAsJsonObject().get("Amount").getAsInt() == 3);
        JsonObject saved = cart(shop, 0).get(0).getAsJsonObject();
        assertEquals("马勒", saved.get("BrandName").getAsString());
        assertEquals("新建", saved.get("Status").getAsString());
        assertEquals(300.0, saved.get("ReferencePrice").getAsDouble(), 0);
        // row() re-lays out the list on each poll, so the rebound quantity text is read after the
        // reload.
        await(() -> !edit.isShowing() && "x 3".equals(text(row(buy, 0), R.id.tv_part_quantity)));

        // Deleting a row asks first; confirm goes ahead.
        row(buy, 0).findViewById(R.id.btnDelete).performClick();
        confirm("确定删除所选配件吗？");
        await(() -> cart(shop, 0).size() == 0);
        await(() -> list(buy).getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the buy row is gone; the seed sale row is untouched.
        assertEquals(1, cart(shop, 1).size());
    }

    /** A drag on the list from y0 to y1, as the finger moves it. */
    private static void drag(View list, float y0, float y1) {
        // DOWN at t, ten MOVEs 100 ms apart stepping evenly from y0 to y1, and UP 2000 ms after
        // DOWN, all at x 500. From 1800 to 100 each step moves by (100 - 1800) / 10 = -170 px.
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, y0, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 100, android.view.MotionEvent.ACTION_MOVE, 500, y0 + (y1 - y0) * i / 10, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_UP, 500, y1, 0));
    }

    @Test
    public void theListLoadsTheNextPageAtItsEndAndReloadsOnAPull() throws Exception {
        // Eleven copies of the seed buy row with ids 100 to 110 give 12 buy rows: a first page of
        // 10 and a second page of 2.
        JsonObject seedRow = cart(shop, 0).get(0).getAsJsonObject();
        for (int i = 0; i < 11; i++) {
            JsonObject more = seedRow.deepCopy();
            more.addProperty("BuyCartId", 100 + i);
            more.addProperty("PartName", "配件" + i);
            shop.getAsJsonArray("cart").add(more);
        }
        CarBuyActivity buy = openCart(CarBuyActivity.class);
        RecyclerView list = list(buy);
        await(() -> list.getAdapter().getItemCount() == 10);
        // Lays out the list so the drags have rows to scroll.
        row(buy, 0);
        // Two upward drags carry the list to its last row, where page 2 is requested and its 2
        // rows are appended, giving 12.
        drag(list, 1800, 100);
        drag(list, 1800, 100);
        await(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(server.requests.get(server.requests.size() - 1).contains("\"PageIndex\":\"2\""));

        // Back at the top, a downward drag of 800 px pulls to refresh, asking for page 1 again and
        // showing only its first 10 rows.
        list.scrollToPosition(0);
        row(buy, 0);
        drag(list, 100, 900);
        await(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(server.requests.get(server.requests.size() - 1).contains("\"PageIndex\":\"1\""));
    }

    @Test
    public void theSaleCartSearchesByCustomerAndCopiesARow() throws Exception {
        CarSalesActivity sale = openCart(CarSalesActivity.class);
        assertEquals("销售车", text(sale.getWindow().getDecorView(), R.id.titleNameText));
        assertEquals("客户", text(sale.getWindow().getDecorView(), R.id.tv_tab_customer));
        await(() -> list(sale).getAdapter().getItemCount() == 1);
        assertEquals("福田快修店", text(row(sale, 0), R.id.tv_part_customer));

        // The search icon reveals the customer field. Submitting sends the text as SupplierName,
        // so a customer without rows empties the list, and the seed customer brings its row back.
        sale.findViewById(R.id.iv_search).performClick();
        ((EditText) sale.findViewById(R.id.et_customer)).setText("南山");
        sale.findViewById(R.id.tv_submit).performClick();
        await(() -> server.requests.get(server.requests.size() - 1).contains("\"SupplierName\":\"南山\""));
        await(() -> list(sale).getAdapter().getItemCount() == 0);
        ((EditText) sale.findViewById(R.id.et_customer)).setText("福田");
        sale.findViewById(R.id.tv_submit).performClick();
        await(() -> list(sale).getAdapter().getItemCount() == 1);

        // Copying adds a second sale row on the server with the same part name; the buy cart keeps
        // its one row.
        row(sale, 0).findViewById(R.id.btnCopy).performClick();
        await(() -> list(sale).getAdapter().getItemCount() == 2);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cart(shop, 1).size());
        assertEquals(cart(shop, 1).get(0).getAsJsonObject().get("PartName"), cart(shop, 1).get(1).getAsJsonObject().get("PartName"));
        assertEquals(1, cart(shop, 0).size());
    }

    @Test
    public void theFilterScreenNarrowsTheBuyCartByPeriodAndPlanner() throws Exception {
        CarBuyActivity buy = openCart(CarBuyActivity.class);
        await(() -> list(buy).getAdapter().getItemCount() == 1);
        buy.findViewById(R.id.iv_more).performClick();
        // Request code 30 opens the filter screen, whose planner row is visible for the buy cart.
        // Its 6 status buttons are built from a list loaded asynchronously, hence the wait.
        pick(buy, 30, CarBuyFilterActivity.class, filter -> {
            assertEquals(View.VISIBLE, filter.findViewById(R.id.rl_planner).getVisibility());
            RadioGroup statuses = filter.findViewById(R.id.rg_status);
            try {
                await(() -> statuses.getChildCount() == 6);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            assertEquals("询货中", ((RadioButton) statuses.getChildAt(2)).getText().toString());
            ((RadioButton) filter.findViewById(R.id.rb_seven_day)).setChecked(true);
            filter.findViewById(R.id.tv_query).performClick();
        });
        // The row was planned ten days ago (seed): none within seven days.
        await(() -> list(buy).getAdapter().getItemCount() == 0);
        // The chosen period is shown above the list and sent as Day 7.
        assertEquals("7天内", text(buy.getWindow().getDecorView(), R.id.tv_date));
        assertTrue(server.requests.get(server.requests.size() - 1).contains("\"Day\":\"7\""));

        buy.findViewById(R.id.iv_more).performClick();
        pick(buy, 30, CarBuyFilterActivity.class, filter -> {
            // The seven-day choice is still checked when the filter opens again.
            assertTrue(((RadioButton) filter.findViewById(R.id.rb_seven_day)).isChecked());
            ((RadioButton) filter.findViewById(R.id.rb_fif_day)).setChecked(true);
            // The planner row opens an AlertDialog list loaded asynchronously. Picking item 1
            // fills the planner field, and with the rb_fif_day period the seed row shows again,
            // with the planner sent as PlannerId 1002.
            filter.findViewById(R.id.rl_planner).performClick();
            try {
                await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            android.support.v7.app.AlertDialog planners = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("李采购", planners.getListView().getAdapter().getItem(1));
            planners.getListView().performItemClick(null, 1, 1);
            assertEquals("李采购", text(filter.getWindow().getDecorView(), R.id.et_create_name));
            filter.findViewById(R.id.tv_query).performClick();
        });
        await(() -> list(buy).getAdapter().getItemCount() == 1);
        assertEquals("李采购", text(buy.getWindow().getDecorView(), R.id.tv_planner));
        assertTrue(server.requests.get(server.requests.size() - 1).contains("\"PlannerId\":\"1002\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the thumbnail is a real PNG, as small as WeChat needs it
    public void theChosenRowsAreSharedAsAPlanSentToWechatAndKeptInTheHistory() throws Exception {
        WechatHost.install();
        CarBuyActivity buy = openCart(CarBuyActivity.class);
        await(() -> list(buy).getAdapter().getItemCount() == 1);
        // One row chosen; sharing creates a share record on the server, then opens the plan screen
        // with type 0 for the buy cart.
        row(buy, 0).findViewById(R.id.selectCheckBox).performClick();
        buy.findViewById(R.id.tv_share).performClick();
        await(() -> shop.getAsJsonArray("shares").size() == 1);
        Intent open = nextStarted();
        assertEquals(CarBuyPlanActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("type", -1));

        CarBuyPlanActivity plan = Robolectric.buildActivity(CarBuyPlanActivity.class, open).setup().get();
        // The plan screen loads the share asynchronously; its share button becoming enabled is
        // taken as the sign that loading is done.
        await(() -> plan.findViewById(R.id.btn_share).isEnabled());
        View page = plan.getWindow().getDecorView();
        assertEquals("王师傅  采购计划单", text(page, R.id.titleNameText));
        assertEquals("广州宝瑞汽配", text(page, R.id.tv_part_supplier));
        // 260 × 2 from the shared row, shown as a plain number without the currency sign.
        assertEquals("520.0", text(page, R.id.tv_part_total_price));
        ListView parts = plan.findViewById(R.id.ll_part_list);
        assertEquals("前刹车片", ((com.solsaro.autopartswharf.vo.CarShareDetailVO.ContentBean.SharePartsBean) parts.getAdapter().getItem(1)).getPartName());

        // The share goes out as an intent to the WeChat package. Rebuilding the request from its
        // extras checks the chat-session scene, a title from the company name, and a page URL
        // carrying the share id and type 0.
        plan.findViewById(R.id.btn_share).performClick();
        Intent toWechat = nextStarted();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWechat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("测试汽配店采购计划单", req.message.title);
        long shareId = shop.getAsJsonArray("shares").get(0).getAsJsonObject().get("ShareId").getAsLong();
        assertEquals("http://shop-server.example:60002/share?shareId=" + shareId + "&type=0", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // btnText on the buy cart opens the plan history.
        buy.findViewById(R.id.btnText).performClick();
        Intent historyStart = nextStarted();
        assertEquals(CarBuyPlanHistoryActivity.class.getName(), historyStart.getComponent().getClassName());
        CarBuyPlanHistoryActivity history = Robolectric.buildActivity(CarBuyPlanHistoryActivity.class, historyStart).setup().get();
        await(() -> list(history).getAdapter().getItemCount() == 1);
        // The history row is marked as a buy plan with one kind of part; clicking it reopens the
        // plan with the same shareId.
        assertEquals("(采购)", text(row(history, 0), R.id.tv_part_momo));
        assertEquals("1种", text(row(history, 0), R.id.tv_total_item));
        row(history, 0).findViewById(R.id.rl_root_view).performClick();
        Intent again = nextStarted();
        assertEquals(shareId, again.getLongExtra("shareId", 0));
        // After confirm, the record leaves both the server's shares and the list.
        row(history, 0).findViewById(R.id.btnDelete).performClick();
        confirm("确定删除该记录吗？");
        await(() -> shop.getAsJsonArray("shares").size() == 0);
        await(() -> list(history).getAdapter().getItemCount() == 0);
    }

    @Test
    public void thePickersFindByPinyinAndTakeTypedText() throws Exception {
        // Opened without extras, as the cart dialogs' brand field does not need any.
        Intent brandsStart = new Intent(RuntimeEnvironment.getApplication(), CarBrandSelectActivity.class);
        CarBrandSelectActivity brands = Robolectric.buildActivity(CarBrandSelectActivity.class, brandsStart).setup().get();
        ListView names = brands.findViewById(R.id.brand_list);
        // The list shows once loaded, before anything is typed.
        await(() -> names.getAdapter().getCount() == 4);
        ((EditText) brands.findViewById(R.id.searchEdit)).setText("博");
        assertEquals(1, names.getAdapter().getCount());
        ((EditText) brands.findViewById(R.id.searchEdit)).setText("");
        assertEquals(4, names.getAdapter().getCount());
        ((EditText) brands.findViewById(R.id.searchEdit)).setText("海拉");
        // btnText returns the typed text as brandName with RESULT_OK, without choosing from the
        // list.
        brands.findViewById(R.id.btnText).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
        assertEquals("海拉", shadowOf(brands).getResultIntent().getStringExtra("brandName"));

        Intent suppliersStart = new Intent(RuntimeEnvironment.getApplication(), CarSupplierSelectActivity.class).putExtra("type", 0);
        CarSupplierSelectActivity suppliers = Robolectric.buildActivity(CarSupplierSelectActivity.class, suppliersStart).setup().get();
        // With an empty search, btnText only shows a toast and leaves the picker open.
        suppliers.findViewById(R.id.btnText).performClick();
        assertEquals("请输入供应商名称或拼音简码", ShadowToast.getTextOfLatestToast());
        assertFalse(suppliers.isFinishing());
        ((EditText) suppliers.findViewById(R.id.searchEdit)).setText("深圳");
        ListView found = suppliers.findViewById(R.id.brand_list);
        await(() -> found.getAdapter().getCount() == 1);
        assertTrue(server.requests.get(server.requests.size() - 1).contains("/api/v1/querybuypartsupplier"));
        found.performItemClick(null, 0, 0);
        assertEquals("深圳德众配件", shadowOf(suppliers).getResultIntent().getStringExtra("supplierName"));
    }

    @Test
    public void theCartRefusesWhatItCannotTake() throws Exception {
        CarBuyActivity buy = openCart(CarBuyActivity.class);
        await(() -> list(buy).getAdapter().getItemCount() == 1);
        // Requests so far; checked again below to show that refused input sent nothing.
        int asked = server.requests.size();
        // With no row chosen, delete and share each show a toast and do nothing.
        buy.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择配件", ShadowToast.getTextOfLatestToast());
        buy.findViewById(R.id.tv_share).performClick();
        assertEquals("请选择配件", ShadowToast.getTextOfLatestToast());

        row(buy, 0).findViewById(R.id.rl_root_view).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_amount)).setText("0");
        edit.findViewById(R.id.tv_confire).performClick();
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_amount)).setText("1");
        ((EditText) edit.findViewById(R.id.et_part_name)).setText(" ");
        edit.findViewById(R.id.tv_confire).performClick();
        assertEquals("请输入配件名称", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.requests.size());
        assertTrue(edit.isShowing());

        // A row another phone of the shop deleted meanwhile: the server's answer is shown, the list reloads.
        edit.dismiss();
        // The row leaves the server's data only; the list still shows it, so the delete reaches
        // the server and fails there.
        shop.getAsJsonArray("cart").remove(0);
        row(buy, 0).findViewById(R.id.btnDelete).performClick();
        confirm("确定删除所选配件吗？");
        await(() -> "配件不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Switching to the tv_tab_vin tab reloads from the server, which now has no buy row.
        buy.findViewById(R.id.tv_tab_vin).performClick();
        await(() -> list(buy).getAdapter().getItemCount() == 0);
    }
}
