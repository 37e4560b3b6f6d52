/*
 * Drives the part-search screens under Robolectric against a local server. setUp seeds that server
 * with a logged-in shop user, 1001, and writes matching preferences. Each picker screen is opened
 * with the extras the part tab would pass. The test waits until the rows arrive, taps one, and
 * checks the finished screen's result code and intent. The search result list is followed into the
 * diagram screen: a row marks a part, the add dialog posts it to the server's cart, and the right
 * switch moves to the next image group. open, rows and pick are the shared helpers, and await and
 * prefs come from SplashTest.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.ui.part.PartBrandListActivity;
import com.solsaro.autopartswharf.ui.part.PartFacListActivity;
import com.solsaro.autopartswharf.ui.part.PartModelActivity;
import com.solsaro.autopartswharf.ui.part.PartSearchResultListActivity;
import com.solsaro.autopartswharf.ui.part.PartSearchShowActivity;
import com.solsaro.autopartswharf.ui.vin.SearchVinActivity;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.FacListLoader;
import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching parts: the factory, brand and series pickers, the result list and the parts diagram, as the part tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class PartSearchTest {

    /**
     * Started fresh before each test; the assertions read its request log, users, shops and cart
     * records.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // A bound shop's user, logged in with a token the company issued.
        server.user("userId", "1001").addProperty("companyToken", "co-1");
        server.user("userId", "1001").addProperty("companyTokens", "|co-1|");
        // Token co-1 and UserId 1001 match the user set on the server just above, so the screens'
        // company requests carry a token that user holds.
        prefs().edit().putString("CompanyCode", "C001").putString("CompanyName", "测试汽配店")
                .putString("ServerUri", "http://shop-server.example:60002/").putString("AreaCode", "0755")
                .putString("Token", "co-1").putLong("UserId", 1001L).putString("MchCode", "C001")
                .putString("ImageServer", "http://shop-server.example:60002/images/").commit();
    }

    /**
     * Points the intent at the screen class and builds the screen through setup (create, start,
     * resume, visible window) before returning it. setClass changes and returns the same intent,
     * so callers pass a fresh intent or a copy.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Reads the text of view textId in each adapter row, inflating it through getView with no
     * recycled view. Returns an empty list while the list has no adapter, which lets await poll it
     * before loading ends.
     */
    private static List<String> rows(ListView list, int textId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /** Waits for the rows, taps the one with that text and returns the screen's result. */
    private static Intent pick(Activity screen, int listId, int textId, List<String> expected, String row, int resultCode) throws Exception {
        ListView list = screen.findViewById(listId);
        // Waits until the rows equal expected exactly and in order, so a list with extra or
        // reordered rows never satisfies the wait.
        await(() -> rows(list, textId).equals(expected));
        // The tap position comes from expected, which matches the shown list because the wait made
        // them equal; a row missing from expected gives -1.
        int position = expected.indexOf(row);
        // A null view still reaches the list's item click listener with this position and id.
        list.performItemClick(null, position, position);
        assertTrue(screen.isFinishing());
        // Each picker sets its own result code: 1001 for factory, 1002 for brand and 1003 for
        // series in the calls below.
        assertEquals(resultCode, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void thePickersReturnFactoryBrandAndSeries() throws Exception {
        PartFacListActivity facs = open(PartFacListActivity.class, new Intent());
        ListView facList = facs.findViewById(R.id.lv_fac_list);
        // Waits on contains rather than an exact list; only the flagged factory's absence is
        // checked next.
        await(() -> rows(facList, R.id.tv_fac_name).contains("宝马"));
        // A factory the server flags is not offered.
        assertFalse(rows(facList, R.id.tv_fac_name).contains("路虎"));
        int bmw = rows(facList, R.id.tv_fac_name).indexOf("宝马");
        facList.performItemClick(null, bmw, bmw);
        // The factory picker returns code 1001, with the shown name in name and the code in
        // pinyin.
        assertEquals(1001, shadowOf(facs).getResultCode());
        assertEquals("宝马", shadowOf(facs).getResultIntent().getStringExtra("name"));
        assertEquals("BMW", shadowOf(facs).getResultIntent().getStringExtra("pinyin"));

        // The brand picker gets the factory code as spec, and its list starts with the all-brands
        // row before the server's brands.
        Intent brand = pick(open(PartBrandListActivity.class, new Intent().putExtra("spec", "BMW")),
                R.id.lv_brand_list, R.id.tv_brand_name, Arrays.asList("全部品牌", "宝马", "MINI"), "宝马", 1002);
        // brandCode is the code of the tapped row, position 1 here.
        assertEquals("BMW", brand.getStringExtra("brandCode"));
        // The series picker needs both the brand code and the factory code; its rows reuse
        // tv_brand_name as their text id.
        Intent series = pick(open(PartModelActivity.class, new Intent().putExtra("brandCode", "BMW").putExtra("spec", "BMW")),
                R.id.lv_model_list, R.id.tv_brand_name, Arrays.asList("全部车系", "3系", "5系"), "3系", 1003);
        assertEquals("3S", series.getStringExtra("modelCode"));
        assertEquals("3系", series.getStringExtra("modelName"));
    }

    @Test
    public void theLoadedFactoryListIsWhatAnEpcUsersPickerOffers() throws Exception {
        // Written before any screen reads it, so the factory list loaded below is the one an epc
        // user gets.
        prefs().edit().putString("systemType", "epc").commit();
        SearchVinActivity screen = Robolectric.buildActivity(SearchVinActivity.class).setup().get();
        boolean[] loaded = {false};
        // loadFacList reports completion through the callback. The one-element array gives the
        // lambda a flag that await can read, since a captured local must be effectively final.
        FacListLoader.loadFacList(screen, () -> loaded[0] = true);
        await(() -> loaded[0]);
        // The picker now lists exactly the two loaded factories, not the longer list of the first
        // test.
        Intent pick = pick(open(PartFacListActivity.class, new Intent()), R.id.lv_fac_list, R.id.tv_fac_name, Arrays.asList("宝马", "大众"), "大众", 1001);
        assertEquals("VW", pick.getStringExtra("pinyin"));
        // No request went to GetAllManuModelList, so the picker's two rows did not come from that
        // route.
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("GetAllManuModelList")));
    }

    @Test
    public void aSearchListsThePartsAndARowOpensItsDiagram() throws Exception {
        // As the part tab starts the search with its picks and the typed text (Chinese: by name).
        Intent search = new Intent().putExtra("fac_number", "BMW").putExtra("facName", "宝马").putExtra("brand", "BMW")
                .putExtra("brandName", "宝马").putExtra("grp", "3S").putExtra("grpName", "3系").putExtra("key", "滤清器");
        PartSearchResultListActivity list = open(PartSearchResultListActivity.class, search);
        ListView parts = list.findViewById(R.id.lv_part_list);
        // Waits for two part numbers before reading names, so both columns come from the same
        // loaded answer.
        await(() -> rows(parts, R.id.tv_part_num).size() == 2);
        assertEquals(Arrays.asList("机油滤清器", "机油滤清器壳体"), rows(parts, R.id.tv_part_name));
        // The search parameters are a JSON string inside another, which is why the quotes are
        // escaped; type 1 goes with the typed Chinese key.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("getapccondvinlistbycompress") && r.contains("\\\"type\\\":\\\"1\\\"")));
        parts.performItemClick(null, 0, 0);
        // nextStarted returns the intent the row tap started; its imageId and series come from the
        // first part's record.
        Intent diagram = nextStarted();
        assertEquals(PartSearchShowActivity.class.getName(), diagram.getComponent().getClassName());
        assertEquals("BMW-1102", diagram.getStringExtra("imageId"));
        assertEquals("F35", diagram.getStringExtra("series"));

        // The diagram opens on the row's image group, with its parts; a row or a hotspot marks the part.
        PartSearchShowActivity show = open(PartSearchShowActivity.class, diagram);
        ListView rows = show.findViewById(R.id.list);
        // Waits first for the image group's two parts and then for the picture to decode into a
        // BitmapDrawable, so the title and prices are read after both loads.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        PhotoView photo = show.findViewById(R.id.iv_part_location);
        await(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertEquals("11_0201 机油滤清器", ((TextView) show.findViewById(R.id.tv_title_show)).getText().toString());
        // The second part has no 4S price, so its label keeps only the prefix.
        assertEquals(Arrays.asList("4S售价：128.00", "4S售价："), rows(rows, R.id.tv_part_4s_price));
        rows.performItemClick(null, 1, 1);
        // After tapping row 1, that row is marked and row 0 stays unmarked.
        assertTrue(((VinPartModel) rows.getAdapter().getItem(1)).isCheck());
        assertFalse(((VinPartModel) rows.getAdapter().getItem(0)).isCheck());
        // The marked part goes to the buy cart through the add dialog, at the catalogue's price.
        View add = show.findViewById(R.id.iv_add);
        add.performClick();
        // The floating button beside it (the list's rows carry buttons of the same id).
        android.view.ViewGroup floating = (android.view.ViewGroup) add.getParent();
        for (int i = 0; i < floating.getChildCount(); i++) {
            if (floating.getChildAt(i).getId() == R.id.iv_add_buycar) floating.getChildAt(i).performClick();
        }
        // Takes the dialog only once its confirm view exists, so an earlier dialog without it is
        // not mistaken for the add dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confire) != null);
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) edit.findViewById(R.id.et_amount)).setText("2");
        edit.findViewById(R.id.tv_confire).performClick();
        // The success toast follows the server's answer; only then is the cart read.
        await(() -> "添加成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        com.google.gson.JsonObject added = null;
        // Finds the added line in the first shop's cart by part number. If none matches, added
        // stays null and the next line throws.
        for (com.google.gson.JsonElement e : server.shops.get(0).getAsJsonArray("cart")) {
            if (e.getAsJsonObject().get("PartId").getAsString().equals("11428507683")) added = e.getAsJsonObject();
        }
        // Type 0 and amount 2, the amount typed in the dialog.
        assertEquals(0, added.get("Type").getAsInt());
        assertEquals(2, added.get("Amount").getAsInt());
        // The next image group.
        show.findViewById(R.id.iv_switch_right).performClick();
        // The new title ends with the next group's name.
        await(() -> ((TextView) show.findViewById(R.id.tv_title_show)).getText().toString().endsWith("机油泵"));

        // Nothing found: the empty picture instead of the list.
        PartSearchResultListActivity none = open(PartSearchResultListActivity.class, new Intent(search).putExtra("key", "ZZZ999"));
        await(() -> none.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDiagramWithoutImageGroupsStaysOpen() throws Exception {
        // Opened directly with an image id that has no image groups and an empty grpid.
        PartSearchShowActivity show = open(PartSearchShowActivity.class, new Intent().putExtra("mainNum", "99").putExtra("facNum", "BMW")
                .putExtra("series", "F35").putExtra("imageId", "BMW-9901").putExtra("grpid", "").putExtra("brandnumber", "BMW"));
        await(() -> server.requests.stream().anyMatch(r -> r.contains("getapcimagegroupvinlistbycompress")));
        // Runs whatever the answer posted to the main looper, so the checks below see the screen
        // after it reacted to the empty group list.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(show.isFinishing());
        assertEquals("", ((TextView) show.findViewById(R.id.tv_title_show)).getText().toString());
    }
}
