/*
 * Exercises the quick tab of VinResultActivity opened for a professional query (type 1). It covers
 * a part-number search that refuses fewer than three characters and a part-name search. It also
 * covers a function-name search that goes through VinQueryQuickSearchActivity for suggestions and
 * returns the chosen group as an activity result. Each search kind is chosen with its button
 * before the query, and every result lands in the same vin_query_list. Picking the found image
 * group then opens the parts tab with the searched part checked.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.solsaro.autopartswharf.model.VinImageGroupModel;
import com.solsaro.autopartswharf.model.VinPartModel;
import com.solsaro.autopartswharf.model.VinQueryQuickSearchResultVO;
import com.solsaro.autopartswharf.ui.vin.VinQueryQuickSearchActivity;
import com.solsaro.autopartswharf.ui.vin.VinResultActivity;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.VinGroupTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quick tab: by part number (3 characters at least), by part name, by function name with the suggestions as you type. */
@RunWith(RobolectricTestRunner.class)
public class VinQuickTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = VinResultTest.signedIn();
    }

    private static VinImageGroupModel shown(ListView list, int i) {
        // Quick-search results share the image-group model, so each row is cast to
        // VinImageGroupModel.
        return (VinImageGroupModel) list.getAdapter().getItem(i);
    }

    @Test
    public void threeKindsOfQuickSearchOpenTheParts() throws Exception {
        VinResultActivity result = VinResultTest.open(1);
        click(result.findViewById(R.id.rl_query_by_quick));
        // tv_btn_one is absent until the quick tab has been built, so it is awaited before the
        // tab's views are looked up.
        await(() -> result.findViewById(R.id.tv_btn_one) != null);
        EditText input = result.findViewById(R.id.tv_input_search);
        ListView found = result.findViewById(R.id.vin_query_list);

        click(result.findViewById(R.id.tv_btn_one));
        input.setText("11");
        // "11" is two characters, below the minimum of three, so the query only shows the toast;
        // "11428" then passes.
        click(result.findViewById(R.id.tv_query));
        assertEquals("请最少输入三位", ShadowToast.getTextOfLatestToast());
        input.setText("11428");
        click(result.findViewById(R.id.tv_query));
        await(() -> found.getAdapter().getCount() == 1);
        assertEquals("BMW-1102", shown(found, 0).getImage_id());

        click(result.findViewById(R.id.tv_btn_two));
        input.setText("制动");
        click(result.findViewById(R.id.tv_query));
        // The list still holds one row from the part-number search, so the image id is checked as
        // well, to wait for the new result.
        await(() -> found.getAdapter().getCount() == 1 && "BMW-3401".equals(shown(found, 0).getImage_id()));

        // 功能名称: the search screen suggests part groups as the name is typed
        click(result.findViewById(R.id.tv_btn_three));
        click(input);
        // With 功能名称 chosen, tapping the input starts VinQueryQuickSearchActivity for a result and
        // passes the manufacturer id along.
        Intent open = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(VinQueryQuickSearchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("BMW", open.getStringExtra("manufacturerId"));
        VinQueryQuickSearchActivity search = Robolectric.buildActivity(VinQueryQuickSearchActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.searchEdit)).setText("机油");
        ListView suggestions = search.findViewById(R.id.lv_search_result);
        // Typing 机油 brings two suggestions, with 机油泵 at position 1.
        await(() -> suggestions.getAdapter().getCount() == 2);
        assertEquals("机油泵", ((VinQueryQuickSearchResultVO) suggestions.getAdapter().getItem(1)).getPartgroup_name());
        // Picking a suggestion finishes the search screen with RESULT_OK.
        suggestions.performItemClick(null, 1, 1);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The search's result intent is handed to the opener explicitly, after which the opener
        // runs the search for the chosen group.
        shadowOf(result).receiveResult(open, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        await(() -> found.getAdapter().getCount() == 1 && "BMW-1103".equals(shown(found, 0).getImage_id()));
        // The input then shows the chosen group name.
        assertEquals("机油泵", input.getText().toString());

        found.performItemClick(null, 0, 0);
        assertTrue(result.findViewById(R.id.tv_show_part).isSelected());
        // the part found is the one marked
        await(() -> result.findViewById(R.id.list) != null && ((ListView) result.findViewById(R.id.list)).getAdapter().getCount() == 1
                && ((VinPartModel) ((ListView) result.findViewById(R.id.list)).getAdapter().getItem(0)).isCheck());
        VinPartModel part = (VinPartModel) ((ListView) result.findViewById(R.id.list)).getAdapter().getItem(0);
        assertEquals("11417614606", part.getPart_number());
        // A recorded request to getapcimagepartvinlistbycompress carrying the found image id shows
        // that the parts were fetched for that image group.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("getapcimagepartvinlistbycompress") && r.contains("BMW-1103")));
    }
}
