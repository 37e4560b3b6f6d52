/*
 * Checks that, while the native home runs for a one-key-login user, each incoming group message
 * posts a system notification titled with the group's name and carrying the message text, and
 * raises the message tab's unread badge. The test follows the home's own start order before any
 * message is sent: it clears the IM login, seeds preferences with no shop, starts the home asking
 * it to bind a shop, answers that request, then waits for the IM login and the group-name request.
 */
package com.solsaro.autopartswharf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.tencent.imsdk.v2.ImService;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tenlanes.thinktankyoung.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.solsaro.autopartswharf.SplashTest.await;
import static com.solsaro.autopartswharf.SplashTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A group message arriving while the native home runs: its notification and the message tab's badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotifyTest extends ChatTestBase {

    @Test
    public void aGroupMessageRaisesTheNotificationAndTheBadgeCountsIt() throws Exception {
        // Logging out first means the later wait for ME as the login user can only pass through
        // the login this home performs.
        V2TIMManager.getInstance().logout(null);
        // The one-key login's user, as the native home starts for it (no shop bound on this phone yet).
        prefs().edit().remove("CompanyCode").remove("CompanyName").remove("ServerUri").remove("AreaCode")
                .putString("LsToken", "ls-1001").putBoolean("mainGuideIsShow", true).commit();
        // The one-key login's start: the home asks for the shop (request 100), which answers OK.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class).putExtra("isNeedBindShop", true);
        // setup() runs the activity through create, start and resume, so the shop request below is
        // started as part of this call.
        ActivityController<MainNewActivity> controller = Robolectric.buildActivity(MainNewActivity.class, start).setup();
        MainNewActivity home = controller.get();
        ShadowActivity shadow = shadowOf(home);
        // The shop screen may be started after setup returns, so the test waits for it before
        // taking and answering it with RESULT_OK and an empty intent.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult shop = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(shop.intent, Activity.RESULT_OK, new Intent());
        // Both waits must pass before a message is sent: it needs a logged-in receiver, and the
        // notification title asserted below is the group's name, which the chatGroup/name.jhtml
        // request supplies.
        await(() -> ME.equals(V2TIMManager.getInstance().getLoginUser()));
        await(() -> server.requests.stream().anyMatch(r -> r.contains("chatGroup/name.jhtml")));

        ImService.text("tim2001", null, GROUP, "刹车片今天到货");
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, so a single message posted twice would keep this
        // wait from passing.
        await(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("恒通汽配-询价群", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("刹车片今天到货", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        TextView badge = home.findViewById(R.id.unread_msg_number);
        // The badge is checked for both visibility and text, because a hidden view can still hold
        // a count.
        await(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));

        // A second sender's message must raise the badge to 2 and add a notification of its own
        // rather than replace the first, so the count of all notifications is 2.
        ImService.text("tim2002", null, GROUP, "请确认收货地址");
        await(() -> "2".equals(badge.getText().toString()));
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
    }
}
