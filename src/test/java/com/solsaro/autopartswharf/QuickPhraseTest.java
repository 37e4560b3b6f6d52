/*
 * Follows the quick phrases from the group chat into the edit screen and back. The chat's phrase
 * dialog starts the edit screen for a result, and phrases are added, edited and removed there
 * through its input and confirm dialogs. The result returned on back makes the chat's bottom bar
 * show the new list. The helpers read the edit list's rows as text, give a laid-out row whose
 * buttons can be tapped, and fill and save the latest input dialog.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.chatim.ui.ChangyongyuEditActivity;
import com.tenlanes.thinktankyoung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.solsaro.autopartswharf.MessageTabTest.text;
import static com.solsaro.autopartswharf.SplashTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The quick phrases: edited from the group chat's phrase dialog, used by the chat's phrase bar. */
@RunWith(RobolectricTestRunner.class)
public class QuickPhraseTest extends ChatTestBase {

    /**
     * Reads each row's tv_content text through getView with no recycled view; these inflated views
     * are detached copies, used only for reading.
     */
    static List<String> phrases(Activity edit) {
        ListView list = edit.findViewById(R.id.lv_changyongyu);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(text(list.getAdapter().getView(i, null, list), R.id.tv_content));
        }
        return texts;
    }

    /**
     * Lays out the list's children first, since getChildAt returns null until the list has
     * attached rows. The returned row carries the click handlers its buttons need.
     */
    static View row(Activity edit, int position) {
        ListView list = edit.findViewById(R.id.lv_changyongyu);
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /**
     * Always acts on the latest dialog, so it must come right after the click that opened the
     * input dialog.
     */
    static void typeAndSave(String words) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(words);
        dialog.findViewById(R.id.btnText).performClick();
    }

    @Test
    public void phrasesAreAddedEditedAndDeletedAndTheChatUsesThem() throws Exception {
        MyChatGroupActivity chat = GroupChatTest.openGroup();
        RecyclerView bar = chat.findViewById(R.id.rcv_bottom_common_words);
        // The bar holds two phrases before any edit.
        await(() -> bar.getChildCount() == 2);
        chat.findViewById(R.id.btn_add).performClick();
        chat.findViewById(R.id.btn_changyongyu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_custom_word_edit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ChangyongyuEditActivity.class.getName(), started.intent.getComponent().getClassName());
        // The edit screen is started for a result with request code 101; the same intent is later
        // handed back to receiveResult.
        assertEquals(101, started.requestCode);

        ActivityController<ChangyongyuEditActivity> controller = Robolectric.buildActivity(ChangyongyuEditActivity.class, started.intent).setup();
        ChangyongyuEditActivity edit = controller.get();
        await(() -> phrases(edit).size() == 2);
        // The add label counts phrases against the limit: 2 of 20 here.
        assertEquals("+新增(2/20)", text(edit.getWindow().getDecorView(), R.id.tv_add_size_show));

        edit.findViewById(R.id.ll_add_changyongyu).performClick();
        typeAndSave("今天能发货吗");
        await(() -> phrases(edit).size() == 3);
        // A new phrase is appended after the existing two, at position 2.
        assertEquals("今天能发货吗", phrases(edit).get(2));

        row(edit, 2).findViewById(R.id.iv_edit).performClick();
        // The edit icon opens the input dialog already filled with the row's text.
        assertEquals("今天能发货吗", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).getText().toString());
        typeAndSave("今天下午能发货吗");
        await(() -> "今天下午能发货吗".equals(phrases(edit).get(2)));

        // The system's phrases are read-only.
        row(edit, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals("此常用语为系统默认常用语，无法操作！", ShadowToast.getTextOfLatestToast());

        // Back in the chat, the bar holds the new phrase.
        edit.findViewById(R.id.backBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Robolectric does not deliver the result on its own, so receiveResult hands the edit
        // screen's result to the chat as the answer to started.intent.
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        await(() -> bar.getChildCount() == 3);
        assertEquals("今天下午能发货吗", text(bar.getChildAt(2), R.id.tv_content));

        // A second edit screen loads three phrases, so the edit outlives the first screen.
        ChangyongyuEditActivity again = Robolectric.buildActivity(ChangyongyuEditActivity.class, started.intent).setup().get();
        await(() -> phrases(again).size() == 3);
        row(again, 2).findViewById(R.id.iv_delete).performClick();
        // Deleting one of the user's own phrases asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confire).performClick();
        await(() -> phrases(again).size() == 2);
    }
}
