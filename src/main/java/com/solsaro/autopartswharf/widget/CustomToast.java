package com.solsaro.autopartswharf.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tenlanes.thinktankyoung.R;

/**
 * A centred error toast with the app's own look (layout_custom_toast).
 */
public class CustomToast {

    /**
     * Safe to call from any thread: the JS bridges call it on the JavaBridge thread, so the toast
     * is posted to the main thread.
     */
    public static void showCustomToast(final Context context, final String message) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(appContext).inflate(R.layout.layout_custom_toast, null);
                TextView tvMessage = (TextView) view.findViewById(R.id.tv_toast_message);
                tvMessage.setText(message == null ? "" : message);
                Toast toast = new Toast(appContext);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
