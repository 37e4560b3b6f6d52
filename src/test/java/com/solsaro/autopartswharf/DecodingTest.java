/*
 * Robolectric tests cover the screens that H5 page calls open: drawing strokes over a car picture
 * to pick part groups, the pay-for-me card shared to WeChat, and photo or album pictures that are
 * cropped and handed back. Each test starts from VinResultTest.signedIn's server with no camera
 * registered. H5Page invokes the page's bridge methods and reads the last script the page ran.
 * Results travel back by delivering the started intent's result to the opener with receiveResult.
 * stroke, rowOf and tab drive the drawing screen's views, while camera and surfaceShown prepare
 * the camera for the shooting tests.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.decoding.CameraDecodingActivity;
import com.solsaro.autopartswharf.ui.decoding.CameraDecodingCutActivity;
import com.solsaro.autopartswharf.ui.decoding.QueryByImageActivity;
import com.solsaro.autopartswharf.ui.decoding.SharePayImageActivity;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.widget.DrawImageGifDialog;
import com.solsaro.autopartswharf.widget.TitleButtonLayout;
import com.solsaro.autopartswharf.widget.imagecrop.CropImageView;
import com.tenlanes.thinktankyoung.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.common.EncryptUtil;
import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.VinGroupTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 圈选配件, finding parts by photo and the pay-for-me card, as the H5 pages open them. */
@RunWith(RobolectricTestRunner.class)
public class DecodingTest {

    private StandInServer server;
    /**
     * The opening H5 screen is kept so the drawing or camera screen's result can later be
     * delivered back to it.
     */
    private HtmlCurrencyActivity page;
    /**
     * The page's request is kept so the same intent can be matched when its result is delivered.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() throws Exception {
        server = VinResultTest.signedIn();
        // Without registered camera info the shooting screen has no camera, which
        // anAlbumPictureIsCroppedWhereTheFrameIsDraggedAndNoCameraNoShot expects. Tests that shoot
        // call camera() themselves.
        ShadowCamera.clearCameraInfo();
    }

    /** The enquiry page's onDrawSearchPart for the 320Li of the catalogue (or another factory); the screen it opens. */
    private QueryByImageActivity drawFromPage(String manufacturerId) throws Exception {
        page = Robolectric.buildActivity(HtmlCurrencyActivity.class,
                new Intent().putExtra("url", "enquiry/detail").putExtra("nextTitle", "询价详情")).setup().get();
        // manufacturerId picks the factory: the tests use "BMW", whose cars have a picture to draw
        // on, and "AUDI", whose cars have none.
        JSONObject car = new JSONObject().put("vehicleName", "宝马 3系 320Li 2019款").put("manufacturerId", manufacturerId)
                .put("brandId", "BMW").put("seriesId", "F35").put("seriesName", "3系").put("models", "F35-320LI")
                .put("modelYear", "2019").put("groupId", "G1").put("facType", "1").put("modelCondition", "");
        JSONObject params = new JSONObject().put("vin", "WBA8X9109K1234567").put("enquiryId", 501).put("carInfo", car);
        // The bridge takes a JSON object whose params member is itself the JSON text of the
        // request, hence the nested toString calls.
        new H5Page(page.findViewById(R.id.main_webview)).call("onDrawSearchPart", new JSONObject().put("params", params.toString()).toString());
        started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(QueryByImageActivity.class.getName(), started.intent.getComponent().getClassName());
        // The page opens the drawing screen for a result with request code 201, so the later
        // receiveResult on page must reuse this intent.
        assertEquals(201, started.requestCode);
        return Robolectric.buildActivity(QueryByImageActivity.class, started.intent).setup().get();
    }

