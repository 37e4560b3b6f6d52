/*
 * Robolectric test of sending a camera photo in the one-to-one chat. The chat asks for
 * ACTION_IMAGE_CAPTURE, the test writes the photo to the EXTRA_OUTPUT path itself, and the chat
 * then opens ImagePreviewActivity. installCamera makes the capture intent resolvable and grants
 * the permissions, and takePhoto plays the camera's part by writing a JPEG. Results are handed
 * back by hand with receiveResult, first the camera's and then the preview's. The test finally
 * waits for the message in ImService and checks that the sent file was halved from 2400 x 1800 to
 * 1200 x 900.
 */
package com.solsaro.autopartswharf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.solsaro.autopartswharf.ui.chatim.MyChatActivity;
import com.solsaro.autopartswharf.ui.chatim.ui.ImagePreviewActivity;
import com.tencent.imsdk.v2.ImService;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tenlanes.thinktankyoung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.List;

import static com.solsaro.autopartswharf.ChatTest.open;
import static com.solsaro.autopartswharf.SplashTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo from the camera in the one-to-one chat: ImagePreviewActivity shows it large before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest extends ChatTestBase {

    /** The phone's camera app: it answers ACTION_IMAGE_CAPTURE by writing a photo of the given size. */
    static void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // Registers an activity for the capture intent, so a package manager lookup for
        // ACTION_IMAGE_CAPTURE finds a camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Granted up front, so the chat's permission checks pass without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void takePhoto(String path, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A flat color is enough, because only the photo's dimensions are checked.
        photo.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A JPEG at quality 90 is written to the given path, as a camera app would do.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void theCameraPhotoIsPreviewedLargeAndSentCompressed() throws Exception {
        installCamera();
        // A bare Activity acts as the caller of navToChat for the peer tim2001.
        MyChatActivity.navToChat(Robolectric.buildActivity(Activity.class).setup().get(), "tim2001");
        MyChatActivity chat = open(MyChatActivity.class);
        // The add button reveals the extra panel, whose photo button starts the capture.
        chat.findViewById(R.id.btn_add).performClick();
        chat.findViewById(R.id.btn_photo).performClick();
        ShadowActivity.IntentForResult toCamera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.intent.getAction());
        Uri output = toCamera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written before the result is delivered, so it already exists when the chat
        // handles RESULT_OK.
        takePhoto(output.getPath(), 2400, 1800);
        // The result data is empty because the photo travels through the file at EXTRA_OUTPUT.
        shadowOf(chat).receiveResult(toCamera.intent, Activity.RESULT_OK, new Intent());

        ShadowActivity.IntentForResult toPreview = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.class.getName(), toPreview.intent.getComponent().getClassName());
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, toPreview.intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.image)).getDrawable()).getBitmap();
        // The preview shows the photo scaled to the display width.
        assertEquals(preview.getWindowManager().getDefaultDisplay().getWidth(), shown.getWidth());
        preview.findViewById(R.id.tv_send).performClick();
        assertTrue(preview.isFinishing());
        // The preview's own result code and intent are given back to the chat, which then sends
        // the image.
        shadowOf(chat).receiveResult(toPreview.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        // The conversation key is c2c_ plus ME, inherited from ChatTestBase. The send completes
        // asynchronously, hence the await.
        await(() -> !ImService.messages("tim2001", "c2c_" + ME).isEmpty());
        List<V2TIMMessage> got = ImService.messages("tim2001", "c2c_" + ME);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(got.get(0).getImageElem().getPath(), size);
        // The sent image is 1200 x 900, half of 2400 x 1800 on each side, so the 4:3 shape is
        // kept.
        assertEquals(1200, size.outWidth);
        assertEquals(900, size.outHeight);
        // The sent message then appears as the chat's only row.
        await(() -> ChatTest.rows(chat).size() == 1);
    }
}
