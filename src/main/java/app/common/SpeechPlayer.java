/*
 * Speaks text through the platform TextToSpeech engine. The engine starts up asynchronously and
 * reports back through onInit, where the language is chosen. Text is spoken from a background
 * thread after a one-second pause and is queued behind anything already being spoken.
 */
package app.common;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import app.log.Logger;

import java.util.Locale;

public class SpeechPlayer implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;
    private Context context;

    public SpeechPlayer(Context context) {
        this.context = context;
        initTts();
    }

    private void initTts() {
        // The engine is not ready when the constructor returns; onInit is called once binding
        // finishes.
        tts = new TextToSpeech(context, this);
        tts.setPitch(1.0f);
    }
    private void speakText(String text) {
        if(tts!=null){
            // QUEUE_ADD appends instead of interrupting, so quick successive calls are spoken in
            // order; speak returns an error if the engine has not finished starting up.
            tts.speak(text ,TextToSpeech.QUEUE_ADD, null);
        }
    }

    /**
     * 延迟播放语音
     *
     * @param text
     */
    public void speakDelayed(String text) {
        if (!TextUtils.isEmpty(text)) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // The one-second wait leaves time for the engine started in the
                        // constructor to finish starting up, and it blocks only this worker
                        // thread.
                        Thread.sleep(1000);
                        speakText(text);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }).start();
        }
    }

    @Override
    public void onInit(int status) {
        Logger.d("tts引擎初始化---"+status);
        if (status == TextToSpeech.SUCCESS) {
            // Only the CHINA result is checked, and the CHINESE call right after it sets the
            // language again with its result ignored; if the first is missing or unsupported, US
            // English is set instead.
            int result = tts.setLanguage(Locale.CHINA);
            tts.setLanguage(Locale.CHINESE);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                tts.setLanguage(Locale.US);
            }
        }
    }
}
