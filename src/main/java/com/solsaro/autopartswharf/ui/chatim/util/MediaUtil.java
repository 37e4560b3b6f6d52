package com.solsaro.autopartswharf.ui.chatim.util;

import android.media.MediaPlayer;

import app.log.Logger;

/**
 * 语音播放（单例）
 * <p>
 * Plays one voice at a time from a file path or URL. Whoever started the playback is told through
 * its EventListener when it ends, is stopped, or is replaced by another one.
 */
public class MediaUtil {

    private static final MediaUtil instance = new MediaUtil();

    private MediaPlayer player;
    private EventListener eventListener;

    private MediaUtil() {
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    /**
     * The previous listener, if another one, gets onStop first.
     */
    public void setEventListener(EventListener listener) {
        if (eventListener != null && eventListener != listener) {
            eventListener.onStop();
        }
        eventListener = listener;
    }

    /**
     * Stops what is playing and plays source (a local path or an http URL).
     */
    public void play(String source) {
        releasePlayer();
        try {
            player = new MediaPlayer();
            player.setDataSource(source);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger.d("语音播放失败----" + what + "----" + extra);
                    stop();
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    /**
     * Stops the playback, if any, and tells its listener.
     */
    public void stop() {
        releasePlayer();
        EventListener listener = eventListener;
        eventListener = null;
        if (listener != null) {
            listener.onStop();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }

    public interface EventListener {
        void onStop();
    }
}
