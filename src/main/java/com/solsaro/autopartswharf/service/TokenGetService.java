/*
 * Schedules a token refresh on a timer. Each onStartCommand sets a one-shot wakeup alarm 20
 * minutes ahead that broadcasts to AlarmReceiver. On every start after the first, it also has a
 * main-thread handler call TokenRefresher.refresh, but only while a token is stored and
 * CarApplication reports a current activity. startCount is what skips the refresh on the first
 * start, and onDestroy cancels the pending alarm.
 */
package com.solsaro.autopartswharf.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solsaro.autopartswharf.BroadcastReceiver.AlarmReceiver;
import com.solsaro.autopartswharf.CarApplication;
import com.solsaro.autopartswharf.util.LoginUtil;

import app.log.Logger;

import app.common.TokenRefresher;

public class TokenGetService extends Service {

    /**
     * Counts onStartCommand calls on this instance. It is zero only during the first start, which
     * is why a newly created service does not refresh.
     */
    public int startCount = 0;

    AlarmManager alarmManager;

    PendingIntent alarmIntent;

    /**
     * Built with the no-argument constructor on the thread that creates the service, so its
     * messages are handled there even when sent from the worker thread below.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!TextUtils.isEmpty(LoginUtil.getToken())) {
                    if (CarApplication.getInstance().getCurrentActivity() != null) {
                        TokenRefresher.refresh(null);
                    }
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("线程onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("定时器开始执行onStartCommand"+startCount);
        // On the first start only the alarm is set.
        if (startCount != 0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }).start();
        }
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(TokenGetService.this, AlarmReceiver.class);
        intent1.setAction("com.example.alarm.bbb");//设置动作
        // Request code 0 and the same action give the same PendingIntent each time. AlarmManager
        // therefore replaces the earlier alarm instead of adding another.
        alarmIntent = PendingIntent.getBroadcast(TokenGetService.this, 0, intent1, PendingIntent.FLAG_IMMUTABLE);
        // 20 * 60 * 1000 = 1,200,000 ms past the current elapsed time since boot. That clock keeps
        // counting during sleep, and the WAKEUP type wakes the device to deliver the alarm.
        long timeRepeat = SystemClock.elapsedRealtime() + 20*60 * 1000;//延迟20分钟
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeRepeat, alarmIntent);
        startCount += 1;

        Logger.d("定时器开始执行");
        return super.onStartCommand(intent,  flags,startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields stay null if onStartCommand never ran.
        if (alarmManager!=null && alarmIntent!=null) {
            alarmManager.cancel(alarmIntent);
        }
    }
}
