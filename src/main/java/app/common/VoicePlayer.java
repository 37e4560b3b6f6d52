/*
 * Reads characters aloud one at a time by playing a raw audio clip for each uppercase letter and
 * digit. A single shared instance holds a FIFO queue of clip ids and a playing flag. playVoiceFor
 * enqueues a clip and tries to start playback. Each clip's completion listener releases its player
 * and starts the next one, so clips play back to back in request order. Players are created with
 * the application's current activity as context.
 */
package app.common;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.solsaro.autopartswharf.CarApplication;
import com.tenlanes.thinktankyoung.R;

import java.util.LinkedList;

public class VoicePlayer {
    /**
     * Holds the player for the clip now sounding, or the last one created; the completion listener
     * releases it but does not clear this field.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Raw resource ids waiting to play, oldest first.
     */
    private LinkedList<Integer> pendingVoices = new LinkedList<>();
    /**
     * True from the moment a clip is started until its completion listener runs, which stops a
     * second clip from starting over the first.
     */
    private boolean playing = false;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static VoicePlayer instance = new VoicePlayer();

    private VoicePlayer() {

    }

    // 添加语音资源到待播放队列
    private void enqueueVoice(Integer voiceResourceId) {
        // every letter is read, also one that is already waiting (a VIN repeats letters)
        pendingVoices.add(voiceResourceId);
    }

    // 尝试播放下一个语音资源
    private void tryPlayNext() {
        // Playback starts only when no clip is sounding and the queue is non-empty. While
        // mediaPlayer is still null, no clip has been created yet, so the flag is ignored and only
        // the queue is checked.
        if (mediaPlayer != null) {
            if (!playing && pendingVoices.size() > 0) {
                playNextVoice();
            }
        } else {
            if (pendingVoices.size() > 0) {
                playNextVoice();
            }
        }
    }

    // 播放下一个语音资源
    private void playNextVoice() {
        // The flag is set before the player is built, so any tryPlayNext made during start-up sees
        // the player as busy.
        playing = true;
        int nextVoiceResourceId = pendingVoices.removeFirst();
        // MediaPlayer.create returns an already prepared player, or null when the resource cannot
        // be opened.
        mediaPlayer = MediaPlayer.create(CarApplication.getInstance().getCurrentActivity(), nextVoiceResourceId);

        // A fresh player is prepared but not started, so this branch only runs if isPlaying is
        // already true; it then stops, releases and recreates the player for the same clip.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(CarApplication.getInstance().getCurrentActivity(), nextVoiceResourceId);
        }

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Frees the finished player before clearing the flag and moving on; this chain of
                // listener calls drains the queue one clip at a time. Example: requesting "A",
                // "1", "A" plays a_voice, then p_1_voice, then a_voice.
                if (mp != null) {
                    mp.release();
                }

                playing = false;
                tryPlayNext();
            }
        });

        // 开始播放
        mediaPlayer.start();
    }

    // 播放指定类型的语音资源
    public void playVoiceFor(String type) {
        // Accepts exactly one uppercase letter A to Z or one digit 0 to 9. Lowercase letters,
        // longer strings and null enqueue nothing, but still reach tryPlayNext below.
        if (TextUtils.equals("A", type)) {
            enqueueVoice(R.raw.a_voice);
        } else if (TextUtils.equals("B", type)) {
            enqueueVoice(R.raw.b_voice);
        } else if (TextUtils.equals("C", type)) {
            enqueueVoice(R.raw.c_voice);
        } else if (TextUtils.equals("D", type)) {
            enqueueVoice(R.raw.d_voice);
        } else if (TextUtils.equals("E", type)) {
            enqueueVoice(R.raw.e_voice);
        } else if (TextUtils.equals("F", type)) {
            enqueueVoice(R.raw.f_voice);
        } else if (TextUtils.equals("G", type)) {
            enqueueVoice(R.raw.g_voice);
        } else if (TextUtils.equals("H", type)) {
            enqueueVoice(R.raw.h_voice);
        } else if (TextUtils.equals("I", type)) {
            enqueueVoice(R.raw.i_voice);
        } else if (TextUtils.equals("J", type)) {
            enqueueVoice(R.raw.j_voice);
        } else if (TextUtils.equals("K", type)) {
            enqueueVoice(R.raw.k_voice);
        } else if (TextUtils.equals("L", type)) {
            enqueueVoice(R.raw.l_voice);
        } else if (TextUtils.equals("M", type)) {
            enqueueVoice(R.raw.m_voice);
        } else if (TextUtils.equals("N", type)) {
            enqueueVoice(R.raw.n_voice);
        } else if (TextUtils.equals("O", type)) {
            enqueueVoice(R.raw.o_voice);
        } else if (TextUtils.equals("P", type)) {
            enqueueVoice(R.raw.p_voice);
        } else if (TextUtils.equals("Q", type)) {
            enqueueVoice(R.raw.q_voice);
        } else if (TextUtils.equals("R", type)) {
            enqueueVoice(R.raw.r_voice);
        } else if (TextUtils.equals("S", type)) {
            enqueueVoice(R.raw.s_voice);
        } else if (TextUtils.equals("T", type)) {
            enqueueVoice(R.raw.t_voice);
        } else if (TextUtils.equals("U", type)) {
            enqueueVoice(R.raw.u_voice);
        } else if (TextUtils.equals("V", type)) {
            enqueueVoice(R.raw.v_voice);
        } else if (TextUtils.equals("W", type)) {
            enqueueVoice(R.raw.w_voice);
        } else if (TextUtils.equals("X", type)) {
            enqueueVoice(R.raw.x_voice);
        } else if (TextUtils.equals("Y", type)) {
            enqueueVoice(R.raw.y_voice);
        } else if (TextUtils.equals("Z", type)) {
            enqueueVoice(R.raw.z_voice);
        }else if (TextUtils.equals("0", type)) {
            enqueueVoice(R.raw.p_0_voice);
        }else if (TextUtils.equals("1", type)) {
            enqueueVoice(R.raw.p_1_voice);
        }else if (TextUtils.equals("2", type)) {
            enqueueVoice(R.raw.p_2_voice);
        }else if (TextUtils.equals("3", type)) {
            enqueueVoice(R.raw.p_3_voice);
        }else if (TextUtils.equals("4", type)) {
            enqueueVoice(R.raw.p_4_voice);
        }else if (TextUtils.equals("5", type)) {
            enqueueVoice(R.raw.p_5_voice);
        }else if (TextUtils.equals("6", type)) {
            enqueueVoice(R.raw.p_6_voice);
        }else if (TextUtils.equals("7", type)) {
            enqueueVoice(R.raw.p_7_voice);
        }else if (TextUtils.equals("8", type)) {
            enqueueVoice(R.raw.p_8_voice);
        }else if (TextUtils.equals("9", type)) {
            enqueueVoice(R.raw.p_9_voice);
        }
        // Runs on every call, so a request that adds nothing can still start clips already
        // waiting.
        tryPlayNext();
    }

    // 获取VoicePlayer类的唯一实例
    public static VoicePlayer getInstance() {
        return instance;
    }
}
