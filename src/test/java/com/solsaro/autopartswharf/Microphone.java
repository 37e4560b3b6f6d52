package com.solsaro.autopartswharf;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the phone's microphone (registered for every test in robolectric.properties): a
 * recording that MediaRecorder stops holds what was said into it, as UTF-8 text in place of sound.
 * Nothing said gives an empty recording, as silence would.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {

    private static final StringBuilder heard = new StringBuilder();

    /** The user speaks into the phone: heard by the recording running now or the next one. */
    public static void say(String words) {
        synchronized (heard) {
            heard.append(words);
        }
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        String words;
        synchronized (heard) {
            words = heard.toString();
            heard.setLength(0);
        }
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(words.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("recording not written: " + getOutputPath(), e);
        }
    }
}
