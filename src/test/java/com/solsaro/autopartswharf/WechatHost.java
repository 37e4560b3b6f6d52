/*
 * Imitates the WeChat app for the app's WeChat login and customer-service calls. install registers
 * a com.tencent.mm package in Robolectric's package manager, signed with the signature the WeChat
 * SDK checks and exposing an exported entry activity, so the SDK finds WeChat present. answer
 * turns the app's auth request intent into a successful SendAuth response and delivers it to the
 * app's WXEntryActivity through the SDK's own sender. It returns the started intent so the test
 * can launch it. install has to run before any SDK call that looks for WeChat.
 */
package com.solsaro.autopartswharf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tenlanes.thinktankyoung.wxapi.WXEntryActivity;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Plays WeChat, the other app on the phone: the host's part in the WeChat login. */
final class WechatHost {

    /** A WeChat app on the phone: its package with WeChat's signing certificate and its entry activity. */
    static void install() throws Exception {
        // Reads the SDK's expected signature from WX_APP_SIGNATURE by reflection, so the package
        // passes the signature check without the test holding a copy of the value.
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        ActivityInfo entry = new ActivityInfo();
        entry.packageName = "com.tencent.mm";
        entry.name = "com.tencent.mm.plugin.base.stub.WXEntryActivity";
        // Another app can start this activity only if it is exported.
        entry.exported = true;
        entry.applicationInfo = wechat.applicationInfo;
        wechat.activities = new ActivityInfo[]{entry};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Answers the app's auth request with a code, as WeChat does; returns the intent it sends to WXEntryActivity. */
    static Intent answer(Intent toWechat, String code) {
        // Rebuilding the request from the outgoing extras recovers the state the app generated;
        // echoing it in resp.state lets the app match the answer to its request.
        SendAuth.Req req = new SendAuth.Req(toWechat.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = req.state;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addresses the app's package and its WXEntryActivity, where responses are routed.
        args.targetPkgName = "com.tenlanes.thinktankyoung";
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records the activity that send starts instead of launching it, and the
        // recorded intent is what this method returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
