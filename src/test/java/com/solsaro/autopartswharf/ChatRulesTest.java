/*
 * Checks three limits of the chat screens against the server and IM service that ChatTestBase
 * starts. While logged out of IM, navigating to a one-to-one or group chat opens nothing. A press
 * and release on the voice panel too short to record gives a toast and sends nothing. The
 * quick-phrase editor refuses an empty phrase and a 21st one, both on screen and at the server's
 * save route. Each test drives activities through Robolectric, then reads toasts, dialogs, started
 * intents and the messages ImService stores.
 */
package com.solsaro.autopartswharf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.solsaro.autopartswharf.ui.chatim.MyChatActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.chatim.ui.ChangyongyuEditActivity;
import com.tencent.imsdk.v2.ImService;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tenlanes.thinktankyoung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the chat jobs rest on: the IM login, the voice's length, the phrases' limits. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest extends ChatTestBase {

    @Test
    public void withoutTheImLoginNoChatOpens() throws Exception {
        // Undoes the login made in startChat, so the navigation calls below run with no IM user;
        // the cast selects the logout overload that takes a V2TIMCallback.
        V2TIMManager.getInstance().logout((V2TIMCallback) null);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MyChatActivity.navToChat(page, "tim2001");
        MyChatGroupActivity.navToChatGroup(page, GROUP);
        // Neither the page's own started-activity queue nor the shared one read by nextStarted may
        // hold a chat screen.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(nextStarted());
    }

    @Test
    public void aVoiceShorterThanASecondIsNotSent() throws Exception {
        // Granting RECORD_AUDIO first means the recording's length, not a permission request,
        // decides what happens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MyChatGroupActivity chat = GroupChatTest.openGroup();
        chat.findViewById(R.id.btn_voice).performClick();
        View hold = chat.findViewById(R.id.tv_voice_panel);
        // DOWN and UP carry the same uptime, so the press lasts no measurable time, well under a
        // second.
        hold.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("录音过短，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, chat.findViewById(R.id.voice_sending).getVisibility());
        // On the peer's side a group conversation is keyed as group_ plus the group id, and it
        // must stay empty.
        assertTrue(ImService.messages("tim2001", "group_" + GROUP).isEmpty());
    }

    @Test
    public void theListHoldsAtMostTwentyPhrasesAndAnEmptyOneIsNotSaved() throws Exception {
        ChangyongyuEditActivity edit = Robolectric.buildActivity(ChangyongyuEditActivity.class).setup().get();
        // The editor starts with two phrases in its list; waiting for them ensures the list has
        // loaded before the add row is clicked.
        await(() -> QuickPhraseTest.phrases(edit).size() == 2);
        edit.findViewById(R.id.ll_add_changyongyu).performClick();
        // A blank phrase is not saved, so the input dialog is still showing afterwards.
        QuickPhraseTest.typeAndSave("");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // 18 more of the user's own make 20: the screen offers no more, and the server takes no 21st.
        for (int i = 0; i < 18; i++) {
            // Calls the save route's handler directly, without the screen, using the same bearer
            // token the app stored in prefs.
            JsonObject req = new JsonObject();
            req.addProperty("Authorization", "Bearer " + SplashTest.prefs().getString("Token", ""));
            req.addProperty("type", 0);
            req.addProperty("id", 0);
            req.addProperty("commonWords", "常用语" + i);
            // Each save must report success, so the count reaches the limit exactly.
            assertTrue(server.erp.get("/api/epc/stockshare/shop/saveCustomCommonWord.jhtml").apply(req).get("success").getAsBoolean());
        }
        // A fresh editor loads the list again, now 2 + 18 = 20 entries.
        ChangyongyuEditActivity full = Robolectric.buildActivity(ChangyongyuEditActivity.class).setup().get();
        await(() -> QuickPhraseTest.phrases(full).size() == 20);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        full.findViewById(R.id.ll_add_changyongyu).performClick();
        // With 20 entries the add row only shows the limit toast.
        assertEquals("最多20条", ShadowToast.getTextOfLatestToast());
        // The 21st save is built without the type field, and the server's msg must carry the same
        // limit text.
        JsonObject req = new JsonObject();
        req.addProperty("Authorization", "Bearer " + SplashTest.prefs().getString("Token", ""));
        req.addProperty("id", 0);
        req.addProperty("commonWords", "第21条");
        assertEquals("最多20条", server.erp.get("/api/epc/stockshare/shop/saveCustomCommonWord.jhtml").apply(req).get("msg").getAsString());
    }
}
