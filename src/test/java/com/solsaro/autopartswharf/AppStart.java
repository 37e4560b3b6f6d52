package com.solsaro.autopartswharf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.LoginRoutes;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server and the app from its launcher activity, prints what each screen
 * shows and writes a PNG of it into target/screens. Steps to go on, separated by ";":
 * a view's text or id name to click, "id=text" to type into a field ("id=@sms" types the code of
 * the last SMS the stand-in server sent, as the phone would receive it), or "js:Name.method" for a
 * page's script calling a method of the JavaScript interface its WebView registered (Robolectric's
 * WebView runs no script), or "wechat:OPENID" for WeChat, the other app on the phone, answering
 * the app's login request for that WeChat user, or "page:method=JSON" for an H5 page calling a
 * DSBridge handler with that data ("page:finished" for the page having loaded; the answer and the last
 * script Java ran in the page are printed), or "allow"/"deny" for the user answering the last
 * permission request, or "bound:COMPANYCODE" for the licence server binding the device to that shop
 * of the stand-in's seed (it refuses every binding, so this stands in for its answer): the shop's
 * settings are stored as BindShopActivity stores them, and its next screen, the password login,
 * opens, or "qr:TEXT" for a QR code of that text held in front of the scanner's camera ("qr:" a
 * card without one), or "stroke:id=x1,y1,x2,y2" for a finger's stroke over that view between two
 * points given as fractions of its width and height, or "hold:ID=WORDS" for a finger holding that view
 * for about 3 seconds while the user says WORDS into the microphone, or "photo:WxH[,WxH...]" for the
 * other app that the screen last asked for a result (the camera app, the gallery) answering with
 * pictures of those sizes. A clicked text inside a list's row clicks that row; elsewhere the click
 * goes to the text or its nearest clickable parent. A popup window or dialog showing over the screen
 * is where steps look first. An intent to another app is printed under the screen, as is the last
 * toast a step showed. "im:FROM>TO=TEXT" is the IM service
 * delivering a message from the IM user FROM to the user TO ("group:ID" for a group; the service
 * holds the stand-in server's chat groups). "open:CLASS" starts the app's screen of that class name,
 * and "grant:PERMISSION" grants the app that permission, as the phone's settings would. The phone's
 * back camera takes CameraVinTest's picture.
 *   mvn test -Dtest=AppStart -Dsteps="同意"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = CameraVinTest.PictureCamera.class)
public class AppStart {

