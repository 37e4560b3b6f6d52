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

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        java.lang.reflect.Field last = app.common.AccessChecker.class.getDeclaredField("lastAllowedTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
        // A bound shop's user, logged in with a token the company issued.
        server.user("userId", "1001").addProperty("companyToken", "co-1");
        server.user("userId", "1001").addProperty("companyTokens", "|co-1|");
        prefs().edit().putString("CompanyCode", "C001").putString("CompanyName", "测试汽配店")
                .putString("ServerUri", "http://shop-server.example:60002/").putString("AreaCode", "0755")
                .putString("Token", "co-1").putLong("UserId", 1001L).putString("MchCode", "C001").commit();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the screen's list shows these rows. */
    private static void awaitRows(Activity a, String... expected) throws Exception {
        ListView list = a.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && rows(list).equals(java.util.Arrays.asList(expected)));
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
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
        int position = rows(list).indexOf(row);
        assertTrue(row + " in " + rows(list), position >= 0);
        list.performItemClick(null, position, position);
    }

    private String lastRequest(String path) {
        for (int i = server.requests.size() - 1; i >= 0; i--) {
            if (server.requests.get(i).contains(path)) return server.requests.get(i);
        }
        return null;
    }

    @Test
    public void theCarTypeTabListsTheManufacturersByPinyinAndATapOpensTheStepList() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_car_type).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CarTypeFragment tab = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarTypeFragment) tab = (CarTypeFragment) f;
        }
        View page = tab.getView();
        ListView list = page.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() > 0);
        // Flag 1 (路虎) stays out.
        assertEquals(java.util.Arrays.asList("奥迪", "宝马", "奔驰", "本田", "别克", "大众", "丰田", "福特", "吉利", "马自达", "起亚", "日产", "现代", "雪佛兰"), rows(list));
        View baoma = list.getAdapter().getView(1, null, list);
        assertEquals("B", ((TextView) baoma.findViewById(R.id.tv_car_logo)).getText().toString());
        assertEquals(View.VISIBLE, baoma.findViewById(R.id.tv_car_logo).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.tv_car_logo).getVisibility());

        // The sidebar's "B" jumps to the first manufacturer under B.
        Sidebar sidebar = page.findViewById(R.id.sidebar);
        float letterB = sidebar.getPaddingTop() + (sidebar.getHeight() - sidebar.getPaddingTop() - sidebar.getPaddingBottom()) * 1.5f / 27;
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, letterB, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list.getFirstVisiblePosition());

        list.performItemClick(null, 1, 1);
        Intent select = nextStarted();
        while (select != null && !select.getComponent().getClassName().equals(CarSelectTypeActivity.class.getName())) select = nextStarted();
        assertEquals("宝马", select.getStringExtra("name"));
        assertEquals("BaoMa", select.getStringExtra("pinyin"));
    }
}
