/*
 * Drives the VIN scan round trip under Robolectric. setUp signs a user in, registers camera id 0
 * as back-facing with off and torch as its flash values, and grants the camera permission. scan
 * has the H5 page call onScanVin, checks the activity started for request 205, builds that screen
 * from the same intent and fires its preview surface callbacks by hand. The PictureCamera shadow
 * answers each takePicture with plate's JPEG, and the gallery path is fed the same bytes through
 * the content resolver. Both paths end in a result intent whose images extra goes back to the
 * page.
 */
package com.solsaro.autopartswharf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.vin.CameraVinActivity;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.VinGroupTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a VIN: the page opens the VIN camera (request 205), which hands back the picture taken or picked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraVinTest.PictureCamera.class)
public class CameraVinTest {

    /** The phone's back camera: its picture is a VIN plate photo (a JPEG). */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Only the jpeg callback is called, with plate's bytes and a null camera. The shutter and
         * raw callbacks are never called, so the screen gets its picture synchronously inside
         * takePicture.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(plate(), null);
        }
    }

    /**
     * Encodes a 640 by 200 RGB image as JPEG. The tests only rely on the bytes being a readable,
     * non-empty JPEG, not on what the picture shows.
     */
    static byte[] plate() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A new TYPE_INT_RGB image starts with every pixel zero, so this writes a plain black
            // frame.
            ImageIO.write(new BufferedImage(640, 200, BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (Exception e) {
            // Rethrown unchecked so plate can be called from the shadow and inside expressions
            // without declaring exceptions.
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        VinResultTest.signedIn();
        // Id 0 must be registered in the shadow before Camera.open(0) can return a device.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera device = Camera.open(0);
        Camera.Parameters parameters = device.getParameters();
        // Supplies the supported flash values so torch is among them. The parameters are set
        // before release because the test later opens id 0 again and reads the flash mode from it.
        parameters.set("flash-mode-values", "off,torch");
        device.setParameters(parameters);
        device.release();
        // Granted on the application before any screen is built, so the camera screen finds the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The camera screen as the page's onScanVin opens it, with its preview running. */
    private static CameraVinActivity scan(HtmlCurrencyActivity html, H5Page page) throws Exception {
        page.call("onScanVin", null);
        // The intent is taken from the HTML activity's shadow and checked for its target class and
        // request code before the camera screen is built from that same intent.
        ShadowActivity.IntentForResult open = shadowOf(html).getNextStartedActivityForResult();
        assertEquals(CameraVinActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(205, open.requestCode);
        CameraVinActivity camera = Robolectric.buildActivity(CameraVinActivity.class, open.intent).setup().get();
        SurfaceView preview = camera.findViewById(R.id.mSurfaceView);
        // The holder's callbacks are not told about a surface by Robolectric on its own, so each
        // registered callback gets surfaceCreated here before the screen is used.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return camera;
    }

    @Test
    public void shutterAndGalleryHandThePictureToThePage() throws Exception {
        HtmlCurrencyActivity html = Robolectric.buildActivity(HtmlCurrencyActivity.class,
                new Intent().putExtra("url", "enquiry/vinscan").putExtra("nextTitle", "VIN扫描")).setup().get();
        H5Page page = new H5Page(html.findViewById(R.id.main_webview));
        page.finished();

        CameraVinActivity camera = scan(html, page);
        // The screen must have opened id 0, the back camera registered in setUp.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        click(camera.findViewById(R.id.iv_shanguangdeng));
        // Id 0 is opened afresh, so torch here means the flash button wrote its parameters to the
        // device.
        Camera device = Camera.open(0);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, device.getParameters().getFlashMode());
        device.release();
        // The shutter ends in PictureCamera.takePicture; await polls until the screen finishes
        // with its result.
        camera.findViewById(R.id.iv_camera).performClick();
        await(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent shot = shadowOf(camera).getResultIntent();
        // type 0 marks the shutter result. The length over 100 only shows that the JPEG was put
        // into the string.
        assertEquals(0, shot.getIntExtra("type", -1));
        String image = shot.getStringExtra("images");
        assertTrue(image.length() > 100);
        // Hands the shot back to the HTML activity, using the camera screen's own intent as the
        // request it answers.
        shadowOf(html).receiveResult(camera.getIntent(), Activity.RESULT_OK, shot);
        // Escaped slashes are undone because a JSON-encoded string may write / as \/; the image's
        // first 40 characters must then appear in the page's last script.
        assertTrue(page.lastScript().replace("\\/", "/").contains(image.substring(0, 40)));

        // the gallery's picture instead
        CameraVinActivity again = scan(html, page);
        click(again.findViewById(R.id.iv_from_image));
        ShadowActivity.IntentForResult pick = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked Uri is served plate's JPEG bytes, so the screen reads a real image from the
        // content resolver.
        shadowOf(again.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(plate()));
        shadowOf(again).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        await(again::isFinishing);
        // The gallery path reports the same type 0 as the shutter.
        assertEquals(0, shadowOf(again).getResultIntent().getIntExtra("type", -1));
        assertTrue(shadowOf(again).getResultIntent().getStringExtra("images").length() > 100);
    }
}
