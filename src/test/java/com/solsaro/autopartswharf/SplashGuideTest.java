/*
 * Starts the guide pager directly, taps its first page and checks which login screen opens. The
 * outcome depends on the phone-state permission and the stored last login. With the permission,
 * the gateway pre-login succeeds and the one-key login opens. Without it, the pre-login fails and
 * LoginAutoActivity opens without the one-key option. After a WeChat login, the tap goes to the
 * WeChat login at once. In each case the guide finishes and its dialog is closed.
 */
package com.solsaro.autopartswharf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.login.LoginEmpyActivity;
import com.solsaro.autopartswharf.ui.login.LoginWechatActivity;
import com.solsaro.autopartswharf.ui.login.SplashGuideActivity;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.nextStarted;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide pager. Nothing in the app starts it, so it is started directly, with no extras. */
@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {

    @Before
    public void setUp() throws Exception {
        // Only started; these tests read none of its state.
        StandInServer.start();
    }

    /**
     * Requires three pages, then taps the first page's image, where the login choice starts.
     */
    private static SplashGuideActivity tapFirstPage() {
        SplashGuideActivity guide = Robolectric.buildActivity(SplashGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager_guide);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(0).findViewById(R.id.splashImage).performClick();
        return guide;
    }

    @Test
    public void pageTapPreLogsInWithTheGatewayAndOpensOneKeyLogin() throws Exception {
        // Granted before the guide starts, so the pre-login can read the phone state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashGuideActivity guide = tapFirstPage();
        // Polls for a started activity because the pre-login answers asynchronously.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginEmpyActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertFalse(guide.dialog.isShowing());
    }

    /** Without READ_PHONE_STATE (the phone's own setting) the pre-login fails with 200005. */
    @Test
    public void pageTapAsksForPreLoginAndItsFailureOpensSmsLogin() throws Exception {
        SplashGuideActivity guide = tapFirstPage();
        // The dialog shows while the pre-login runs.
        assertTrue(guide.dialog.isShowing());
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = nextStarted();
        assertEquals(LoginAutoActivity.class.getName(), login.getComponent().getClassName());
        // The failed pre-login opens this screen with the one-key option off.
        assertFalse(login.getBooleanExtra("isShowOneKey", false));
        assertTrue(guide.isFinishing());
        assertFalse(guide.dialog.isShowing());
    }

    @Test
    public void afterAWechatLoginPageTapOpensWechatLogin() {
        prefs().edit().putBoolean("isLastWechatLogin", true).commit();
        SplashGuideActivity guide = tapFirstPage();
        // No wait is needed: this path starts its screen during the tap itself.
        assertEquals(LoginWechatActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertFalse(guide.dialog.isShowing());
    }
}
