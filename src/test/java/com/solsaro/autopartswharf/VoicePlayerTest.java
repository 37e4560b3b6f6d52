/*
 * Checks that VIN characters passed one at a time to the web page's onPlayVoice bridge call are
 * played in order, one clip after another. setUp signs in, forces the process-wide VoicePlayer
 * back to idle through reflection, and makes every Robolectric media clip last 300 ms while
 * recording each data source the player sets. The test opens the enquiry detail page, sends eleven
 * characters, and sees only one source set so far. It then runs the main looper for ten seconds so
 * the queued clips follow, and compares the recorded sources with the expected raw resources.
 */
package com.solsaro.autopartswharf;

import android.content.Intent;
import android.os.Looper;

import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.tenlanes.thinktankyoung.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.common.VoicePlayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The page has a VIN read out letter by letter (onPlayVoice per letter): one raw sound after another. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayerTest {

    /**
     * Each data source the shadow media player is given, in order; the provider installed in setUp
     * fills it.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        VinResultTest.signedIn();
        // the player is one for the process; a test starts it idle
        for (String name : new String[]{"playing", "mediaPlayer"}) {
            Field f = VoicePlayer.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(VoicePlayer.getInstance(), name.equals("playing") ? (Object) false : null);
        }
        // Queued characters from before are dropped too, so the count in a test starts from zero.
        Field queue = VoicePlayer.class.getDeclaredField("pendingVoices");
        queue.setAccessible(true);
        ((LinkedList<?>) queue.get(VoicePlayer.getInstance())).clear();
        // every clip plays for 300 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // A 300 ms duration means eleven clips need 3.3 s, well inside the ten seconds the
            // test idles the looper.
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    private static DataSource sound(int raw) {
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw);
    }

    @Test
    public void vinIsReadOutLetterByLetter() throws Exception {
        HtmlCurrencyActivity html = Robolectric.buildActivity(HtmlCurrencyActivity.class,
                new Intent().putExtra("url", "enquiry/detail").putExtra("nextTitle", "询价详情")).setup().get();
        H5Page page = new H5Page(html.findViewById(R.id.main_webview));
        String vin = "WBA8X9109K1";
        for (char c : vin.toCharArray()) {
            page.call("onPlayVoice", String.valueOf(c));
        }
        // Right after the eleven calls only the first clip has a source; the test expects the
        // other ten to wait in the player's queue until the running clip completes.
        assertEquals(1, played.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Digits map to p_N_voice resources and letters to their own, so 9 and 1 each appear
        // twice, matching their places in WBA8X9109K1.
        int[] sounds = {R.raw.w_voice, R.raw.b_voice, R.raw.a_voice, R.raw.p_8_voice, R.raw.x_voice, R.raw.p_9_voice,
                R.raw.p_1_voice, R.raw.p_0_voice, R.raw.p_9_voice, R.raw.k_voice, R.raw.p_1_voice};
        assertEquals(sounds.length, played.size());
        for (int i = 0; i < sounds.length; i++) {
            assertEquals("letter " + i, sound(sounds[i]), played.get(i));
        }
    }
}
