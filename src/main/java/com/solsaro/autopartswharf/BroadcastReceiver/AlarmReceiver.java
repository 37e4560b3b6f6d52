/*
 * Ignores the received intent's contents and starts TokenGetService through an explicit intent
 * with no extras; each repeated broadcast calls startService again.
 */
package com.solsaro.autopartswharf.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsaro.autopartswharf.service.TokenGetService;

/**
 * 接到闹钟广播后启动获取Token的Service
 */

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, TokenGetService.class);
        context.startService(i);
    }
}
