/*
 * Drives SplashActivity under Robolectric through its launch paths. These are the first-run
 * consent dialog and its two links, a stored login whose token the server either refreshes or
 * refuses, and a stored splash image with its countdown and skip. Each test starts a StandInServer
 * in setUp and seeds the "CAR1000" preferences before building the activity, because the activity
 * reads them during setup. The static helpers prefs, await and nextStarted are reused by the other
 * test classes in this package. await pumps the main looper so that results posted there get to
 * run.
 */
package com.solsaro.autopartswharf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.SplashActivity;
import com.solsaro.autopartswharf.ui.login.LoginWechatActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Kept so that storedLoginRefreshesTokenAndOpensHome can read back the token the server holds
     * for user 1001.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    static SharedPreferences prefs() {
        // This preference file holds the consent flag, the stored login and the splash settings.
        // Tests write it with commit() so the values are in place before the activity is built.
        return RuntimeEnvironment.getApplication().getSharedPreferences("CAR1000", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass advances the main looper's clock by 10 ms and sleeps 10 ms of real time, so
        // that other threads can post their results. 1000 passes bound the wait at about 10 s, and
        // a condition that is already true costs no pass.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a timeout fails here with "timed out" instead of
        // letting the test go on with the condition false.
        assertTrue("timed out", done.getAsBoolean());
    }

    static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start,
        // and it gives null when nothing was started. Callers that must keep the intent for a
        // later nextStarted use peekNextStartedActivity instead.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Dialog consentDialog() {
        // Fails unless the latest dialog exists, is showing and carries the consent title, so
        // callers are sure they hold the consent dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return dialog;
    }

    @Test
    public void firstLaunchAsksForConsentUntilAgreedThenOpensLogin() throws Exception {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = consentDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.get().isFinishing());
        // Reading with default true means this holds whether cancel wrote true or wrote nothing;
        // only agreeing, which stores false, changes the value.
        assertTrue(prefs().getBoolean("epcPrivacy", true));

        // No agreement was stored, so a second launch shows the dialog again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        consentDialog().findViewById(R.id.tv_confire).performClick();
        assertFalse(prefs().getBoolean("epcPrivacy", true));
        // Waits until CarApplication has a DAO session and some activity has been started. Peeking
        // leaves the intent in place for nextStarted below.
        await(() -> CarApplication.getDaoSession() != null && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginWechatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void consentLinksOpenTheirPages() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TextView content = consentDialog().findViewById(R.id.tv_content);
        android.text.Spanned text = (android.text.Spanned) content.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // Exactly two ClickableSpans are expected: the first opens 注册协议 and the second opens 隐私权限,
        // each through HtmlActivity with "title" and "url" extras.
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent agreement = nextStarted();
        assertEquals(HtmlActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("注册协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").endsWith("receiverAgreement.html"));
        // Builds HtmlActivity from the captured intent to check that it shows the title and loads
        // that same url into its WebView.
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, agreement).setup().get();
        assertEquals("注册协议", ((TextView) page.findViewById(R.id.titleNameText)).getText().toString());
        assertEquals(agreement.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        links[1].onClick(content);
        assertEquals("隐私权限", nextStarted().getStringExtra("title"));
    }

    @Test
    public void storedLoginRefreshesTokenAndOpensHome() throws Exception {
        // With "epcPrivacy" false the dialog is skipped, and the stored user id, mobile and token
        // lead the splash to ask the server for a fresh token.
        prefs().edit().putBoolean("epcPrivacy", false).putLong("UserId", 1001L)
                .putString("Mobile", "13800000001").putString("Token", "old").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent home = nextStarted();
        assertEquals(MainThintankActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("tabBar", home.getStringExtra("url"));
        String token = prefs().getString("Token", "");
        // The stored token must now equal the one the server holds for userId 1001, and it must
        // have replaced "old".
        assertEquals(server.user("userId", "1001").get("token").getAsString(), token);
        assertFalse("old".equals(token));
    }

    @Test
    public void refusedRefreshOpensLogin() throws Exception {
        // This is the same stored login but with mobile 13999999999, which the server refuses. The
        // splash then goes to login and leaves the token "old".
        prefs().edit().putBoolean("epcPrivacy", false).putLong("UserId", 1001L)
                .putString("Mobile", "13999999999").putString("Token", "old").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginWechatActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("old", prefs().getString("Token", ""));
    }

    @Test
    public void splashImageCountsDownAndSkipGoesOn() throws Exception {
        // A stored splash image with a duration of 5 makes the splash show the countdown layout in
        // place of the logo.
        prefs().edit().putBoolean("epcPrivacy", false)
                .putString("splashImage", "https://server-two.example/images/splash.png").putInt("splashImageDuration", 5).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.findViewById(R.id.ll_count_down_layout).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, splash.findViewById(R.id.layout_logo).getVisibility());
        TextView countDown = splash.findViewById(R.id.tv_count_down);
        // The countdown may already have ticked during await, so only the upper bound of 5 is
        // checked.
        assertTrue(Integer.parseInt(countDown.getText().toString()) <= 5);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        splash.findViewById(R.id.ll_count_down_layout).performClick();
        assertEquals(LoginWechatActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Running the clock 6 s, past the 5 s countdown, checks that no second start follows the
        // skip.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertNull(nextStarted());
    }
}