    private int shot;
    private int toasts;
    private String pageGot;
    /** The last intent the app sent to another app (for a result, the one that photo: answers). */
    private Intent toOtherApp;
    /** The screens opened, oldest first, and the intent that opened each. */
    private final List<Activity> opened = new ArrayList<>();
    private final Map<Activity, Intent> requests = new HashMap<>();

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        WechatHost.install();
        // The phone's SIM is China Mobile's, whose gateway (the stand-in server's) knows its number.
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        DecodingTest.camera();
        // The phone's camera app, with none of the app's permissions granted.
        ImagePreviewTest.installCamera();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.tencent.imsdk.v2.ImService.reset(standin.ChatRoutes.of(server).groups());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity activity = open(launch.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            View root = top(activity);
            if (step.startsWith("open:")) {
                for (android.content.pm.ActivityInfo screen : activity.getPackageManager().getPackageInfo(activity.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                    if (screen.name.endsWith("." + step.substring(5))) activity = open(new Intent().setClassName(activity, screen.name));
                }
                continue;
            } else if (step.startsWith("grant:")) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(step.substring(6));
                continue;
            } else if (step.startsWith("bound:")) {
                JsonObject shop = null;
                for (JsonObject o : server.shops) if (o.get("companyCode").getAsString().equals(step.substring(6))) shop = o;
                app.common.CompanyConfig.saveCompanyInfo(activity, shop.get("companyCode").getAsString(), shop.get("companyName").getAsString(),
                        shop.get("serverUri").getAsString(), shop.get("areaCode").getAsString());
                activity = open(new Intent(activity, com.solsaro.autopartswharf.ui.login.LoginActivity.class));
                continue;
            } else if (step.startsWith("wechat:")) {
                activity = open(WechatHost.answer(toOtherApp, LoginRoutes.of(server).issueWechatCode(step.substring(7), "微信用户")));
                continue;
            } else if (step.startsWith("im:")) {
                com.tencent.imsdk.v2.ImService.step(step.substring(3));
            } else if (step.startsWith("js:")) {
                String[] call = step.substring(3).split("\\.");
                Object bridge = shadowOf(find(root, WebView.class)).getJavascriptInterface(call[0]);
                java.lang.reflect.Method method = bridge.getClass().getMethod(call[1]);
                method.setAccessible(true);
                method.invoke(bridge);
            } else if (step.startsWith("hold:")) {
                String[] hold = step.substring(5).split("=", 2);
                View view = find(root, hold[0]);
                long now = android.os.SystemClock.uptimeMillis();
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                if (hold.length > 1) Microphone.say(hold[1]);
                settle();  // held for about 3 seconds, the recording's length being wall-clock time
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            } else if (step.startsWith("photo:")) {
                // The other app that the screen asked for a result answers with pictures of these sizes.
                List<android.net.Uri> pictures = new ArrayList<>();
                for (String size : step.substring(6).split(",")) {
                    File file = new File(activity.getExternalFilesDir(null), "picture" + (pictures.size() + 1) + "-" + size + ".jpg");
                    ImagePreviewTest.takePhoto(file.getPath(), Integer.parseInt(size.split("x")[0]), Integer.parseInt(size.split("x")[1]));
                    pictures.add(android.net.Uri.fromFile(file));
                }
                Intent result = new Intent();
                if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(toOtherApp.getAction())) {
                    try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(toOtherApp.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
                        java.nio.file.Files.copy(new File(pictures.get(0).getPath()).toPath(), out);
                    }
                } else {
                    android.content.ClipData clip = android.content.ClipData.newRawUri("", pictures.get(0));
                    for (android.net.Uri more : pictures.subList(1, pictures.size())) clip.addItem(new android.content.ClipData.Item(more));
                    result.setData(pictures.get(0)).setClipData(clip);
                }
                shadowOf(activity).receiveResult(toOtherApp, Activity.RESULT_OK, result);
            } else if (step.startsWith("stroke:")) {
                String[] stroke = step.substring(7).split("=", 2);
                String[] at = stroke[1].split(",");
                View view = find(root, stroke[0]);
                long now = android.os.SystemClock.uptimeMillis();
                for (int i = 0; i <= 4; i++) {
                    int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 4 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                    float x = Float.parseFloat(at[0]) + (Float.parseFloat(at[2]) - Float.parseFloat(at[0])) * i / 4;
                    float y = Float.parseFloat(at[1]) + (Float.parseFloat(at[3]) - Float.parseFloat(at[1])) * i / 4;
                    view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x * view.getWidth(), y * view.getHeight(), 0));
                }
            } else if (step.startsWith("qr:")) {
                CaptureTest.show(step.length() > 3 ? step.substring(3) : null);
            } else if (step.startsWith("page:")) {
                String[] call = step.substring(5).split("=", 2);
                H5Page page = new H5Page(find(activity.getWindow().getDecorView(), WebView.class));
                if (call[0].equals("finished")) {
                    page.finished();
                } else {
                    Object data = call.length < 2 ? null : new org.json.JSONTokener(call[1]).nextValue();
                    System.out.println("   page " + call[0] + " -> " + page.call(call[0], data));
                }
            } else if (step.equals("allow") || step.equals("deny")) {
                HomePageTest.permissionAnswered(activity, step.equals("allow"));
            } else if (step.contains("=")) {
                String text = step.substring(step.indexOf('=') + 1);
                if (text.equals("@sms")) {
                    List<JsonObject> sms = LoginRoutes.of(server).sentSms;
                    text = sms.get(sms.size() - 1).get("code").getAsString();
                }
                ((EditText) find(root, step.substring(0, step.indexOf('=')))).setText(text);
            } else {
                View view = find(root, step.trim());
                View row = view;
                while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
                if (row.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else {
                    // e.g. a text in a RecyclerView row, whose item view holds the click listener
                    View clickable = view;
                    while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
                    (clickable.isClickable() ? clickable : view).performClick();
                }
            }
            activity = follow(activity);
        }
    }

    private Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        if (activity.findViewById(com.tenlanes.thinktankyoung.R.id.mSurfaceView) != null) DecodingTest.surfaceShown(activity);
        opened.add(activity);
        requests.put(activity, intent);
        return follow(activity);
    }

    /** Waits for the screen to settle, shows it, and opens the next activity it started. */
    private Activity follow(Activity activity) throws Exception {
        settle();
        show(activity);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(activity).getNextStartedActivity();
        if (next != null && (next.getComponent() == null || !next.getComponent().getPackageName().equals(activity.getPackageName()))) {
            System.out.println("   sent to " + (next.getComponent() != null ? next.getComponent().getPackageName()
                    : "another app: " + next.getAction() + (next.getData() != null ? " " + next.getData() : "")));
            toOtherApp = next;
            return activity;
        }
        if (next == null && activity.isFinishing()) {
            // A closed screen shows the one below it; one started for a result hands it back first,
            // to the screen below that takes results (not a page such as the one-key login's auth page).
            boolean result = shadowOf(activity).getResultCode() != Activity.RESULT_CANCELED || shadowOf(activity).getResultIntent() != null;
            for (int i = opened.size() - 1; i >= 0; i--) {
                Activity below = opened.get(i);
                if (below != activity && !below.isFinishing() && (!result || takesResults(below))) {
                    if (result) shadowOf(below).receiveResult(requests.get(activity), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    return follow(below);
                }
            }
        }
        return next != null ? open(next) : activity;
    }

    /** About 3 seconds of the phone's time, in which the screen's work goes on. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private static boolean takesResults(Activity activity) {
        for (Class<?> type = activity.getClass(); !type.getName().startsWith("android.app."); type = type.getSuperclass()) {
            try {
                type.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                return true;
            } catch (NoSuchMethodException e) {
                // look in its superclass
            }
        }
        return false;
    }

    /** A showing popup window on this screen, else its newest showing dialog, else the screen. */
    private static View top(Activity activity) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && on(activity, popup.getContentView().getContext())) return popup.getContentView().getRootView();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // A dialog left showing by a screen that has finished is not on this screen.
            if (shown.get(i).isShowing() && on(activity, shown.get(i).getContext())) return shown.get(i).getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    private static boolean on(Activity activity, android.content.Context owner) {
        while (owner instanceof android.content.ContextWrapper && owner != activity) owner = ((android.content.ContextWrapper) owner).getBaseContext();
        return owner == activity;
    }

    private void show(Activity activity) throws Exception {
        View root = top(activity);
        System.out.println("== " + activity.getClass().getName() + (root != activity.getWindow().getDecorView() ? " (dialog)" : ""));
        print(root, "  ");
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        String script = web == null ? null : shadowOf(web).getLastEvaluatedJavascript();
        if (script != null && !script.equals(pageGot)) {
            pageGot = script;
            System.out.println("   page got: " + script);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            System.out.println("   toast: " + (text != null ? text : ""));
            if (text == null && ShadowToast.getLatestToast().getView() != null) print(ShadowToast.getLatestToast().getView(), "     ");
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? "#" + name(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) view).isChecked()) text += " (checked)";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }

    private static WebView find(View view, Class<WebView> type) {
        if (view.getVisibility() != View.VISIBLE) return null;  // e.g. the page of a hidden tab
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() > 0 && key.equals(name(view))) return view;
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }
}
