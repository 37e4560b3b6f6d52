/*
 * Drives the group chat screen under Robolectric against the shared IM service and the server the
 * base class holds, checking what each way of sending puts into the group conversation. openGroup
 * launches the screen as the message tab does and returns it; last reads the newest message from
 * one member's copy of the conversation, so a test can check either end. The tests cover quick
 * phrases, the nudge, recording and playing voice, gallery and camera pictures, and the location
 * message, each waiting with await because sending finishes asynchronously.
 */
package com.solsaro.autopartswharf;

import android.Manifest;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.chatim.model.CustomMessage;
import com.tencent.imsdk.v2.ImService;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tenlanes.thinktankyoung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import static com.solsaro.autopartswharf.ChatTest.open;
import static com.solsaro.autopartswharf.ChatTest.rows;
import static com.solsaro.autopartswharf.SplashTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Group chat (MyChatGroupActivity, opened by navToChatGroup as the message tab does). */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends ChatTestBase {

    /**
     * A bare Activity is set up only to be the context that navToChatGroup starts from; the chat
     * screen itself is then obtained through open.
     */
    static MyChatGroupActivity openGroup() {
        MyChatGroupActivity.navToChatGroup(Robolectric.buildActivity(Activity.class).setup().get(), GROUP);
        return open(MyChatGroupActivity.class);
    }

    /**
     * The owner picks whose copy of the conversation is read, keyed by "group_" plus GROUP; an
     * empty conversation makes get fail with an index of -1.
     */
    static V2TIMMessage last(String owner) {
        List<V2TIMMessage> messages = ImService.messages(owner, "group_" + GROUP);
        return messages.get(messages.size() - 1);
    }

    private static void touch(View v, int action) {
        // Down time and event time are both now, at x and y of 1 with no meta state; the one
        // helper serves both the press and the release of the hold-to-talk panel.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    @Test
    public void theGroupChatSendsPhrasesTheNudgeAndVoiceAndShowsWhoWrote() throws Exception {
        // A message from another member is put into the group before the screen opens, so the
        // first row exists on load and shows that member's name.
        ImService.text("tim2001", null, GROUP, "报价已发，请查看");
        MyChatGroupActivity chat = openGroup();
        await(() -> rows(chat).size() == 1);
        ListView list = chat.findViewById(R.id.list);
        // getView with a null convertView builds a fresh row, so the sender label is read without
        // depending on what the list has laid out.
        assertEquals("李经理", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.sender)).getText().toString());
        assertEquals("恒通汽配-询价群", ((TextView) chat.findViewById(R.id.title_text)).getText().toString());

        // The bar of quick phrases: the phrase goes into the group and to the server.
        RecyclerView bar = chat.findViewById(R.id.rcv_bottom_common_words);
        // The phrase bar fills from a loaded list, so the test waits for both items before
        // clicking the first.
        await(() -> bar.getChildCount() == 2);
        bar.getChildAt(0).performClick();
        await(() -> rows(chat).size() == 2);
        assertEquals("您好，请问这个配件有货吗？", last("tim2002").getTextElem().getText());
        // The phrase is also reported over HTTP; the request log is searched for the sendMsg path
        // carrying the same text.
        await(() -> server.requests.stream().anyMatch(r -> r.contains("/bid/chat/sendMsg.jhtml") && r.contains("您好，请问这个配件有货吗？")));

        // The nudge: the same tag on both ends.
        chat.findViewById(R.id.btn_add).performClick();
        // The nudge button sits in the panel that btn_add opens, so that click has to come first.
        chat.findViewById(R.id.btn_chuoyixia).performClick();
        await(() -> rows(chat).size() == 3);
        assertEquals("[抖一抖]", rows(chat).get(2));
        // The nudge travels as a custom message; the other member's copy, wrapped in
        // CustomMessage, gives the same summary as the sender's row.
        assertEquals("[抖一抖]", new CustomMessage(last("tim2001")).getSummary());

        // A voice message of 3 seconds from the microphone, played back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Recording needs RECORD_AUDIO, granted just above; the voice button swaps the text input
        // for the hold-to-talk panel.
        chat.findViewById(R.id.btn_voice).performClick();
        View hold = chat.findViewById(R.id.tv_voice_panel);
        touch(hold, MotionEvent.ACTION_DOWN);
        // The recording indicator shows only while the panel is held down.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.voice_sending).getVisibility());
        // The text given to Microphone.say becomes the content of the recorded file, as the file
        // read below checks.
        Microphone.say("机油滤芯两个");
        Thread.sleep(3200);  // the recording's length is wall-clock time
        touch(hold, MotionEvent.ACTION_UP);
        await(() -> rows(chat).size() == 4);
        // Holding for 3200 ms yields a length of 3 seconds, shown in the row after the play symbol
        // and stored as the sound element's duration.
        assertEquals("▶ 3\"", rows(chat).get(3));
        String path = last("tim2002").getSoundElem().getPath();
        assertEquals(3, last("tim2002").getSoundElem().getDuration());
        assertEquals("机油滤芯两个", new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));

        // Registers the recorded path with the shadow player as a 3000 ms source with no
        // preparation delay, so playback has a length to run to.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Rows are recycled, so the child index is the position minus the first visible position;
        // the voice label is the first child of the right-hand bubble.
        TextView voice = (TextView) ((android.view.ViewGroup) list.getChildAt(3 - list.getFirstVisiblePosition()).findViewById(R.id.rightMessage)).getChildAt(0);
        voice.performClick();
        // After 100 ms the label shows the stop symbol while playing; after 4 more seconds, past
        // the 3000 ms length, it is back to the play symbol.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("■ 3\"", voice.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("▶ 3\"", voice.getText().toString());
    }

    /**
     * inJustDecodeBounds makes decodeFile fill only the width and height without loading pixels;
     * the result is {width, height}.
     */
    static int[] size(String path) {
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, o);
        return new int[]{o.outWidth, o.outHeight};
    }

    @Test
    public void picturesFromTheGalleryAndTheCameraAreSentCompressedAndOpenLarge() throws Exception {
        ImagePreviewTest.installCamera();
        MyChatGroupActivity chat = openGroup();
        chat.findViewById(R.id.btn_add).performClick();

        // Two pictures picked in the gallery, each sent compressed to fit 900x1200.
        chat.findViewById(R.id.btn_image).performClick();
        // The gallery button starts ACTION_GET_CONTENT for a result, which the test answers itself
        // through receiveResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult toGallery = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, toGallery.intent.getAction());
        java.io.File dir = chat.getExternalFilesDir(null);
        String first = new java.io.File(dir, "a.jpg").getPath();
        String second = new java.io.File(dir, "b.jpg").getPath();
        // 3000x4000 has the same 3:4 ratio as 900x1200, so fitting gives exactly 900x1200, while
        // 800x600 already fits and keeps its width of 800.
        ImagePreviewTest.takePhoto(first, 3000, 4000);
        ImagePreviewTest.takePhoto(second, 800, 600);
        // Both picks go into ClipData, the multi-select form of the result; the label of the first
        // item is left empty.
        android.content.ClipData picked = android.content.ClipData.newRawUri("", android.net.Uri.fromFile(new java.io.File(first)));
        picked.addItem(new android.content.ClipData.Item(android.net.Uri.fromFile(new java.io.File(second))));
        android.content.Intent result = new android.content.Intent();
        result.setClipData(picked);
        shadowOf(chat).receiveResult(toGallery.intent, Activity.RESULT_OK, result);
        // Pictures are read from the tim2001 copy, in the order they were picked.
        await(() -> ImService.messages("tim2001", "group_" + GROUP).size() == 2);
        List<V2TIMMessage> got = ImService.messages("tim2001", "group_" + GROUP);
        assertEquals(900, size(got.get(0).getImageElem().getPath())[0]);
        assertEquals(1200, size(got.get(0).getImageElem().getPath())[1]);
        assertEquals(800, size(got.get(1).getImageElem().getPath())[0]);

        // A photo from the camera, compressed by Luban.
        chat.findViewById(R.id.btn_photo).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult toCamera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, toCamera.intent.getAction());
        // The camera intent names its output in EXTRA_OUTPUT; the test writes a 2000x1500 JPEG
        // there, as a camera app would, then returns RESULT_OK with no data.
        android.net.Uri output = toCamera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = chat.getContentResolver().openOutputStream(output)) {
            android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(2000, 1500, android.graphics.Bitmap.Config.ARGB_8888);
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(chat).receiveResult(toCamera.intent, Activity.RESULT_OK, null);
        await(() -> ImService.messages("tim2001", "group_" + GROUP).size() == 3);
        String sent = last("tim2001").getImageElem().getPath();
        // The sent file must be non-empty, no wider than the 2000 px source, and a new file rather
        // than the camera output itself.
        assertEquals(true, new java.io.File(sent).length() > 0 && size(sent)[0] <= 2000 && !sent.equals(output.getPath()));
        await(() -> rows(chat).size() == 3);

        // A tap on a picture opens it large.
        ListView list = chat.findViewById(R.id.list);
        // populateItems lays out the rows so getChildAt(0) exists; that row is the first gallery
        // picture, in the right-hand bubble as sent by the user.
        shadowOf(list).populateItems();
        ((android.view.ViewGroup) list.getChildAt(0).findViewById(R.id.rightMessage)).getChildAt(0).performClick();
        android.content.Intent large = ChatTest.nextStartedOf(chat);
        assertEquals("com.solsaro.autopartswharf.ui.html.HtmlShowBigImageByUrlActivity", large.getComponent().getClassName());
        // The large viewer gets the picture's local path as the first entry of imgList.
        assertEquals(got.get(0).getImageElem().getPath(), large.getStringArrayListExtra("imgList").get(0));
    }

    @Test
    public void theLocationMessageSendsTheDevicesAddress() throws Exception {
        // The device address is given as comma-separated parts, and both the row and the sent text
        // join them with no separators; the property is cleared in finally so later tests never
        // see it.
        System.setProperty("standin.location", "广东省,广州市,白云区,机场路,88号");
        try {
            // Both location permissions are granted before the location button is tapped.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            MyChatGroupActivity chat = openGroup();
            chat.findViewById(R.id.btn_add).performClick();
            chat.findViewById(R.id.btn_location).performClick();
            await(() -> rows(chat).size() == 1);
            assertEquals("广东省广州市白云区机场路88号", rows(chat).get(0));
            assertEquals("广东省广州市白云区机场路88号", last("tim2001").getTextElem().getText());
        } finally {
            System.clearProperty("standin.location");
        }
    }
}
