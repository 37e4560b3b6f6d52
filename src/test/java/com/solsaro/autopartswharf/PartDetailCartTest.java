package com.solsaro.autopartswharf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.ui.mycenter.CarBuyActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarSupplierSelectActivity;
import com.solsaro.autopartswharf.ui.vin.PartDetailActivity;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The part detail's buttons that add the part to the sale or buy cart. */
@RunWith(RobolectricTestRunner.class)
public class PartDetailCartTest {

    private StandInServer server;
    private JsonObject shop;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        shop = server.shops.get(0);
        CartTest.logIn(server);
    }

    /** The part detail as VinShowPartAdapter opens it from a VIN's parts list. */
    static PartDetailActivity partDetail() {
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
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confire) != null);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("添加到销售车", CartTest.text(edit.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("机油滤清器", CartTest.text(edit.getWindow().getDecorView(), R.id.et_part_name));
        // The price the company sells the part at, from the price list.
        assertEquals("128.00", CartTest.text(edit.getWindow().getDecorView(), R.id.et_price));
        assertEquals("WBA8X9109K1234567", CartTest.text(edit.getWindow().getDecorView(), R.id.et_vin));

        edit.findViewById(R.id.tv_supplier).performClick();
        CartTest.pick(detail, 20, CarSupplierSelectActivity.class, customers -> {
            assertEquals(1, customers.getIntent().getIntExtra("type", -1));
            ((EditText) customers.findViewById(R.id.searchEdit)).setText("ft");
            ListView names = customers.findViewById(R.id.brand_list);
            try {
                await(() -> names.getAdapter().getCount() == 1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            names.performItemClick(null, 0, 0);
        });
        assertEquals("福田快修店", CartTest.text(edit.getWindow().getDecorView(), R.id.tv_supplier));
        ((EditText) edit.findViewById(R.id.et_amount)).setText("4");
        edit.findViewById(R.id.tv_confire).performClick();
        await(() -> CartTest.cart(shop, 1).size() == 2);
        await(() -> !edit.isShowing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = CartTest.cart(shop, 1).get(1).getAsJsonObject();
        assertEquals("11428575211", added.get("PartId").getAsString());
        assertEquals("福田快修店", added.get("SupplierName").getAsString());
        assertEquals(4, added.get("Amount").getAsInt());
        assertEquals(128.0, added.get("PurchasePrice").getAsDouble(), 0);
        assertEquals("F35-320LI", added.get("Spec").getAsString());

        // Once it is there, adding it again asks first.
        detail.findViewById(R.id.tv_add_sale_car).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("销售车中已经存在该配件，是否继续添加？", CartTest.text(ask.getWindow().getDecorView(), R.id.tv_message));
        assertEquals(1, CartTest.cart(shop, 0).size());

        // Its "more" menu opens the carts.
        detail.findViewById(R.id.shdz_add).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_buy_car).performClick();
        assertEquals(CarBuyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
