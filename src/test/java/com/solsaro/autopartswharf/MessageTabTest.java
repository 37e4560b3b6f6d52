/*
 * Drives the home's message tab after one system notice and two group messages have already
 * arrived. The group row is expected to show the latest text and an unread count of 2, and the
 * notices row the notice and 1. Tapping the group row must start MyChatGroupActivity for GROUP and
 * clear that conversation's unread count. Tapping the notices row must open
 * MainMessageSystemActivity listing the notice, after which its unread count is 0.
 */
package com.solsaro.autopartswharf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.main.MainMessageFragment;
import com.solsaro.autopartswharf.ui.main.MainMessageSystemActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.tencent.imsdk.v2.ImService;
import com.tenlanes.thinktankyoung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab as MainNewActivity hosts it: the notices row, the groups, a tap into a chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest extends ChatTestBase {

    /** The home's message tab, opened from its tab bar. */
    static View showTab() {
        // Each call builds a new home without extras, then switches it to the message tab through
        // its tab-bar button.
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        home.findViewById(R.id.btn_message).performClick();
        // Idling the main looper lets the fragment switch run before the fragment manager is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first attached MainMessageFragment's view; if the click did not bring the
        // tab in, the AssertionError below ends the test.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMessageFragment) return f.getView();
        }
        throw new AssertionError("no message tab");
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * under root has it.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabListsNoticesAndGroupsAndATapOpensTheChatAndMarksItRead() throws Exception {
        // All three messages arrive before the tab exists, so the tab must show conversations
        // already held, not only live ones. The notice is sent to ME with no group, which makes it
        // the c2c conversation checked at the end.
        ImService.text("iqpmt_system_msg", ME, null, "您的询价单已有3家报价");
        ImService.text("tim2001", null, GROUP, "有货，明天发");
        ImService.text("tim2002", null, GROUP, "价格已更新");

        View tab = showTab();
        RecyclerView list = tab.findViewById(R.id.rc_chat_list);
        // One row is expected because the notice goes to its own row outside the list. Waiting for
        // a laid-out child as well as the adapter count ensures getChildAt(0) is not null.
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("恒通汽配-询价群", text(row, R.id.name));
        assertEquals("价格已更新", text(row, R.id.message));
        assertEquals("2", text(row, R.id.unread_msg_number));
        // Only a non-empty time is checked, since its text depends on the clock.
        assertTrue(text(row, R.id.time).length() > 0);
        assertEquals("您的询价单已有3家报价", text(tab, R.id.message_notice));
        assertEquals("1", text(tab, R.id.unread_msg_number_notice));

        row.findViewById(R.id.list_item_layout).performClick();
        Intent chat = nextStarted();
        assertEquals(MyChatGroupActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(GROUP, chat.getStringExtra("identify"));
        // The group conversation's id is "group_" followed by GROUP, and the tap is expected to
        // bring its unread count to 0.
        await(() -> ImService.unread(ME, "group_" + GROUP) == 0);

        tab.findViewById(R.id.list_item_layout_notice).performClick();
        Intent notices = nextStarted();
        assertEquals(MainMessageSystemActivity.class.getName(), notices.getComponent().getClassName());
        // The started intent is only recorded, not run, so the notices screen is built from it
        // here.
        ActivityController<MainMessageSystemActivity> screen = Robolectric.buildActivity(MainMessageSystemActivity.class, notices).setup();
        RecyclerView messages = screen.get().findViewById(R.id.recyclerView);
        await(() -> messages.getChildCount() == 1);
        assertEquals("您的询价单已有3家报价", text(messages.getChildAt(0), R.id.tv_content));
        // Checked without a wait, right after the list shows, so the count must already be 0 once
        // the screen lists the notice.
        assertEquals(0, ImService.unread(ME, "c2c_iqpmt_system_msg"));
    }
}
