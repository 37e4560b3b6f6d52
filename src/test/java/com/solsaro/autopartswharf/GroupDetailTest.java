/*
 * Tests the group's detail screen and the complaint form reached from it, against the shared test
 * server. openDetail goes through the chat's title button; reasons reopens the reasons popup and
 * returns its list, and pickReason polls until the server's reasons have loaded before clicking
 * the match. One test fills and sends a complaint with an uploaded photo and checks the JSON the
 * server recorded; the other starts the form for a merchant the server rejects and checks that the
 * form stays open and nothing is recorded.
 */
package com.solsaro.autopartswharf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatGroupDetailActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatGroupDetailComplaintActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatGroupDetailComplaintSuccessActivity;
import com.tenlanes.thinktankyoung.R;

import org.junit.Test;
import standin.ChatRoutes;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.support.v7.widget.RecyclerView;

import static com.solsaro.autopartswharf.ChatTest.open;
import static com.solsaro.autopartswharf.MessageTabTest.text;
import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group's detail (from the group chat's title) and the complaint against its merchant. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailTest extends ChatTestBase {

    static MyChatGroupDetailActivity openDetail() {
        MyChatGroupActivity chat = GroupChatTest.openGroup();
        // The title's more button opens the detail, which open then returns.
        chat.findViewById(R.id.title_more).performClick();
        return open(MyChatGroupDetailActivity.class);
    }

    static ListView reasons(MyChatGroupDetailComplaintActivity form) {
        form.findViewById(R.id.tv_complaint_reason).performClick();
        // Each call clicks the reason field again and takes the newest popup from the shadow
        // application, so every poll reads a freshly opened list.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview_popuwindow);
    }

    /** Opens the reasons once the server's list has come, and picks one. */
    static void pickReason(MyChatGroupDetailComplaintActivity form, String reason) throws Exception {
        await(() -> reasons(form).getAdapter().getCount() > 0);
        ListView reasons = reasons(form);
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            // Each item equal to reason is clicked, with the position used as id too; a reason not
            // in the list clicks nothing and leaves the form unchanged.
            if (reason.equals(reasons.getAdapter().getItem(i))) reasons.performItemClick(null, i, i);
        }
    }

    @Test
    public void theDetailShowsTheGroupAndItsMerchantAndTheComplaintIsSent() throws Exception {
        MyChatGroupDetailActivity detail = openDetail();
        // The merchant's details arrive from the server, so the name is awaited before any field
        // is read.
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_shop_name).length() > 0);
        assertEquals("广州恒通汽配", text(detail.getWindow().getDecorView(), R.id.tv_shop_name));
        assertEquals("广州市白云区汽配城A区12号", text(detail.getWindow().getDecorView(), R.id.tv_shop_address));
        // Contacts come one per line, each a name and a masked phone number separated by two
        // spaces.
        assertEquals("李经理  139****5678\n张小姐  137****4321", text(detail.getWindow().getDecorView(), R.id.tv_shop_user));
        RecyclerView members = detail.findViewById(R.id.rcv_user_list);
        await(() -> members.getChildCount() == 3);
        assertEquals("李经理", text(members.getChildAt(1), R.id.tv_nick_name));
        assertEquals("张小姐", text(members.getChildAt(2), R.id.tv_nick_name));

        detail.findViewById(R.id.ll_complaint).performClick();
        MyChatGroupDetailComplaintActivity form = open(MyChatGroupDetailComplaintActivity.class);
        assertEquals("广州恒通汽配", text(form.getWindow().getDecorView(), R.id.tv_shop_name));
        // Submit stays disabled until a reason is picked, and picking one alone enables it.
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        pickReason(form, "价格欺诈");
        assertEquals("价格欺诈", text(form.getWindow().getDecorView(), R.id.tv_complaint_reason));
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) form.findViewById(R.id.et_part_number)).setText("15400-PLM-A02");
        ((EditText) form.findViewById(R.id.et_supplement_reason)).setText("报价比实际高一倍");
        // The counter counts the supplement's characters out of 200; the eight-character text
        // gives 8/200.
        assertEquals("8/200", text(form.getWindow().getDecorView(), R.id.tv_text_num_show));

        // A photo from the gallery, compressed and uploaded.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = form.findViewById(R.id.rv_photo);
        // The first photo slot opens a dialog whose album choice starts the gallery for a result;
        // the storage permission is granted beforehand.
        photos.getChildAt(0).findViewById(R.id.iv_picture).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult toGallery = shadowOf(form).getNextStartedActivityForResult();
        String picture = new java.io.File(form.getExternalFilesDir(null), "wrong-part.jpg").getPath();
        ImagePreviewTest.takePhoto(picture, 1600, 1200);
        shadowOf(form).receiveResult(toGallery.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(new java.io.File(picture))));
        // The count going from the single slot to two shows the picked picture was taken into the
        // list.
        await(() -> photos.getAdapter().getItemCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));  // the user fills the form
        form.findViewById(R.id.btn_submit).performClick();
        // A successful send finishes the form and starts the success screen.
        await(form::isFinishing);
        assertEquals(MyChatGroupDetailComplaintSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The server keeps each complaint it accepted as a JSON object; exactly one is expected.
        assertEquals(1, ChatRoutes.of(server).complaints.size());
        com.google.gson.JsonObject complaint = ChatRoutes.of(server).complaints.get(0);
        // Both merchant ids are sent as strings.
        assertEquals("2001", complaint.get("erpId").getAsString());
        assertEquals("2000", complaint.get("parentErpId").getAsString());
        assertEquals("广州恒通汽配", complaint.get("erpName").getAsString());
        assertEquals("15400-PLM-A02", complaint.get("partNumber").getAsString());
        assertEquals("价格欺诈", complaint.get("reason").getAsString());
        assertEquals("报价比实际高一倍", complaint.get("moreExplain").getAsString());
        // imageList must be one uploaded image URL ending in digits and .jpg, so the photo is
        // uploaded before submission rather than sent as a local path.
        assertTrue(complaint.get("imageList").getAsString(), complaint.get("imageList").getAsString().matches("https://server-two.example/images/upload/\\d+.jpg"));
    }

    @Test
    public void aComplaintTheServerRefusesStaysOnTheForm() throws Exception {
        MyChatGroupDetailActivity detail = openDetail();
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_shop_name).length() > 0);
        // A merchant the server doesn't know (the id the form got is not one of its merchants).
        android.content.Intent start = new android.content.Intent(detail, MyChatGroupDetailComplaintActivity.class)
                .putExtra("MerchantName", "别的商家").putExtra("MerchantId", 9999L).putExtra("ParentMerchantId", 0L);
        // Built straight from the intent instead of the detail's button; the ids are put as longs.
        MyChatGroupDetailComplaintActivity form = org.robolectric.Robolectric.buildActivity(MyChatGroupDetailComplaintActivity.class, start).setup().get();
        pickReason(form, "服务态度差");
        // Nothing else is filled in, since the reason alone enables submit.
        form.findViewById(R.id.btn_submit).performClick();
        // The server's refusal reaches the user only as a toast.
        await(() -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open so the user can change it, and the server has stored nothing.
        assertFalse(form.isFinishing());
        assertEquals(0, ChatRoutes.of(server).complaints.size());
    }
}
