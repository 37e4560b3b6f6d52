/*
 * Checks that MainThintankActivity, opened as the "tabBar" home with a saved token that
 * StandInServer rejects, finishes and opens LoginAutoActivity. It also checks that the session
 * keys are gone from the shared preferences afterwards. setUp starts a new server, whose requests
 * list the test reads, and resets AccessChecker's static timestamp.
 */
package com.solsaro.autopartswharf;

import android.content.Intent;

import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;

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

/** Log-out on the ERP path: the home's first ERP call with a token the ERP server no longer accepts. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // lastAllowedTime is a private static field, so it is set through reflection; being
        // static, it would otherwise keep what an earlier test left in it.
        java.lang.reflect.Field last = app.common.AccessChecker.class.getDeclaredField("lastAllowedTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
    }

    @Test
    public void anOutdatedErpTokenOnTheHomeLogsOutAndOpensSmsLogin() throws Exception {
        prefs().edit().putLong("UserId", 1001L).putString("Mobile", "13800000001")
                .putString("Token", "erp-outdated").putString("UserName", "王师傅").putString("TimUserId", "tim1001").commit();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainThintankActivity.class)
                .putExtra("url", "tabBar").putExtra("nextTitle", "首页").putExtra("isFullScreen", true);
        MainThintankActivity home = Robolectric.buildActivity(MainThintankActivity.class, start).setup().get();
        await(home::isFinishing);
        // The last request the server recorded must be the update check.
        assertTrue(server.requests.get(server.requests.size() - 1).contains("/api/zk/garage/appUpdate.jhtml"));
        assertEquals(LoginAutoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(prefs().contains("Token"));
        assertFalse(prefs().contains("UserId"));
        assertFalse(prefs().contains("UserName"));
        // TimUserId stays but holds the empty string; the default "x" would come back only if the
        // key had been removed.
        assertEquals("", prefs().getString("TimUserId", "x"));
    }
}
