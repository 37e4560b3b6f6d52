package com.solsaro.autopartswharf.ui.chatim.util;

import android.content.Context;

import app.common.AudioRecorder;

/**
 * 录音（语音消息）
 * <p>
 * The recording itself is done by app.common.AudioRecorder (one new file per recording); this
 * adds the length that the chat needs for a voice message.
 */
public class RecorderUtil {

    private final AudioRecorder recorder;
    private long startTime;
    private long timeInterval;

    public RecorderUtil(Context context) {
        recorder = new AudioRecorder(context);
    }

    public void startRecording() {
        timeInterval = 0;
        startTime = System.currentTimeMillis();
        recorder.startRecording();
    }

    public void stopRecording() {
        recorder.stopRecording();
        timeInterval = (System.currentTimeMillis() - startTime) / 1000;
    }

    /**
     * Length of the last recording in whole seconds, 0 before the first one is stopped.
     */
    public long getTimeInterval() {
        return timeInterval;
    }

    public String getFilePath() {
        return recorder.getFilePath();
    }
}
