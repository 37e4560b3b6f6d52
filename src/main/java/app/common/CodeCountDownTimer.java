/*
 * Runs a countdown on a verification-code TextView. Each tick disables the view and shows the
 * remaining seconds in an orange HTML span. onFinish restores the given color, the prompt text and
 * clickability.
 */
package app.common;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import com.tenlanes.thinktankyoung.R;

public class CodeCountDownTimer extends CountDownTimer {

    private TextView textView;
    private int normalColor;
    private String timerTextFormat = "<font color='#ff6c00'>%1$sS</font>重新获取";

    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval, int normalColor) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.normalColor = normalColor;
    }

    @Override
    public void onFinish() {
        textView.setTextColor(normalColor);
        textView.setText("获取验证码");
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Seconds are truncated, so 9500 ms shows 9. Values below ten are zero-padded to two
        // digits, so that reading displays as 09.
        long second = millisUntilFinished / 1000;
        String secondStr = second > 9 ? String.valueOf(second) : "0" + String.valueOf(second);
        textView.setTextColor(textView.getContext().getResources().getColor(R.color.color999));
        textView.setText(Html.fromHtml(String.format(timerTextFormat, secondStr)));
    }
}
