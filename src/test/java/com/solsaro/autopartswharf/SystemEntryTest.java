/*
 * Sends WeChat's refresh broadcast to the app's own package, as the system would deliver it, and
 * checks that the app answers with a register broadcast naming its app id. WechatHost.install() is
 * called before the broadcast is sent.
 */
package com.solsaro.autopartswharf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The entry points the system calls: each from the manifest, as the system reaches it. */
@RunWith(RobolectricTestRunner.class)
public class SystemEntryTest {

    @Test
    public void wechatsRefreshBroadcastRegistersTheAppWithWechat() throws Exception {
        WechatHost.install();
        // WeChat asks the apps that use it to register again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Idling the main looper delivers the broadcast and runs the receiver it reaches.
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The register intent is the last broadcast sent, so it is taken from the end of the list.
        Intent register = sent.get(sent.size() - 1);
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", register.getAction());
        assertTrue(register.getStringExtra("_mmessage_content").contains("appid=YOUR_WECHAT_APP_ID"));
    }
}
