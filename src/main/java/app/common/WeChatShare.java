/*
 * Shares web pages and images to WeChat through its open SDK, and opens a mini program. Each
 * method builds an API object for the app id and shows a toast and returns when WeChat is not
 * installed; otherwise it sends one request. Image shares also shrink a thumbnail with
 * compressToLimit to fit a 32 KB budget.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShare {
    /**
     * Tries lossless PNG first and falls back to JPEG at falling quality only when the PNG exceeds
     * limitSize. Trace: JPEG is tried at 100, 90 and so on down to 20, and once quality reaches 10
     * the loop stops and returns the quality-20 JPEG, even if it is still over the limit.
     */
    public static byte[] compressToLimit(Bitmap origin, int limitSize) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        origin.compress(Bitmap.CompressFormat.PNG, 100, output);
        int quality = 100;
        while (output.toByteArray().length > limitSize) {
            if (quality == 10) {
                break;
            }
            // reset drops the previous attempt so toByteArray measures only the new encoding.
            output.reset();
            origin.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }
        return output.toByteArray();
    }

    public static void shareWebpage(Context mContext, String shareUrl, String title, String content, Bitmap bitmap, int flag) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);

        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(mContext, "您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // flag 1 sends to a chat and 2 to Moments; any other value leaves scene unset.
        if (flag == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (flag == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    public static void shareImage(final Context mContext, final Bitmap bitmap, boolean isImmediately) {
        if (bitmap == null) {
            return;
        }
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(mContext, "您还没有安装微信");
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // The thumbnail is always 300x450, whatever the source's aspect ratio, and is made before
        // the source is recycled.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 300, 450, true);
        bitmap.recycle();
        // 32 * 1024 = 32768 bytes is the thumbnail size budget handed to compressToLimit.
        msg.thumbData = compressToLimit(thumb, 32 * 1024);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // true sends straight to a chat, false to Moments.
        req.scene = isImmediately ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // Appends the current epoch milliseconds so each transaction tag differs, for example
        // "img" followed by the time; a null type gives just the number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void openMiniProgram(Context mContext) {
        // Unlike the share methods, this one builds the request before the install check; nothing
        // is sent when WeChat is absent.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);

        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(mContext, "您还没有安装微信");
            return;
        }
        api.sendReq(req);


    }
}
