/*
 * Opens VinResultActivity the way the enquiry page does. An HtmlCurrencyActivity is built on
 * "enquiry/detail", and its WebView's onHandworkDecoding call is made through H5Page with a VIN, a
 * query type and car info. The intent this starts for a result is captured and used to build a
 * fresh VinResultActivity. Type 0 opens on the group tab titled 手工译码 and type 1 on the info tab
 * titled 专业查询. The static helpers signedIn, open and fromPage are shared with the group, quick and
 * parts tests, and the static page and started fields let VinShowPartTest hand the result back to
 * the same page.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.vin.VinResultActivity;
import com.solsaro.autopartswharf.vo.VinBaseInfoVO;
import com.tenlanes.thinktankyoung.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIN result screen as the H5 enquiry page opens it (onHandworkDecoding, request 202). */
@RunWith(RobolectricTestRunner.class)
public class VinResultTest {

    private StandInServer server;
    /** The page that opened the last VinResultActivity. */
    static HtmlCurrencyActivity page;
    /** The intent it started VinResultActivity with. */
    static Intent started;

    @Before
    public void setUp() throws Exception {
        server = signedIn();
    }

    /** A bound shop's user signed in at the ERP server (the H5 screens' login). */
    static StandInServer signedIn() throws Exception {
        // The server is started before the preferences are written and is returned, so callers can
        // read its recorded requests. The keys written describe a user of a bound shop: company,
        // ERP address, token, user and image server.
        StandInServer server = StandInServer.start();
        prefs().edit().putString("CompanyCode", "C001").putString("CompanyName", "测试汽配店")
                .putString("ServerUri", "http://shop-server.example:60002/").putString("AreaCode", "0755")
                .putString("Token", "erp-token-1001").putLong("UserId", 1001L).putString("UserName", "王师傅")
                .putString("ImageServer", "http://shop-server.example:60002/images/").commit();
        return server;
    }

    /** VinResultActivity as the page opens it, for the 320Li of the catalogue. */
    static VinResultActivity open(int type) throws Exception {
        // Every caller gets the same VIN and models "F35-320LI"; the manufacturer id comes from
        // the three-argument fromPage.
        return Robolectric.buildActivity(VinResultActivity.class, fromPage(type, "WBA8X9109K1234567", "F35-320LI")).setup().get();
    }

    /** The page's onHandworkDecoding call for a car of the catalogue; the intent it starts. */
    static Intent fromPage(int type, String vin, String models) throws Exception {
        return fromPage(type, vin, models, "BMW");
    }

    static Intent fromPage(int type, String vin, String models, String manufacturerId) throws Exception {
        // The page is also stored in the static field, so that a later test can deliver the
        // activity's result to this same page.
        HtmlCurrencyActivity html = page = Robolectric.buildActivity(HtmlCurrencyActivity.class,
                new Intent().putExtra("url", "enquiry/detail").putExtra("nextTitle", "询价详情")).setup().get();
        H5Page page = new H5Page(html.findViewById(R.id.main_webview));
        JSONObject car = new JSONObject().put("vehicleName", "宝马 3系 320Li 2019款").put("manufacturerId", manufacturerId)
                .put("brandId", "BMW").put("seriesId", "F35").put("seriesName", "3系").put("models", models)
                .put("modelYear", "2019").put("groupId", "G1").put("facType", "1").put("modelCondition", "");
        // The bridge call takes one JSON string. enquiryId 501 and enquiryPartId 9001 return in
        // the parts test, where 提交 sends them and hands 501 back.
        page.call("onHandworkDecoding", new JSONObject().put("vin", vin).put("type", type).put("vinSource", "tenCar")
                .put("enquiryId", 501).put("enquiryPartId", 9001).put("carInfo", car).toString());
        Intent start = started = shadowOf(html).getNextStartedActivityForResult().intent;
        // Drains the same start from the application's list of started activities, so a later
        // nextStarted does not return this intent.
        nextStarted();
        assertEquals(VinResultActivity.class.getName(), start.getComponent().getClassName());
        return start;
    }

    @Test
    public void manualDecodingOpensOnTheGroupTab() throws Exception {
        Intent start = fromPage(0, "WBA8X9109K1234567", "F35-320LI");
        VinResultActivity result = Robolectric.buildActivity(VinResultActivity.class, start).setup().get();
        assertEquals("WBA8X9109K1234567", ((TextView) result.findViewById(R.id.tv_vin_show)).getText().toString());
        assertEquals("宝马 3系 320Li 2019款", ((TextView) result.findViewById(R.id.tv_spec_show)).getText().toString());
        assertEquals("手工译码", ((TextView) result.findViewById(R.id.titleNameText)).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.rl_base_info).getVisibility());
        ListView groups = result.findViewById(R.id.vin_query_parent_group);
        // The adapter is checked for null as well, since the main-group list may not have one
        // until the groups arrive.
        await(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
    }

    @Test
    public void professionalQueryOpensOnTheInfoTab() throws Exception {
        VinResultActivity result = open(1);
        assertEquals("专业查询", ((TextView) result.findViewById(R.id.titleNameText)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_base_info).getVisibility());
        assertTrue(result.findViewById(R.id.tv_base_info).isSelected());
        await(() -> result.findViewById(R.id.fl_vin_base_config).findViewById(R.id.ll_base_primery) != null);
        // Both the base list and the config list use the id ll_base_primery, so each is found
        // through its own container.
        ListView base = result.findViewById(R.id.fl_vin_base_info).findViewById(R.id.ll_base_primery);
        ListView config = result.findViewById(R.id.fl_vin_base_config).findViewById(R.id.ll_base_primery);
        // header and the visible rows; the model code row is not visible
        assertEquals(5, base.getAdapter().getCount());
        assertEquals("宝马 3系 320Li 2019款", ((VinBaseInfoVO) base.getAdapter().getItem(3)).getKeyvalue());
        assertEquals(4, config.getAdapter().getCount());
        assertEquals("发动机", ((VinBaseInfoVO) config.getAdapter().getItem(1)).getKeyname());
        assertEquals("B48B20A 2.0T", ((VinBaseInfoVO) config.getAdapter().getItem(1)).getKeyvalue());
    }

    @Test
    public void withoutManufacturerItClosesAndAnUnknownVinIsRefused() throws Exception {
        // An empty manufacturerId makes the activity finish during setup.
        VinResultActivity none = Robolectric.buildActivity(VinResultActivity.class, fromPage(1, "WBA8X9109K1234567", "F35-320LI", "")).setup().get();
        assertTrue(none.isFinishing());

        // The server knows no car for VIN WBA8X9109K0000000, so a toast is shown while the screen
        // stays open. String.valueOf keeps the comparison working while no toast exists yet.
        VinResultActivity unknown = Robolectric.buildActivity(VinResultActivity.class, fromPage(1, "WBA8X9109K0000000", "F35-320LI")).setup().get();
        await(() -> "未查询到该VIN的车型信息".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(unknown.isFinishing());
    }
}
