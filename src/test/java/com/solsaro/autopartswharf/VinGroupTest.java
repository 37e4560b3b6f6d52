/*
 * Walks the group tab of VinResultActivity for a manual decoding (type 0). The two main groups
 * load; picking the first loads three sub-groups and three image groups. The filter and the
 * sub-group choice then narrow the image groups, the list and grid views are swapped, and picking
 * an image moves to the parts tab with two parts. Setup signs in through VinResultTest.signedIn.
 * Each step waits with SplashTest.await for the server's answer, and click idles the looper after
 * a tap so that the next tap is taken.
 */
package com.solsaro.autopartswharf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaro.autopartswharf.model.VinGroupMainModel;
import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.ui.vin.VinResultActivity;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group tab of the VIN result: main groups, sub-groups, image groups, the filters and the switch to the parts. */
@RunWith(RobolectricTestRunner.class)
public class VinGroupTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The returned server's recorded requests let the test check which group id the main
        // groups were asked for.
        server = VinResultTest.signedIn();
    }

    private static String text(VinResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap, then the frame after it (ButterKnife's listeners take one tap per frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainGroupLoadsItsSubGroupsAndImageGroupsWhichOpenThePartsTab() throws Exception {
        VinResultActivity result = VinResultTest.open(0);
        ListView mains = result.findViewById(R.id.vin_query_parent_group);
        await(() -> mains.getAdapter().getCount() == 2);
        assertEquals("制动系统", ((VinGroupMainModel) mains.getAdapter().getItem(1)).getCusName());
        // The last request the server recorded must contain 10101.
        assertTrue(server.requests.get(server.requests.size() - 1).contains("10101"));

        // performItemClick with a null view calls the list's item listener for position 0 and id 0
        // without needing a drawn row.
        mains.performItemClick(null, 0, 0);
        ListView subs = result.findViewById(R.id.vin_query_child);
        ListView images = result.findViewById(R.id.vin_query_list);
        await(() -> subs.getAdapter().getCount() == 3 && images.getAdapter().getCount() == 3);
        assertEquals("主组  发动机", text(result, R.id.tv_parent_title));
        assertEquals(View.GONE, mains.getVisibility());
        // The sub-group list starts with a 全部 entry, so its three items are 全部 plus two
        // sub-groups, with 润滑系统 at position 2.
        assertEquals("全部", ((VinGroupMainModel) subs.getAdapter().getItem(0)).getCusName());
        assertEquals("润滑系统", ((VinGroupMainModel) subs.getAdapter().getItem(2)).getCusName());
        // the 机油泵 image group is drawn for another model: flag 0, and 过滤 hides it
        assertEquals(0, ((VinImageGroupModel) images.getAdapter().getItem(2)).getFlag());
        CheckBox filter = result.findViewById(R.id.btn_img_group_filter);
        // Checking the filter drops the flag-0 image group, so three become two. Unchecking it
        // before the sub-group step keeps the later counts independent of the filter.
        filter.setChecked(true);
        assertEquals("已过滤", filter.getText().toString());
        assertEquals(2, images.getAdapter().getCount());
        filter.setChecked(false);

        click(result.findViewById(R.id.rl_child_group));
        assertEquals(View.VISIBLE, subs.getVisibility());
        // Choosing 润滑系统 narrows the image groups to two, headed by 11_0201.
        subs.performItemClick(null, 2, 2);
        assertEquals("子组  润滑系统", text(result, R.id.tv_child_group));
        assertEquals(2, images.getAdapter().getCount());
        assertEquals("11_0201", ((VinImageGroupModel) images.getAdapter().getItem(0)).getImage_dispcode());

        click(result.findViewById(R.id.iv_img_group_list_switch));
        GridView grid = result.findViewById(R.id.vin_query_img);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, images.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());

        // tv_show_part stays disabled until an image is chosen. Choosing one enables and selects
        // it, and clears the selection of the group tab.
        assertFalse(result.findViewById(R.id.tv_show_part).isEnabled());
        grid.performItemClick(null, 0, 0);
        assertTrue(result.findViewById(R.id.tv_show_part).isEnabled());
        assertTrue(result.findViewById(R.id.tv_show_part).isSelected());
        assertFalse(result.findViewById(R.id.tv_query_by_group).isSelected());
        // R.id.list is absent until the parts tab has been built, so the lookup is repeated inside
        // the condition and null is allowed.
        await(() -> result.findViewById(R.id.list) != null && ((ListView) result.findViewById(R.id.list)).getAdapter().getCount() == 2);
        ListView parts = result.findViewById(R.id.list);
        assertEquals("11_0201 机油滤清器", text(result, R.id.tv_title_show));
        assertEquals("11428575211", ((VinPartModel) parts.getAdapter().getItem(0)).getPart_number());
    }
}
