/*
 * Drives the one-to-one chat screen from start to finish, with static helpers the tests share.
 * open builds the activity from the intent a navigation call queued. rows reads each row's bubble
 * text through the list adapter, send types and taps send, and menu long-presses a row and clicks
 * an item in its context dialog. lastText reads the newest message ImService holds for a
 * conversation. The first test covers history, read state, sending text and a quick phrase, an
 * incoming message, and copy, delete and recall; the second sends while ImService is offline and
 * resends from the menu once it is back online.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.chatim.MyChatActivity;
import com.tencent.imsdk.v2.ImService;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tenlanes.thinktankyoung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One-to-one chat (MyChatActivity, opened by navToChat as the message tab and the web pages do). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ChatTestBase {

    /**
     * Takes the intent queued by the navigation, fails if it targets another class, and builds the
     * screen from it so the activity sees the extras navToChat set.
     */
    static <T extends Activity> T open(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the chat's rows, oldest first (an empty string for a row without text). */
    static List<String> rows(Activity chat) {
        ListView list = chat.findViewById(R.id.list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is bound fresh through the adapter instead of read from the ListView's
            // children, so rows outside the visible area are counted too.
            View row = list.getAdapter().getView(i, null, list);
            // A message of the user's own shows rightPanel; otherwise the left bubble holds the
            // content, so the bubble id follows this flag.
            boolean mine = row.findViewById(R.id.rightPanel).getVisibility() == View.VISIBLE;
            android.view.ViewGroup bubble = row.findViewById(mine ? R.id.rightMessage : R.id.leftMessage);
            // Only a TextView as the bubble's first child yields text; any other content gives an
            // empty string.
            texts.add(bubble.getChildCount() > 0 && bubble.getChildAt(0) instanceof TextView
                    ? ((TextView) bubble.getChildAt(0)).getText().toString() : "");
        }
        return texts;
    }

    static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** Long-presses a row and picks an item of its context menu. */
    static void menu(Activity chat, int position, String item) {
        ListView list = chat.findViewById(R.id.list);
        // ListView children are numbered from the first visible row, so the adapter position is
        // shifted by getFirstVisiblePosition; a row outside the visible area gives null here.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        row.showContextMenu();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = ((AlertDialog) dialog).getListView();
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are matched by their string form, so the label must match exactly; if none
            // matches, the loop ends in the AssertionError below.
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                items.performItemClick(items.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /** The next screen a chat opened (from its own context). */
    static Intent nextStartedOf(Activity activity) {
        // The chat's own started-activity queue is checked first; only when it is empty is the
        // shared queue used.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        return next != null ? next : nextStarted();
    }

    static String lastText(String owner, String conversation) {
        List<V2TIMMessage> messages = ImService.messages(owner, conversation);
        // An empty conversation throws here, which is why the resend test checks isEmpty before
        // calling this.
        V2TIMMessage last = messages.get(messages.size() - 1);
        // A message without a text element gives null.
        return last.getTextElem() == null ? null : last.getTextElem().getText();
    }

    @Test
    public void theChatShowsHistorySendsTextAndPhrasesShowsIncomingAndCopiesDeletesRecalls() throws Exception {
        // Stores a message from tim2001 to ME before the chat opens, so it is shown as history.
        ImService.text("tim2001", ME, null, "老板在吗");
        // The H5 pages' onChat calls this from their screen.
        MyChatActivity.navToChat(Robolectric.buildActivity(Activity.class).setup().get(), "tim2001");
        MyChatActivity chat = open(MyChatActivity.class);
        await(() -> rows(chat).size() == 1);
        assertEquals("老板在吗", rows(chat).get(0));
        assertEquals("李经理", ((TextView) chat.findViewById(R.id.title_text)).getText().toString());
        // Opening the conversation marks it read on ME's side.
        assertEquals(0, ImService.unread(ME, "c2c_tim2001"));

        send(chat, "机油滤芯有货吗");
        await(() -> rows(chat).size() == 2);
        assertEquals("机油滤芯有货吗", rows(chat).get(1));
        // The peer keeps the conversation under c2c_ plus the other party's id, here c2c_tim1001.
        assertEquals("机油滤芯有货吗", lastText("tim2001", "c2c_" + ME));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat_input)).getText().toString());

        // A quick phrase from the phrase dialog (the list comes from the server).
        chat.findViewById(R.id.btn_add).performClick();
        // Until the list has come, 常用语 asks the user to try again.
        await(() -> {
            // The click is repeated inside await because the button opens the list dialog only
            // once the server's list has arrived.
            chat.findViewById(R.id.btn_changyongyu).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_changyongyu) != null;
        });
        ListView phrases = ShadowDialog.getLatestDialog().findViewById(R.id.lv_changyongyu);
        // Position 1 is the second phrase in the list; its text is what the peer must receive.
        phrases.performItemClick(null, 1, 1);
        await(() -> rows(chat).size() == 3);
        assertEquals("麻烦发一下报价，谢谢", lastText("tim2001", "c2c_" + ME));

        ImService.text("tim2001", ME, null, "有的，原厂件");
        await(() -> rows(chat).size() == 4);
        assertEquals("有的，原厂件", rows(chat).get(3));
        // A message arriving while the chat is open is read at once, so the unread count stays 0.
        assertEquals(0, ImService.unread(ME, "c2c_tim2001"));

        // Row 3 is the incoming message; copying puts its text on the clipboard.
        menu(chat, 3, "复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("有的，原厂件", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Deleting row 0, the history message, moves the first sent message up, and ME's store
        // drops from four messages to three.
        menu(chat, 0, "删除");
        assertEquals("机油滤芯有货吗", rows(chat).get(0));
        await(() -> ImService.messages(ME, "c2c_tim2001").size() == 3);

        // Row 0 is now ME's first sent message; recalling it turns the row into a system line.
        menu(chat, 0, "撤回");
        await(() -> "你撤回了一条消息".equals(((TextView) ((ListView) chat.findViewById(R.id.list)).getAdapter()
                .getView(0, null, chat.findViewById(R.id.list)).findViewById(R.id.systemMessage)).getText().toString()));
        // On the peer's side, index 1 follows the history message at index 0 and must carry the
        // revoked status.
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED, ImService.messages("tim2001", "c2c_" + ME).get(1).getStatus());
    }

    @Test
    public void aMessageThatFailedOfflineIsMarkedAndResentFromItsMenu() throws Exception {
        // With ImService offline the send fails: the message is kept on ME's side but never
        // reaches tim2001.
        ImService.online(false);
        MyChatActivity.navToChat(Robolectric.buildActivity(Activity.class).setup().get(), "tim2001");
        MyChatActivity chat = open(MyChatActivity.class);
        send(chat, "在吗");
        await(() -> ImService.messages(ME, "c2c_tim2001").size() == 1);
        assertTrue(ImService.messages("tim2001", "c2c_" + ME).isEmpty());
        // Finishing and reopening the chat shows that the failed state is loaded again with the
        // history.
        chat.finish();

        // Back in the chat, the failed message shows its mark; resending it reaches the peer.
        ImService.online(true);
        MyChatActivity.navToChat(Robolectric.buildActivity(Activity.class).setup().get(), "tim2001");
        MyChatActivity again = open(MyChatActivity.class);
        await(() -> rows(again).size() == 1);
        ListView list = again.findViewById(R.id.list);
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.sendError).getVisibility());
        menu(again, 0, "重新发送");
        // Polls until the peer's newest message is the resent text; the isEmpty check keeps
        // lastText from throwing before anything arrives.
        await(() -> "在吗".equals(ImService.messages("tim2001", "c2c_" + ME).isEmpty() ? null : lastText("tim2001", "c2c_" + ME)));
        // The resend updates the existing row instead of adding one, and its error mark is hidden.
        await(() -> rows(again).size() == 1 && list.getAdapter().getView(0, null, list).findViewById(R.id.sendError).getVisibility() == View.GONE);
    }
}
