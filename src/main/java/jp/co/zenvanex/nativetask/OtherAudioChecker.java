/*
 * Detects and reacts to audio from other apps for a Unity game, using static state shared by all
 * methods. initialize() must run first: it stores the AudioManager, registers a broadcast receiver
 * for music player state actions and reads the microphone permission once. It starts the
 * visualizer only when that permission is granted. getIsPlayingMusic() samples a peak level
 * through AudioAnalyzer and compares it with a fixed threshold, while the receiver pushes
 * "PlayingTrue" or "PlayingFalse" to the Unity object and method given to setCallback().
 * stopOtherAudio() and enableAudioFocus() request or release music-stream audio focus.
 */
package jp.co.zenvanex.nativetask;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;

import androidx.core.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

public class OtherAudioChecker {
  /**
   * This is null until initialize() runs, and both focus methods dereference it, so they need
   * initialize() first.
   */
  private static AudioManager audioManager;
  private static boolean isPlayingMusic;
  private static int recordAudioPermission;
  private static Visualizer visualizer;
  private static boolean isEnableAudioFocus;
  /**
   * Each requestAudioFocus() call overwrites this field, so abandonAudioFocus() works only with
   * the listener from the most recent request.
   */
  private static AudioManager.OnAudioFocusChangeListener focusListener;
  /**
   * The receiver reads the Unity target object and method on every broadcast, so they should be
   * set through setCallback().
   */
  private static String gameObjectName = "";
  private static String methodName = "";
  /**
   * Keeps initialize() from registering the receiver or checking the permission more than once.
   */
  private static boolean isInitialized = false;

  static {
    // Denied until initialize() has run, so getIsPlayingMusic reports not playing until then.
    recordAudioPermission = PackageManager.PERMISSION_DENIED;
  }