    /** A stroke on the canvas over the picture, between two points given as fractions of the picture. */
    static void stroke(View canvas, View picture, float x1, float y1, float x2, float y2) {
        // Fractions become points in the picture's parent by adding its left and top to fraction
        // times size; a fraction outside 0..1 lands beside the picture.
        float l = picture.getLeft(), t = picture.getTop(), w = picture.getWidth(), h = picture.getHeight();
        long now = SystemClock.uptimeMillis();
        // All events share one time. The path is a DOWN, four MOVEs at a quarter, half, three
        // quarters and all of the way, then an UP. For x1 0.1 and x2 0.5 the moves fall at 0.2,
        // 0.3, 0.4 and 0.5.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, l + x1 * w, t + y1 * h, 0));
        for (int i = 1; i <= 4; i++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, l + (x1 + (x2 - x1) * i / 4) * w, t + (y1 + (y2 - y1) * i / 4) * h, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, l + x2 * w, t + y2 * h, 0));
    }

    /** The list's row (or, under a row, the neighbour) showing that name; the list laid out tall enough for all rows. */
    private static View rowOf(RecyclerView list, String name) {
        // RecyclerView only creates child views while laid out; 3000 pixels of height leave room
        // for every row to be bound, so getChildCount covers the whole list.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_part_name)).getText().toString())) return row;
            ViewGroup around = row.findViewById(R.id.ll_around_part);
            // A group's neighbours are shown inside its ll_around_part, so those are searched as
            // well and the matching neighbour view is returned.
            for (int k = 0; around != null && k < around.getChildCount(); k++) {
                if (name.equals(((TextView) around.getChildAt(k).findViewById(R.id.tv_part_name)).getText().toString())) return around.getChildAt(k);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void tab(View tabs, String name) {
        ViewGroup row = tabs.findViewById(R.id.ll_root_view);
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView btn = row.getChildAt(i).findViewById(R.id.btn);
            if (name.equals(btn.getText().toString())) {
                // Clicks through VinGroupTest.click, the same way as every other click in these
                // tests.
                click(btn);
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    @Test
    public void strokesPickGroupsNeighboursAndPicturesAndSubmitToThePage() throws Exception {
        QueryByImageActivity draw = drawFromPage("BMW");
        assertEquals("圈选配件", ((TextView) draw.findViewById(R.id.titleNameText)).getText().toString());
        // The drawing guide appears the first time the screen opens and must be dismissed before
        // strokes reach the canvas.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DrawImageGifDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_know));

        // a stroke from the left front wheel to the engine: row 5, columns 1-6
        stroke(draw.findViewById(R.id.iv_canvas), draw.findViewById(R.id.iv_bg_car), 1.5f / 16, 5.2f / 35, 6.5f / 16, 5.8f / 35);
        RecyclerView groups = draw.findViewById(R.id.rv_part_name);
        await(() -> groups.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, draw.findViewById(R.id.ll_part_show_all).getVisibility());
        TitleButtonLayout tabs = draw.findViewById(R.id.tb_btns);
        // The tabs are 全部 plus one per category of the four groups found.
        assertEquals(3, tabs.getListBtnNames().size());
        assertTrue(tabs.getListBtnNames().containsAll(Arrays.asList("全部", "发动机", "制动系统")));
        tab(tabs, "制动系统");
        // Switching to 制动系统 filters the list to the two brake groups; 全部 restores all four.
        assertEquals(2, groups.getAdapter().getItemCount());
        rowOf(groups, "制动盘");
        rowOf(groups, "制动片");
        tab(tabs, "全部");
        assertEquals(4, groups.getAdapter().getItemCount());

        // the cylinder-head cover's neighbours: the gasket under the same cells, the oil filter next to them
        click(rowOf(groups, "气缸盖罩").findViewById(R.id.iv_part_around));
        // The neighbour lookup answers asynchronously, so the test waits until the cover's row
        // holds both neighbours.
        await(() -> ((ViewGroup) rowOf(groups, "气缸盖罩").findViewById(R.id.ll_around_part)).getChildCount() == 2);
        click(rowOf(groups, "机油滤清器").findViewById(R.id.iv_jiaobiao));
        click(rowOf(groups, "气缸盖罩").findViewById(R.id.iv_jiaobiao));
        // Marking two groups with iv_jiaobiao counts them in the 找货框 label.
        assertEquals("找货框(2)", ((TextView) draw.findViewById(R.id.tv_xunhuokuang_part)).getText().toString());

        // the group's structure pictures; one opens the preview page with the chosen parts
        click(rowOf(groups, "气缸盖罩").findViewById(R.id.ll_part_layout));
        ListView pictures = draw.findViewById(R.id.ll_image_layout).findViewById(R.id.ll_around_part);
        await(() -> draw.findViewById(R.id.ll_image_layout).getVisibility() == View.VISIBLE);
        assertEquals(1, pictures.getAdapter().getCount());
        // Clicking the only structure picture opens the preview page for a result with request
        // code 100, carrying the picture and the chosen parts.
        pictures.performItemClick(null, 0, 0);
        await(() -> shadowOf(draw).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult preview = shadowOf(draw).getNextStartedActivityForResult();
        assertEquals(HtmlCurrencyActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(100, preview.requestCode);
        assertEquals("main/previewpartandimage/:around", preview.intent.getStringExtra("url"));
        JSONObject params = new JSONObject(preview.intent.getStringExtra("params"));
        assertEquals("BMW-1101", params.getJSONObject("aroundObject").getString("imageNumber"));
        assertEquals("11127552281", params.getJSONObject("aroundObject").getString("partNumber"));
        // choiseParts arrives through EncryptUtil, so it is decrypted before being parsed as the
        // JSON array of the two marked groups.
        JSONArray chosen = new JSONArray(EncryptUtil.decrypt(params.getString("choiseParts")));
        assertEquals(2, chosen.length());

        // the page keeps the cover, drops the filter and adds the oil pump
        JSONArray answer = new JSONArray().put(new JSONObject().put("partGroupId", "PG11A").put("partGroupName", "气缸盖罩"))
                .put(new JSONObject().put("partGroupId", "PG11D").put("partGroupName", "机油泵"));
        // The page's answer goes back encrypted the same way; the count stays 2 because the cover
        // is kept, the filter dropped and the pump added.
        shadowOf(draw).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putExtra("params", EncryptUtil.encrypt(answer.toString())));
        assertEquals("找货框(2)", ((TextView) draw.findViewById(R.id.tv_xunhuokuang_part)).getText().toString());
        click(draw.findViewById(R.id.ll_xunhuokuang_part));
        assertEquals(View.VISIBLE, draw.findViewById(R.id.rl_xunhuokuang).getVisibility());

        click(draw.findViewById(R.id.tv_submit_part));
        assertTrue(draw.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
        Intent back = shadowOf(draw).getResultIntent();
        JSONObject result = new JSONObject(back.getStringExtra("params"));
        assertEquals(501, result.getLong("enquiryId"));
        // partList holds only the group names, in the order the page returned them.
        assertEquals("[\"气缸盖罩\",\"机油泵\"]", result.getJSONArray("partList").toString());
        H5Page h5 = new H5Page(page.findViewById(R.id.main_webview));
        h5.finished();
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, back);
        // Delivering the result to the opening page makes it run a script that contains
        // refreshFromLastPageData and the enquiry id.
        assertTrue(h5.lastScript(), h5.lastScript().contains("refreshFromLastPageData") && h5.lastScript().contains("enquiryId"));
    }

    @Test
    public void aLaterStrokeWithFewerGroupsKeepsItsTabsWorking() throws Exception {
        QueryByImageActivity draw = drawFromPage("BMW");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_know));
        View canvas = draw.findViewById(R.id.iv_canvas);
        View picture = draw.findViewById(R.id.iv_bg_car);
        RecyclerView groups = draw.findViewById(R.id.rv_part_name);
        TitleButtonLayout tabs = draw.findViewById(R.id.tb_btns);
        stroke(canvas, picture, 1.5f / 16, 5.2f / 35, 6.5f / 16, 5.8f / 35);
        await(() -> groups.getAdapter().getItemCount() == 4);
        // Selects the third tab (index 2) before the next stroke, whose result has only two tabs.
        tab(tabs, tabs.getListBtnNames().get(2));
        // the engine alone: two tabs, and the first is chosen
        stroke(canvas, picture, 6.5f / 16, 4.2f / 35, 9.5f / 16, 4.8f / 35);
        await(() -> tabs.getListBtnNames().size() == 2);
        tab(tabs, "发动机");
        assertEquals(2, groups.getAdapter().getItemCount());
        tab(tabs, "全部");
        // Both tabs list the same two groups because every group found is an engine group.
        assertEquals(2, groups.getAdapter().getItemCount());
    }

    @Test
    public void turnedStrokesStrokesBesideThePictureAndCarsWithoutAPicture() throws Exception {
        QueryByImageActivity draw = drawFromPage("BMW");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_know));
        // the turned car lies front to the left: columns from the left are its rows, rows from the bottom its columns
        stroke(draw.findViewById(R.id.iv_canvas_h), draw.findViewById(R.id.iv_bg_car_h), 4.5f / 35, 6.5f / 16, 5.5f / 35, 9.5f / 16);
        RecyclerView groups = draw.findViewById(R.id.rv_part_name);
        await(() -> groups.getAdapter().getItemCount() == 2);
        rowOf(groups, "气缸盖罩");
        rowOf(groups, "密封垫");
        String sent = server.requests.get(server.requests.size() - 1);
        // A cell is numbered row × 16 + column + 1. This stroke covers rows 4 and 5 and columns 6
        // to 9, so row 4 gives 4 × 16 + 6 + 1 = 71 up to 74, and row 5 gives 87 up to 90.
        assertTrue(sent, sent.contains("/api/v1/getpartgrouplistnew") && sent.contains("\"Grids\":\"71,72,73,74,87,88,89,90\""));

        // a stroke beside the picture picks nothing; 提交 wants a part
        View canvas = draw.findViewById(R.id.iv_canvas);
        View picture = draw.findViewById(R.id.iv_bg_car);
        // Negative x fractions put the whole stroke left of the picture, so no cell is hit and the
        // screen toasts instead of querying.
        stroke(canvas, picture, -0.4f, 0.1f, -0.1f, 0.3f);
        assertEquals("未选中有效配件", ShadowToast.getTextOfLatestToast());
        click(draw.findViewById(R.id.tv_submit_part));
        assertEquals("请先选择配件", ShadowToast.getTextOfLatestToast());
        assertFalse(draw.isFinishing());

        // the guide showed once; a car of a factory with no picture has no groups to draw
        ShadowDialog.reset();
        // The second screen shows no guide, so whether it was shown persists beyond the first
        // screen; ShadowDialog.reset makes sure an old dialog is not mistaken for a new one.
        QueryByImageActivity other = drawFromPage("AUDI");
        assertFalse(ShadowDialog.getLatestDialog() instanceof DrawImageGifDialog);
        stroke(other.findViewById(R.id.iv_canvas), other.findViewById(R.id.iv_bg_car), 0.3f, 0.2f, 0.6f, 0.4f);
        await(() -> "该车型不支持按图查找".equals(ShadowToast.getTextOfLatestToast()));
        // For a factory without a picture the stroke ends with a toast and an empty group list.
        assertEquals(0, ((RecyclerView) other.findViewById(R.id.rv_part_name)).getAdapter().getItemCount());
    }

    /** The text of the QR code in the picture. */
    private static String qr(Bitmap code) throws Exception {
        // The bitmap's ARGB pixels feed a luminance source; HybridBinarizer turns them into black
        // and white, and QRCodeReader returns the encoded text.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    @Test
    public void thePayForMeCardIsSharedToAWechatChatAsOneImage() throws Exception {
        WechatHost.install();
        // NickName is the name the card shows in tv_user_name.
        SplashTest.prefs().edit().putString("NickName", "王师傅").commit();
        page = Robolectric.buildActivity(HtmlCurrencyActivity.class,
                new Intent().putExtra("url", "order/detail").putExtra("nextTitle", "订单详情")).setup().get();
        JSONArray parts = new JSONArray()
                .put(new JSONObject().put("name", "前制动片").put("spProductNo", "34106888459").put("brand", "博世").put("quality", "品牌件").put("quantity", 2).put("price", 120))
                .put(new JSONObject().put("name", "机油滤清器").put("spProductNo", "11428575211").put("brand", "马勒").put("quality", "原厂件").put("quantity", 1).put("price", 40.5));
        // Amounts are shown with two decimals, so 268.5 reads "268.50" and 12 reads "12.00" on the
        // card.
        JSONObject pay = new JSONObject().put("actualPayAmount", 268.5).put("onlinePayDiscount", 12).put("code_url", "weixin://wxpay/bizpayurl?pr=Ab12Cd3").put("partList", parts);
        new H5Page(page.findViewById(R.id.main_webview)).call("onPaymentOnBehalf", new JSONObject().put("params", pay.toString()).toString());
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(SharePayImageActivity.class.getName(), open.getComponent().getClassName());

        SharePayImageActivity card = Robolectric.buildActivity(SharePayImageActivity.class, open).setup().get();
        assertEquals("268.50", ((TextView) card.findViewById(R.id.share_tv_pay_price)).getText().toString());
        assertEquals("12.00", ((TextView) card.findViewById(R.id.share_tv_hui_price)).getText().toString());
        assertEquals("王师傅", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("weixin://wxpay/bizpayurl?pr=Ab12Cd3", qr(((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qc_img)).getDrawable()).getBitmap()));
        RecyclerView list = card.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // A part's line joins its name with its spProductNo in parentheses; its price 120 shows as
        // 120.00 after the currency sign, and its quantity 2 as "x2".
        assertEquals("前制动片(34106888459)", ((TextView) first.findViewById(R.id.tv_part_name)).getText().toString());
        assertEquals("博世 | 品牌件", ((TextView) first.findViewById(R.id.tv_part_quality)).getText().toString());
        assertEquals("\uffe5120.00", ((TextView) first.findViewById(R.id.tv_part_price)).getText().toString());
        assertEquals("x2", ((TextView) first.findViewById(R.id.tv_part_num)).getText().toString());

        // with the app's share code from the ERP server, the whole card goes to a WeChat chat and the screen closes
        await(card::isFinishing);
        // Sharing waits for the shop's share code from the ERP server; the closed screen and the
        // logged myWxShareInfo.jhtml request show that it arrived.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("myWxShareInfo.jhtml")));
        assertEquals(300, ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_download_qc)).getDrawable()).getBitmap().getWidth());
        // The WeChat request is rebuilt from the extras of the started intent.
        SendMessageToWX.Req share = new SendMessageToWX.Req(SplashTest.nextStarted().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        WXImageObject image = (WXImageObject) share.message.mediaObject;
        byte[] jpeg = image.imageData;
        Bitmap shared = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        View content = ((ViewGroup) card.findViewById(R.id.sv_share_layout)).getChildAt(0);
        // The shared JPEG has the size of the scroll view's only child, so the whole card is sent,
        // not just the part on screen.
        assertEquals(content.getWidth(), shared.getWidth());
        assertEquals(content.getHeight(), shared.getHeight());
    }

    @Test
    public void withoutTheShopsShareCodeTheCardStaysUnshared() throws Exception {
        WechatHost.install();
        // Without shareCode on the first shop the card is not shared: it toasts, stays open, shows
        // no download code and starts nothing.
        server.shops.get(0).remove("shareCode");
        JSONObject pay = new JSONObject().put("actualPayAmount", 40).put("onlinePayDiscount", 0).put("code_url", "weixin://wxpay/bizpayurl?pr=Zz9")
                .put("partList", new JSONArray());
        SharePayImageActivity card = Robolectric.buildActivity(SharePayImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharePayImageActivity.class).putExtra("params", pay.toString())).setup().get();
        await(() -> "店铺未开通分享".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card.isFinishing());
        assertEquals(null, ((ImageView) card.findViewById(R.id.iv_download_qc)).getDrawable());
        assertEquals(null, SplashTest.nextStarted());
    }

    /** The back camera, mounted turned by 90 degrees as in most phones; its picture is CameraVinTest's 640x200 JPEG. */
    static void camera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Orientation 90 means the sensor is turned, so a landscape picture has to be turned
        // upright by the screen.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** The screen's surface appears, as the window shows it. */
    static void surfaceShown(Activity screen) {
        SurfaceView surface = screen.findViewById(R.id.mSurfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Iterates a copy of the callbacks, so a callback that changes the holder's list does not
        // disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
    }

    private static int[] size(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header, giving width and height without decoding
        // the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return new int[]{bounds.outWidth, bounds.outHeight};
    }

    @Test
    @Config(shadows = CameraVinTest.PictureCamera.class)
    public void aPhotoOfThePartIsTurnedUprightCroppedAndHandedToThePage() throws Exception {
        camera();
        page = Robolectric.buildActivity(HtmlCurrencyActivity.class,
                new Intent().putExtra("url", "enquiry/detail").putExtra("nextTitle", "询价详情")).setup().get();
        // Both permissions are granted up front so the shooting screen goes straight to the
        // camera.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H5Page h5 = new H5Page(page.findViewById(R.id.main_webview));
        h5.call("onAlbumSearchPart", "{}");
        started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CameraDecodingActivity.class.getName(), started.intent.getComponent().getClassName());
        // The page asks for the photo with request code 5000; the same intent is reused when the
        // result is delivered.
        assertEquals(5000, started.requestCode);
        CameraDecodingActivity shoot = Robolectric.buildActivity(CameraDecodingActivity.class, started.intent).setup().get();
        // The camera screen waits for its surface to exist before it can take a picture.
        surfaceShown(shoot);

        click(shoot.findViewById(R.id.iv_camera));
        await(() -> shadowOf(shoot).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult cut = shadowOf(shoot).getNextStartedActivityForResult();
        assertEquals(CameraDecodingCutActivity.class.getName(), cut.intent.getComponent().getClassName());
        // PictureCamera's 640x200 picture turned by the mounting's 90 degrees becomes 200 wide and
        // 640 tall.
        assertArrayEquals(new int[]{200, 640}, size(cut.intent.getStringExtra("path")));

        // the crop frame starts a tenth inside each edge of the picture
        CameraDecodingCutActivity crop = Robolectric.buildActivity(CameraDecodingCutActivity.class, cut.intent).setup().get();
        assertEquals("裁剪图片", ((TextView) crop.findViewById(R.id.titleNameText)).getText().toString());
        click(crop.findViewById(R.id.tv_submit));
        assertTrue(crop.isFinishing());
        String path = shadowOf(crop).getResultIntent().getStringExtra("bitmap");
        // The frame starts a tenth inside each edge, so 200 − 2 × 20 = 160 and 640 − 2 × 64 = 512.
        assertArrayEquals(new int[]{160, 512}, size(path));

        shadowOf(shoot).receiveResult(cut.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(shoot.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shoot).getResultCode());
        Intent back = shadowOf(shoot).getResultIntent();
        assertEquals(path, back.getStringExtra("bitmap"));
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, back);
        String answer = h5.lastScript();
        assertTrue(answer.startsWith("cb("));
        // The script has the form cb(JSON.data): the text between "cb(" and ".data)" is parsed,
        // and its data member holds the Base64 of the cropped image.
        byte[] image = Base64.decode(new JSONObject(answer.substring(3, answer.indexOf(".data)"))).getString("data"), Base64.DEFAULT);
        assertEquals(160, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }

    @Test
    public void anAlbumPictureIsCroppedWhereTheFrameIsDraggedAndNoCameraNoShot() throws Exception {
        CameraDecodingActivity shoot = Robolectric.buildActivity(CameraDecodingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraDecodingActivity.class)).setup().get();
        surfaceShown(shoot);
        click(shoot.findViewById(R.id.iv_camera));
        // No camera info was registered in this test, so the shot is refused with a toast.
        assertEquals("相机不可用", ShadowToast.getTextOfLatestToast());

        // a 600x800 picture from the album, not turned
        click(shoot.findViewById(R.id.iv_from_image));
        ShadowActivity.IntentForResult pick = shadowOf(shoot).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The JPEG is registered under the content URI, so the screen reads the album picture
        // through its ContentResolver as it would on a phone.
        shadowOf(shoot.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(shoot).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        await(() -> shadowOf(shoot).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult cut = shadowOf(shoot).getNextStartedActivityForResult();
        assertArrayEquals(new int[]{600, 800}, size(cut.intent.getStringExtra("path")));

        // the frame's lower right corner dragged past the picture's stops at its edge
        CameraDecodingCutActivity crop = Robolectric.buildActivity(CameraDecodingCutActivity.class, cut.intent).setup().get();
        CropImageView frame = crop.findViewById(R.id.iv_img_show);
        // The frame is drawn once into an off-screen bitmap before its image matrix is read.
        frame.draw(new Canvas(Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF shown = new RectF(0, 0, frame.getDrawable().getIntrinsicWidth(), frame.getDrawable().getIntrinsicHeight());
        frame.getImageMatrix().mapRect(shown);
        // Mapping the drawable's bounds through the image matrix gives the picture's place on
        // screen; the point a tenth in from its right and bottom is the frame's lower-right
        // corner.
        float x = shown.right - shown.width() * 0.1f, y = shown.bottom - shown.height() * 0.1f;
        long now = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Dragging 100 pixels past the corner must stop at the picture's edge, so the crop runs
        // from 10% to 100%: 600 × 0.9 = 540 and 800 × 0.9 = 720, within 2 pixels.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 100, y + 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + 100, y + 100, 0));
        click(crop.findViewById(R.id.tv_submit));
        int[] cropped = size(shadowOf(crop).getResultIntent().getStringExtra("bitmap"));
        assertEquals(540, cropped[0], 2);
        assertEquals(720, cropped[1], 2);
    }
}
