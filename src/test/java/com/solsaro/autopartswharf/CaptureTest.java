/*
 * Covers the two part QR scanners under Robolectric, with H5Page.Scripts shadowing the web page.
 * setUp stores a signed-in user in prefs. show reads the scanner's static Camera from
 * CaptureFragment by reflection and builds an NV21 frame at the preview size. The frame has a
 * white luma plane with a QR code of the given text drawn dark in its middle. show pushes the
 * frame through the preview callback and drains the main looper. The one-shot scanner is checked
 * by its result intent; the half-screen scanner is checked by what its page receives through
 * afterScanPartQrCode and by how the page opens and closes screens.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solsaro.autopartswharf.ui.capture.CaptureActivity;
import com.solsaro.autopartswharf.ui.capture.CaptureSingleActivity;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.tenlanes.thinktankyoung.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import app.common.EncryptUtil;
import app.config.ServerUrls;

import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning part QR codes: the one-shot scanner and the half-screen scanner with its page, as the H5 home opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5Page.Scripts.class)
public class CaptureTest {

    @Before
    public void setUp() {
        // The mobile stored here is what the half-screen test later finds inside the decrypted
        // userInfo.
        prefs().edit().putLong("UserId", 1001L).putString("Mobile", "13800000001").putString("Token", "erp-token-1001").commit();
    }

    @Test
    public void theOneShotScanReturnsThePartsCode() throws Exception {
        // The extras onScanPartQrCode passes for request 204.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CaptureSingleActivity.class)
                .putExtra("partName", "刹车片").putExtra("partNumber", "P-1001").putExtra("partWarehouse", "A-01");
        CaptureSingleActivity scan = Robolectric.buildActivity(CaptureSingleActivity.class, start).setup().get();
        // Part name and number are shown joined as name(number); the warehouse is shown on its
        // own.
        assertEquals("刹车片(P-1001)", ((TextView) scan.findViewById(R.id.tv_part_name)).getText().toString());
        assertEquals("A-01", ((TextView) scan.findViewById(R.id.tv_part_warehouse)).getText().toString());
        scan.findViewById(R.id.lightBtn).performClick();
        // The flash mode is read straight from the scanner's own Camera, not from a newly opened
        // one.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());

        // A readable code ends the one-shot scan with result_type 1 and the decoded text.
        show("P-1001");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(1, shadowOf(scan).getResultIntent().getIntExtra("result_type", 0));
        assertEquals("P-1001", shadowOf(scan).getResultIntent().getStringExtra("result_string"));
    }

    @Test
    public void aPictureWithoutACodeGivesTheFailedResult() throws Exception {
        CaptureSingleActivity scan = Robolectric.buildActivity(CaptureSingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureSingleActivity.class).putExtra("partNumber", "P-1001")).setup().get();
        // A blank frame also finishes with RESULT_OK, but with result_type 2 and an empty string,
        // so only result_type tells failure from success.
        show(null);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(2, shadowOf(scan).getResultIntent().getIntExtra("result_type", 0));
        assertEquals("", shadowOf(scan).getResultIntent().getStringExtra("result_string"));
    }

    @Test
    public void theHalfScreenScanHandsCodeAfterCodeToItsPage() throws Exception {
        // As onHalfScanPartQrCode opens it for request 10000.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("params", "{\"orderId\":5}");
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, start).setup().get();
        H5Page page = new H5Page(scan.findViewById(R.id.main_webview));
        // The first URL loaded is the part list page under the configured base URL.
        assertEquals(ServerUrls.getBaseUrl() + "home/qrcodepartlist", page.loads().get(0));
        page.finished();
        // refreshUserData's first argument is a JSON object. It carries the params extra as given,
        // and userInfo is encrypted, so it is decrypted before the mobile is looked for.
        JSONObject user = firstArg(page.handlerCalls("refreshUserData").get(0));
        assertEquals("{\"orderId\":5}", user.getString("params"));
        assertTrue(EncryptUtil.decrypt(user.getString("userInfo")).contains("13800000001"));

        show("P-1001");
        assertEquals(1, page.handlerCalls("afterScanPartQrCode").size());
        // Each afterScanPartQrCode call's data is a JSON array whose first element is the scanned
        // code.
        assertEquals("P-1001", new JSONArray(page.handlerCalls("afterScanPartQrCode").get(0).getString("data")).getString(0));
        // The same code still in front of the camera isn't read again until the preview restarts.
        show("P-1001");
        assertEquals(1, page.handlerCalls("afterScanPartQrCode").size());
        // Two seconds on the main looper let the scanner's delayed restart run, so a new code is
        // read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show("P-1002");
        assertEquals("P-1002", new JSONArray(page.handlerCalls("afterScanPartQrCode").get(1).getString("data")).getString(0));
        // A frame without a code goes on scanning after a moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show(null);
        // After a frame with no code, half a second is enough for scanning to resume, so P-1003
        // makes the third call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        show("P-1003");
        assertEquals(3, page.handlerCalls("afterScanPartQrCode").size());

        // The page opens its sub-pages for a result, and finishes back to the caller.
        page.call("onStartNewPage", "{\"url\":\"home/partdetail\",\"params\":\"{\\\"partNumber\\\":\\\"P-1001\\\"}\",\"nextPageTitle\":\"配件详情\"}");
        // Sub-pages open as an HtmlCurrencyActivity for request 10000, with the url taken from the
        // page's JSON.
        ShadowActivity.IntentForResult detail = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(HtmlCurrencyActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(10000, detail.requestCode);
        assertEquals("home/partdetail", detail.intent.getStringExtra("url"));
        // The page asks for delta 2 and the scanner's result carries delta 1, one less than asked.
        page.call("onFinishCallBack", "{\"delta\":2}");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals(1, shadowOf(scan).getResultIntent().getIntExtra("delta", 0));
    }

    @Test
    public void theScannersPageGoesBackToAHomeTab() throws Exception {
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)).setup().get();
        // onBackHome with 1 starts MainNewActivity with index 2 and finishes the scanner.
        new H5Page(scan.findViewById(R.id.main_webview)).call("onBackHome", 1);
        Intent home = shadowOf(scan).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("index", 0));
        assertTrue(scan.isFinishing());
    }

    /**
     * Parses the call's data as a JSON array and its first element as a JSON object; a
     * JSONException is thrown if the data is not in that shape.
     */
    private static JSONObject firstArg(JSONObject call) throws Exception {
        return new JSONObject(new JSONArray(call.getString("data")).getString(0));
    }

    /** The scanner's open camera: the device. */
    private static Camera camera() throws Exception {
        // The camera is held in a static field on CaptureFragment, hence get(null).
        java.lang.reflect.Field open = CaptureFragment.class.getDeclaredField("camera");
        open.setAccessible(true);
        return (Camera) open.get(null);
    }

    /** Holds a QR code of that text (or, for null, a blank card) in front of the camera for one preview frame. */
    static void show(String text) throws Exception {
        Camera camera = camera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full luma plane plus interleaved chroma at half size, so width×height×3/2
        // bytes; for a 640×480 preview that is 307200 + 153600 = 460800.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Luma 0xFF is white and chroma 0x80 is neutral, so without a code the frame is a plain
        // white card.
        Arrays.fill(nv21, (byte) 0xFF);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 0x80);
        if (text != null) {
            // The code takes three quarters of the shorter side and is centred; for 640×480 the
            // side is 360, left is 140 and top is 60.
            int side = Math.min(size.width, size.height) * 3 / 4;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (size.width - side) / 2, top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Only luma bytes under set modules are darkened to 0; the chroma stays
                    // neutral.
                    if (code.get(x, y)) nv21[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        // Idling runs whatever the callback posted to the main looper, so callers can check
        // results right after show returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
