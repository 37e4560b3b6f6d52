/*
 * Turns incoming IM messages into system notifications that open MainNewActivity with extra
 * "index" set to 3. init must run first to set the context and NotificationManager that
 * showNotification uses. showNotification skips the user's own messages and senders listed in
 * BusinessTransType.transMessage. It picks the title and text by sender and message type, posts
 * under a fresh id, and registers channel "1" on API 26 and above. safeShowNotification serializes
 * calls and swallows their exceptions.
 */
package app.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.solsaro.autopartswharf.ui.chatim.model.CustomMessage;
import com.solsaro.autopartswharf.ui.chatim.model.ImageMessage;
import com.solsaro.autopartswharf.ui.chatim.model.Message;
import com.solsaro.autopartswharf.ui.chatim.model.MessageFactory;
import com.solsaro.autopartswharf.ui.chatim.model.TextMessage;
import com.solsaro.autopartswharf.ui.chatim.model.VoiceMessage;
import com.solsaro.autopartswharf.ui.chatim.util.BusinessTransType;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tenlanes.thinktankyoung.R;

import java.util.HashSet;

import app.log.Logger;

public class MessageNotifier {

    /**
     * Shared counter incremented once per notification. Each value is both the notification id and
     * the PendingIntent request code, so posts appear side by side instead of replacing one
     * another.
     */
    protected static int notificationId = 1;
    /**
     * Turned into the string "1" for both the builder and the channel; the two must match for the
     * notification to show on API 26 and above.
     */
    private final int channelId = 1;

    private static MessageNotifier instance = new MessageNotifier();
    private Context context;

    public MessageNotifier() {
    }


    protected HashSet<String> notifiedMessageIds = new HashSet<>();
    protected HashSet<String> ignoredMessageIds = new HashSet<>();
    protected int notificationCount = 0;
    protected int lastNotificationId = 0;

    protected NotificationManager notificationManager = null;

    public void showNotification(V2TIMMessage message, String title) {
        // 过滤掉自己的消息
        if (null == message || message.isSelf()) {
            return;
        }
        if (!TextUtils.isEmpty(message.getUserID()) && BusinessTransType.transMessage.contains(message.getUserID())) {
            return;
        }
        String text = "";
        // System-sender messages get a fixed title. Their text is the custom message's description
        // with double quotes removed, and any other message type leaves the text empty.
        if (TextUtils.equals(message.getUserID(), "iqpmt_system_msg")) {
            title = "通知消息";
            Message m = MessageFactory.getMessage(message);
            if (m instanceof CustomMessage) {
                text = ((CustomMessage) m).getDesc().replaceAll("\"", "");
            }
            Logger.d("-----title通知消息content---" + text);
        } else {
            // Unrecognised message types keep empty text. For custom messages the label is chosen
            // by the wrapper's isSelf.
            Message m = MessageFactory.getMessage(message);
            if (m instanceof TextMessage) {
                Logger.d("文本消息");
                text = message.getTextElem().getText();
            } else if (m instanceof ImageMessage) {
                Logger.d("图片消息");
                text = "[图片]";
            } else if (m instanceof VoiceMessage) {
                Logger.d("语音消息");
                text = "[语音]";
            } else if (m instanceof CustomMessage) {
                Logger.d("自定义消息");
                if (m.isSelf()) {
                    text = "[询货消息]";
                } else {
                    text = "[报价消息]";
                }
            }
        }

        Intent intent = new Intent(context, MainNewActivity.class);
        intent.putExtra("index", 3);
        // Post-increment: the first notification uses id 1 and leaves the counter at 2.
        int notifyId = notificationId++;
        // The distinct request code gives each notification its own PendingIntent.
        // FLAG_UPDATE_CURRENT would refresh the extras of a matching one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PackageManager packageManager = context.getPackageManager();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId + "");
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setTicker(text);
        builder.setContentText(text);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // On API 26+ this registers channel "1" on every call, before the post that needs it.
        // Creating a channel that already exists only updates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId + "", "autopartswharf", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notifyId, notification);
    }

    /**
     * Must be called before any notification is shown. Until then the context and manager are
     * null, and the resulting exception is caught only when going through safeShowNotification.
     */
    public void init(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * synchronized keeps callers of this method from interleaving the notificationId increments.
     * Any exception from building or posting is logged and dropped.
     */
    public synchronized void safeShowNotification(V2TIMMessage message, String title) {
        try {
            showNotification(message, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MessageNotifier getInstance() {
        return instance;
    }

}