  public static void initialize(boolean isDebug) {
    // A second call returns here, so its isDebug argument is ignored and the debug flag keeps the
    // first value.
    if (isInitialized) {
      return;
    }

    LogHelper.isDebug = isDebug;
    LogHelper.log("isDebug" + isDebug);

    // UnityPlayer.currentActivity must already be set when initialize() is called.
    audioManager = (AudioManager) UnityPlayer.currentActivity.getSystemService(Context.AUDIO_SERVICE);
    registerMusicPlayerIntentReceiver();
    // The permission is read only here. Granting it later does not reach getIsPlayingMusic(),
    // because isInitialized blocks a second initialize().
    recordAudioPermission = ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.RECORD_AUDIO);
    LogHelper.log("recordAudioPermission = " + recordAudioPermission);
    if (recordAudioPermission == PackageManager.PERMISSION_GRANTED) {
      // The visualizer is set up under the same permission test that getIsPlayingMusic() uses
      // before analysing.
      AudioAnalyzer.initVisualizer();
    }
    // This flag is set last, so if an earlier step throws, the next call runs the whole setup
    // again.
    isInitialized = true;
  }

  /**
   * This may run before or after initialize(). The receiver reads these fields on each broadcast,
   * so a change applies from the next message on.
   */
  public static void setCallback(String gameObjectName, String methodName) {
    OtherAudioChecker.gameObjectName = gameObjectName;
    OtherAudioChecker.methodName = methodName;
  }

  // Return true if the music is played.
  public static boolean getIsPlayingMusic()
  {
    LogHelper.log("getIsPlayingMusic()" + " 1");
    float peakDB;
    // Without the permission the peak counts as silence (negative infinity), so the result is
    // false.
    if (recordAudioPermission == PackageManager.PERMISSION_GRANTED) {
      try {
        peakDB = AudioAnalyzer.analyzeInstantaneousPeakDB(15);
      } catch (InterruptedException e) {
        // An interrupted analysis is also treated as silence instead of being passed to the
        // caller.
        LogHelper.log(e.getMessage());
        peakDB = Float.NEGATIVE_INFINITY;
      }
    } else {
      peakDB = Float.NEGATIVE_INFINITY;
    }
    LogHelper.log("getIsPlayingMusic()" + " 2");
    LogHelper.log("peakDB = " + peakDB);
    // The comparison is strict. A peak of -45 gives true, while -60 exactly, -72 and negative
    // infinity all give false.
    return peakDB > -60.0F;
  }

  // Stops other apps' audio by requesting audio focus.
  public static void stopOtherAudio() {
    // Behaves like enableAudioFocus(true): a new listener is created and focus is requested for
    // the music stream with AUDIOFOCUS_GAIN.
    requestAudioFocus();
  }

  // Requests audio focus when enabled, abandons it otherwise.
  public static void enableAudioFocus(boolean enable) {
    if (enable) {
      requestAudioFocus();
    } else {
      abandonAudioFocus();
    }
  }

  private static void requestAudioFocus() {
    // A new listener is made for each request. Its callback ignores the focusChange value and only
    // sets isEnableAudioFocus.
    focusListener = new AudioManager.OnAudioFocusChangeListener() {
      @Override
      public void onAudioFocusChange(int focusChange) {
        isEnableAudioFocus = true;
      }
    };

    // The grant result is discarded, so neither public caller learns whether focus was obtained.
    audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
  }

  private static void abandonAudioFocus() {
    // Focus is released only for the listener it was requested with.
    audioManager.abandonAudioFocus(focusListener);
  }

  private static void registerMusicPlayerIntentReceiver() {
    // Register IntentReceiver for playing status.
    final var intentFilter = new IntentFilter();
    // Most player families add a metachanged, a playstatechanged and a playbackcomplete action.
    // All of these reach the onReceive branch that reads the "playing" extra.
    intentFilter.addAction("com.android.music.metachanged");
    intentFilter.addAction("com.android.music.playstatechanged");
    intentFilter.addAction("com.android.music.playbackcomplete");
    intentFilter.addAction("com.android.mediacenter.metachanged");
    intentFilter.addAction("com.android.mediacenter.playstatechanged");
    intentFilter.addAction("com.android.mediacenter.playbackcomplete");
    intentFilter.addAction("com.htc.music.metachanged");
    intentFilter.addAction("com.htc.music.playstatechanged");
    intentFilter.addAction("com.htc.music.playbackcomplete");
    intentFilter.addAction("fm.last.android.metachanged");
    intentFilter.addAction("fm.last.android.playstatechanged");
    intentFilter.addAction("fm.last.android.playbackcomplete");
    intentFilter.addAction("com.sec.android.app.music.metachanged");
    intentFilter.addAction("com.sec.android.app.music.playstatechanged");
    intentFilter.addAction("com.sec.android.app.music.playbackcomplete");
    intentFilter.addAction("com.samsung.sec.android.MusicPlayer.metachanged");
    intentFilter.addAction("com.samsung.sec.android.MusicPlayer.playstatechanged");
    intentFilter.addAction("com.samsung.sec.android.MusicPlayer.playbackcomplete");
    intentFilter.addAction("com.samsung.sec.metachanged");
    intentFilter.addAction("com.samsung.sec.playstatechanged");
    intentFilter.addAction("com.samsung.sec.playbackcomplete");
    intentFilter.addAction("com.samsung.sec.android.metachanged");
    intentFilter.addAction("com.samsung.sec.android.playstatechanged");
    intentFilter.addAction("com.samsung.sec.android.playbackcomplete");
    intentFilter.addAction("com.samsung.music.metachanged");
    intentFilter.addAction("com.samsung.music.playstatechanged");
    intentFilter.addAction("com.samsung.music.playbackcomplete");
    intentFilter.addAction("com.samsung.MusicPlayer.metachanged");
    intentFilter.addAction("com.samsung.MusicPlayer.playstatechanged");
    intentFilter.addAction("com.samsung.MusicPlayer.playbackcomplete");
    intentFilter.addAction("com.nullsoft.winamp.metachanged");
    intentFilter.addAction("com.nullsoft.winamp.playstatechanged");
    intentFilter.addAction("com.nullsoft.winamp.playbackcomplete");
    intentFilter.addAction("com.amazon.mp3.metachanged");
    intentFilter.addAction("com.amazon.mp3.playstatechanged");
    intentFilter.addAction("com.amazon.mp3.playbackcomplete");
    intentFilter.addAction("com.miui.player.metachanged");
    intentFilter.addAction("com.miui.player.playstatechanged");
    intentFilter.addAction("com.miui.player.playbackcomplete");
    intentFilter.addAction("com.real.IMP.metachanged");
    intentFilter.addAction("com.real.IMP.playstatechanged");
    intentFilter.addAction("com.real.IMP.playbackcomplete");
    intentFilter.addAction("com.rdio.android.metachanged");
    intentFilter.addAction("com.rdio.android.playstatechanged");
    intentFilter.addAction("com.rdio.android.playbackcomplete");
    intentFilter.addAction("com.andrew.apollo.metachanged");
    intentFilter.addAction("com.andrew.apollo.playstatechanged");
    intentFilter.addAction("com.andrew.apollo.playbackcomplete");
    intentFilter.addAction("gonemad.dashclock.music.metachanged");
    intentFilter.addAction("gonemad.dashclock.music.playstatechanged");
    intentFilter.addAction("gonemad.dashclock.music.playbackcomplete");
    intentFilter.addAction("com.piratemedia.musicmod.playstatechanged");
    intentFilter.addAction("com.piratemedia.musicmod.playbackcomplete");
    intentFilter.addAction("com.piratemedia.musicmod.metachanged");
    intentFilter.addAction("com.tbig.playerpro.playstatechanged");
    intentFilter.addAction("com.tbig.playerpro.metachanged");
    intentFilter.addAction("com.tbig.playerpro.playbackcomplete");
    intentFilter.addAction("org.abrantix.rockon.rockonnggl.playstatechanged");
    intentFilter.addAction("org.abrantix.rockon.rockonnggl.metachanged");
    intentFilter.addAction("org.abrantix.rockon.rockonnggl.playbackcomplete");
    intentFilter.addAction("com.maxmpz.audioplayer.playstatechanged");
    intentFilter.addAction("com.maxmpz.audioplayer.metachanged");
    intentFilter.addAction("com.maxmpz.audioplayer.playbackcomplete");
    intentFilter.addAction("com.doubleTwist.androidPlayer.playstatechanged");
    intentFilter.addAction("com.doubleTwist.androidPlayer.metachanged");
    intentFilter.addAction("com.doubleTwist.androidPlayer.playbackcomplete");
    // In onReceive, ACTION_TRACK_STARTED and ACTION_PAUSED map straight to playing and not playing
    // without reading any extra. Every other action here, including TRACK_COMPLETED, uses the
    // extra.
    intentFilter.addAction("com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED");
    intentFilter.addAction("com.sonyericsson.music.playbackcontrol.ACTION_PAUSED");
    intentFilter.addAction("com.sonyericsson.music.TRACK_COMPLETED");
    intentFilter.addAction("com.sonyericsson.music.metachanged");
    intentFilter.addAction("com.sonyericsson.music.playstatechanged");
    intentFilter.addAction("com.sonyericsson.music.playbackcomplete");
    intentFilter.addAction("com.lge.music.playstatechanged");
    intentFilter.addAction("com.lge.music.metachanged");
    intentFilter.addAction("com.lge.music.playbackcomplete");
    intentFilter.addAction("com.kddi.android.imp.playstatechanged");
    intentFilter.addAction("com.kddi.android.imp.metachanged");
    intentFilter.addAction("com.kddi.android.imp.playbackcomplete");
    // No reference to the receiver is kept, so it stays registered on the application context. The
    // isInitialized guard prevents duplicate registrations.
    UnityPlayer.currentActivity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Only the two specific actions are matched by name. Every other listed action falls
        // through to the branch that reads the extra.
        if (intent.getAction().equals("com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED")) {
          UnityPlayer.UnitySendMessage(OtherAudioChecker.gameObjectName, OtherAudioChecker.methodName, "PlayingTrue");
        } else if (intent.getAction().equals("com.sonyericsson.music.playbackcontrol.ACTION_PAUSED")) {
          UnityPlayer.UnitySendMessage(OtherAudioChecker.gameObjectName, OtherAudioChecker.methodName, "PlayingFalse");
        } else {
          // A missing "playing" extra reads as false. For example, a metachanged broadcast without
          // it sends "PlayingFalse". The value is also kept in isPlayingMusic.
          isPlayingMusic = intent.getBooleanExtra("playing", false);
          UnityPlayer.UnitySendMessage(OtherAudioChecker.gameObjectName, OtherAudioChecker.methodName, isPlayingMusic ? "PlayingTrue" : "PlayingFalse");
        }
      }
    }, intentFilter);
  }
}
