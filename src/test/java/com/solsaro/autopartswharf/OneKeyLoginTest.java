package com.solsaro.autopartswharf;

import com.solsaro.autopartswharf.ui.login.LoginEmpyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-key login. Its callers (the guide, MainNewActivity after a pre-login, LoginAutoActivity's
 * one-key link) start it with no extras. The operator gateway is not available, so the SDK answers
 * with its failure: no token reaches the rapid-auth check and nobody is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void operatorFailureLeavesTheUserLoggedOutAndBackClosesTheScreen() throws Exception {
        ActivityController<LoginEmpyActivity> controller = Robolectric.buildActivity(LoginEmpyActivity.class).setup();
        LoginEmpyActivity oneKey = controller.get();
        await(() -> ShadowLog.getLogsForTag("RichAuth").stream().anyMatch(l -> l.msg.startsWith("onTokenFailureResult")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(oneKey.isFinishing());
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("rapidauth") || r.contains("login.jhtml")));
        assertEquals("", prefs().getString("Token", ""));
        assertEquals(0L, prefs().getLong("UserId", 0L));
        oneKey.onBackPressed();
        assertTrue(oneKey.isFinishing());
    }
}
