package com.solsaro.autopartswharf;

import com.tencent.imsdk.v2.ImService;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.ChatRoutes;
import standin.StandInServer;

import static com.solsaro.autopartswharf.SplashTest.prefs;

/**
 * The chat tests' start: the stand-in server, a bound shop's user 1001 logged in at the ERP, and the
 * IM service with the seed's enquiry group (the user and the merchant's two staff, 李经理 tim2001 and
 * 张小姐 tim2002) and the user logged in to IM as MainNewActivity logs in.
 */
abstract class ChatTestBase {

    static final String ME = "tim1001";
    static final String GROUP = "@TGS#2shop2001q1001";

    StandInServer server;

    @Before
    public void startChat() throws Exception {
        server = StandInServer.start();
        prefs().edit().putString("CompanyCode", "C001").putString("CompanyName", "测试汽配店")
                .putString("ServerUri", "http://shop-server.example:60002/").putString("AreaCode", "0755")
                .putLong("UserId", 1001L).putString("Mobile", "13800000001").putString("Token", "erp-token-1001")
                .putString("UserName", "王师傅").putString("TimUserId", ME).commit();
        java.lang.reflect.Field last = app.common.AccessChecker.class.getDeclaredField("lastAllowedTime");
        last.setAccessible(true);
        last.setLong(null, -1000L);
        ImService.reset(ChatRoutes.of(server).groups());
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 1400339730, new V2TIMSDKConfig(), null);
        V2TIMManager.getInstance().login(ME, "sig", (V2TIMCallback) null);
    }

    /** FileProvider keeps the roots of this test's app folders in a static cache: a later test starts without them. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
