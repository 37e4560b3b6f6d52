package com.solsaro.autopartswharf.ui.chatim.viewfeatures;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tenlanes.thinktankyoung.R;

import java.util.Locale;

/**
 * 录音提示框 (voice_sending), shown while the voice button is held.
 * <p>
 * Layout layout_voice_sending: ImageView iv_voice_microphone (microphone icon) and TextView
 * tv_voice_sending_time (elapsed time); a fixed hint such as "松开 发送" may sit below.
 */
public class VoiceSendingView extends RelativeLayout {

    private final ImageView ivMicrophone;
    private final TextView tvTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            tvTime.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_voice_sending, this);
        ivMicrophone = (ImageView) findViewById(R.id.iv_voice_microphone);
        tvTime = (TextView) findViewById(R.id.tv_voice_sending_time);
    }

    /**
     * Starts the elapsed-time counter and the pulsing microphone.
     */
    public void showRecording() {
        handler.removeCallbacks(tick);
        startTime = System.currentTimeMillis();
        tick.run();
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        ivMicrophone.startAnimation(pulse);
    }

    /**
     * Stops the counter and the animation.
     */
    public void release() {
        handler.removeCallbacks(tick);
        ivMicrophone.clearAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
