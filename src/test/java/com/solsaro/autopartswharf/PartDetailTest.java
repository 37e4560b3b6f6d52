/*
 * Opens a part's detail screen the way the VIN parts list does and checks each of its four tabs
 * once that tab's list has loaded. The server comes signed in from VinResultTest.signedIn, and
 * VinShowPartTest.partsOf(0) supplies the parts list, whose first row's info icon starts
 * PartDetailActivity. The test then switches the ViewPager to pages 1 to 3 in turn. For each page
 * it waits for the ListView to exist, to have an adapter and to reach its row count, since a
 * page's list and its data may appear only after the switch.
 */
package com.solsaro.autopartswharf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaro.autopartswharf.model.PartDetailInfoPriceModel;
import com.solsaro.autopartswharf.model.PartDetailInfoReplaceModel;
import com.solsaro.autopartswharf.ui.vin.PartDetailActivity;
import com.solsaro.autopartswharf.ui.vin.VinResultActivity;
import com.solsaro.autopartswharf.vo.CarSearchResultVO;
import com.solsaro.autopartswharf.vo.VinBaseInfoVO;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A part's detail as the parts list opens it: base info, 4S prices with the memo, replacement numbers, original car models. */
@RunWith(RobolectricTestRunner.class)
public class PartDetailTest {

    /**
     * Set in setUp to the signed-in server that VinResultTest.signedIn returns.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = VinResultTest.signedIn();
    }

    /**
     * Returns null until the page holding that list has been created, which is why every wait
     * checks for null before the adapter.
     */
    private static ListView list(PartDetailActivity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void fourTabsShowThePartsInfoPricesReplacementsAndModels() throws Exception {
        VinResultActivity result = VinShowPartTest.partsOf(0);
        ListView parts = result.findViewById(R.id.list);
        // The row is built straight from the adapter with no convertView, so its views can be
        // checked and clicked without the list laying it out.
        View row = parts.getAdapter().getView(0, null, parts);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_goto_info).getVisibility());
        row.findViewById(R.id.iv_goto_info).performClick();
        Intent start = nextStarted();
        assertEquals(PartDetailActivity.class.getName(), start.getComponent().getClassName());
        PartDetailActivity detail = Robolectric.buildActivity(PartDetailActivity.class, start).setup().get();
        assertEquals("配件详情", ((TextView) detail.findViewById(R.id.titleNameText)).getText().toString());
        // The VIN is shown on the detail screen together with its row, so it must reach this
        // screen from the parts list.
        assertEquals("WBA8X9109K1234567", ((TextView) detail.findViewById(R.id.tv_vin_show)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_vin_show).getVisibility());
        TabLayout tabs = detail.findViewById(R.id.partDetailTab);
        // Four tabs are expected, and the last one, at index 3, is the original car models tab.
        assertEquals(4, tabs.getTabCount());
        assertEquals("原厂车型", tabs.getTabAt(3).getText().toString());

        // The base-info list must hold five rows. The part number is at row 0 and the value
        // checked next is at row 3.
        await(() -> list(detail, R.id.lv_part_base_info) != null && list(detail, R.id.lv_part_base_info).getAdapter().getCount() == 5);
        VinBaseInfoVO number = (VinBaseInfoVO) list(detail, R.id.lv_part_base_info).getAdapter().getItem(0);
        assertEquals("11127552281", number.getKeyvalue());
        assertEquals("塑料", ((VinBaseInfoVO) list(detail, R.id.lv_part_base_info).getAdapter().getItem(3)).getKeyvalue());

        ViewPager pager = detail.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // header row plus the price
        await(() -> list(detail, R.id.ll_part_price) != null && list(detail, R.id.ll_part_price).getAdapter() != null
                && list(detail, R.id.ll_part_price).getAdapter().getCount() == 2);
        ListView prices = list(detail, R.id.ll_part_price);
        // The price is read from item 1 as a two-decimal string, and the row view built for that
        // item shows the maker.
        assertEquals("1560.00", ((PartDetailInfoPriceModel) prices.getAdapter().getItem(1)).getSale_price2());
        View priceRow = prices.getAdapter().getView(1, null, prices);
        assertEquals("宝马原厂", ((TextView) priceRow.findViewById(R.id.tv_part_fac)).getText().toString());
        // Tapping the price note opens a material dialog whose content must include the memo text.
        // It is dismissed before the pager moves on.
        priceRow.findViewById(R.id.tv_part_price_desc).performClick();
        Dialog memo = ShadowDialog.getLatestDialog();
        assertTrue(memo.isShowing());
        assertTrue(((TextView) memo.findViewById(com.afollestad.materialdialogs.R.id.md_content)).getText().toString().contains("含密封垫"));
        memo.dismiss();

        pager.setCurrentItem(2);
        await(() -> list(detail, R.id.ll_part_replace) != null && list(detail, R.id.ll_part_replace).getAdapter() != null
                && list(detail, R.id.ll_part_replace).getAdapter().getCount() == 2);
        // As on the price tab, the list holds two items and the value is read from item 1.
        assertEquals("11127570292", ((PartDetailInfoReplaceModel) list(detail, R.id.ll_part_replace).getAdapter().getItem(1)).getReplace_number());

        pager.setCurrentItem(3);
        await(() -> list(detail, R.id.lv_part_car_model) != null && list(detail, R.id.lv_part_car_model).getAdapter() != null
                && list(detail, R.id.lv_part_car_model).getAdapter().getCount() == 2);
        // The car-model list also holds two items, and item 1 carries the model description.
        assertEquals("3系 328Li 2.0T 自动 2019", ((CarSearchResultVO) list(detail, R.id.lv_part_car_model).getAdapter().getItem(1)).getModel_des());
    }
}
