/*
 * Tests OtherAudioChecker, whose state is static, by resetting isInitialized before each test. The
 * tests feed it a faked Visualizer peak, player broadcasts and audio-focus calls. Messages to the
 * game are read back from the log, where the UnityPlayer stub writes each UnitySendMessage.
 */
package jp.co.zenvanex.nativetask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Looper;

import com.netease.ntunisdk.unisdk4UnityPlugin.AndroidPlugin;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OtherAudioCheckerTest {
    private AndroidPlugin plugin;

    @Before
    public void setUp() {
        plugin = Robolectric.buildActivity(AndroidPlugin.class).setup().get();
        // a new start of the game: the checker's state is static
        ReflectionHelpers.setStaticField(OtherAudioChecker.class, "isInitialized", false);
    }

    @Test
    public void peakAboveSixtyDbBelowFullScaleIsPlaying() {
        shadowOf(plugin.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        OtherAudioChecker.initialize(false);
        // -4500 millibels is -45 dB, above the -60 dB line, so music counts as playing. -7200 is
        // -72 dB, below it, so it doesn't.
        setPeak(-4500);
        assertTrue(OtherAudioChecker.getIsPlayingMusic());
        setPeak(-7200);
        assertFalse(OtherAudioChecker.getIsPlayingMusic());
    }

    @Test
    public void withoutRecordAudioNothingIsPlaying() {
        // Without RECORD_AUDIO granted, the result is expected to be false.
        OtherAudioChecker.initialize(false);
        assertFalse(OtherAudioChecker.getIsPlayingMusic());
    }

    @Test
    public void playerBroadcastsReachTheGame() {
        OtherAudioChecker.initialize(false);
        // Names the game object and method that receive every state message.
        OtherAudioChecker.setCallback("AudioObject", "OnOtherAudio");
        plugin.sendBroadcast(new Intent("com.android.music.playstatechanged").putExtra("playing", true));
        plugin.sendBroadcast(new Intent("com.android.music.metachanged"));
        // The first player's state change carries playing=true, giving True. Its metadata change
        // has no extra, giving False. The second player's track-started gives True and its paused
        // gives False.
        plugin.sendBroadcast(new Intent("com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED"));
        plugin.sendBroadcast(new Intent("com.sonyericsson.music.playbackcontrol.ACTION_PAUSED"));
        // Broadcasts are delivered on the main looper, so it must idle before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The stub activity also logs under this tag, so only lines starting with UnitySendMessage
        // are kept.
        List<String> messages = ShadowLog.getLogsForTag("UnityPlayer").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("UnitySendMessage")).collect(Collectors.toList());
        String prefix = "UnitySendMessage AudioObject.OnOtherAudio(";
        assertEquals(List.of(prefix + "PlayingTrue)", prefix + "PlayingFalse)", prefix + "PlayingTrue)",
                prefix + "PlayingFalse)"), messages);
    }

    @Test
    public void audioFocusIsRequestedAndAbandoned() {
        OtherAudioChecker.initialize(false);
        ShadowAudioManager audio = shadowOf((AudioManager) plugin.getSystemService(Context.AUDIO_SERVICE));
        OtherAudioChecker.enableAudioFocus(true);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, audio.getLastAudioFocusRequest().durationHint);
        assertEquals(AudioManager.STREAM_MUSIC, audio.getLastAudioFocusRequest().streamType);
        OtherAudioChecker.enableAudioFocus(false);
        // Abandoning must use the same listener object that the request passed.
        assertSame(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());
    }

    private static void setPeak(int millibels) {
        // Reads AudioAnalyzer's private static visualizer, which initialize with the permission
        // granted is expected to create. The replacement source then answers each peak query with
        // the given millibels.
        Visualizer visualizer = ReflectionHelpers.getStaticField(AudioAnalyzer.class, "visualizer");
        shadowOf(visualizer).setSource(new org.robolectric.shadows.ShadowVisualizer.VisualizerSource() {
            @Override
            public int getPeakRms(Visualizer.MeasurementPeakRms measurement) {
                measurement.mPeak = millibels;
                return Visualizer.SUCCESS;
            }
        });
    }
}
