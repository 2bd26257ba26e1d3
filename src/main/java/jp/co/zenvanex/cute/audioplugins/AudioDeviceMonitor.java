package jp.co.zenvanex.cute.audioplugins;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

/**
 * Forwards output-device and spatial-audio changes to an ICallbackReceiver. Device types are
 * passed as OutputAudioDeviceType ordinals, and the listeners stay registered until dispose().
 */
public class AudioDeviceMonitor extends AudioDeviceCallback {

  // Output audio device type.
  private enum OutputAudioDeviceType {
    SPEAKER,
    WIRED_HEADPHONES,
    WIRELESS_HEADPHONES;

    /**
     * Yields the ordinal as text, e.g. WIRED_HEADPHONES gives "1". Receivers get ordinals, so
     * reordering these constants changes the values they see.
     */
    @Override
    public String toString() {
      return String.valueOf(this.ordinal());
    }
  }

  interface ICallbackReceiver {
    void receiveOutputAudioDeviceChanged(int outputAudioDeviceType);

    void receiveSpatialAudioStateChanged(boolean isEnable);
  }

  private final AudioManager audioManager;
  private Spatializer spatializer;
  private Spatializer.OnSpatializerStateChangedListener spatializerStateListener;
  private ICallbackReceiver callbackReceiver;
  /**
   * Starts as SPEAKER, so a first device event that still resolves to the speaker sends nothing.
   */
  private OutputAudioDeviceType prevOutputAudioDeviceType = OutputAudioDeviceType.SPEAKER;
  private boolean prevSpatialAudioEnabled = false;

  public AudioDeviceMonitor() {
    // UnityPlayer.currentActivity must already be set when this is constructed.
    final var context = UnityPlayer.currentActivity.getApplicationContext();
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    // Register for a callback of change device
    this.audioManager.registerAudioDeviceCallback(this, null);

    // (SDK 32Later)Check for a callback of change spatial audio config
    if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.S_V2) {
      // spatializer stays null below S_V2, so every later use repeats the same version check.
      spatializer = audioManager.getSpatializer();
      prevSpatialAudioEnabled = spatializer.isEnabled();
      spatializerStateListener = new Spatializer.OnSpatializerStateChangedListener() {
        @Override
        public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
          notifySpatialAudioStateChanged(enabled);
        }

        // Availability changes are not forwarded. The isSpatialAudio methods read availability on
        // demand.
        @Override
        public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        }
      };
      // The main executor delivers spatializer callbacks on the main thread.
      spatializer.addOnSpatializerStateChangedListener(context.getMainExecutor(), spatializerStateListener);
    }
  }

  public void dispose() {
    // Unregister for a callback
    this.audioManager.unregisterAudioDeviceCallback(this);
    // This must match the constructor's check, since spatializer is null below S_V2.
    if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.S_V2) {
      spatializer.removeOnSpatializerStateChangedListener(spatializerStateListener);
    }
  }

  public void setCallbackReceiver(ICallbackReceiver callbackReceiver) {
    this.callbackReceiver = callbackReceiver;
  }

  @Override
  public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
    notifyOutputAudioDeviceChange();
  }

  @Override
  public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
    notifyOutputAudioDeviceChange();
  }

  // Notify output audio device change
  private void notifyOutputAudioDeviceChange() {
    final var outputAudioDeviceType = getOutputAudioDeviceTypeInternal();
    // Only changes are forwarded. A new device that leaves the resolved type unchanged sends
    // nothing.
    if (prevOutputAudioDeviceType == outputAudioDeviceType) {
      return;
    }
    prevOutputAudioDeviceType = outputAudioDeviceType;
    if (callbackReceiver != null) {
      callbackReceiver.receiveOutputAudioDeviceChanged(outputAudioDeviceType.ordinal());
    }
  }

  private void notifySpatialAudioStateChanged(boolean enabled) {
    if (prevSpatialAudioEnabled == enabled) {
      return;
    }
    prevSpatialAudioEnabled = enabled;
    if (callbackReceiver != null) {
      callbackReceiver.receiveSpatialAudioStateChanged(enabled);
    }
  }

  // Detect headphones type
  private OutputAudioDeviceType getOutputAudioDeviceTypeInternal() {
    var type = OutputAudioDeviceType.SPEAKER;
    final var devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    // A later matching device overrides an earlier one. With wired and Bluetooth outputs both
    // present, the result depends on list order.
    for (var device : devices) {
      switch (device.getType()) {
        // Wired headphones
        case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
        case AudioDeviceInfo.TYPE_WIRED_HEADSET:
        case AudioDeviceInfo.TYPE_USB_HEADSET:
          type = OutputAudioDeviceType.WIRED_HEADPHONES;
          break;
        // Wireless headphones
        case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
        case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
          type = OutputAudioDeviceType.WIRELESS_HEADPHONES;
          break;
        default:
          break;
      }
    }
    return type;
  }

  /**
   * Get the audio output device type.
   *
   * @return Output audio device type.
   */
  public int getOutputAudioDeviceType() {
    return getOutputAudioDeviceTypeInternal().ordinal();
  }

  /**
   * Get whether headphones are connected or not.
   *
   * @return True if headphones are connected to the device, false otherwise.
   */
  public boolean isHeadphonesOn() {
    // Relies on SPEAKER being ordinal 0, so any headphone type counts as on.
    return getOutputAudioDeviceType() > 0;
  }

  /**
   * Get whether Spatial Audio is enabled or not
   *
   * @return True if Spatial Audio is enabled, false otherwise.
   */
  public boolean isSpatialAudioEnabled() {
    if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.S_V2) {
      // Enabled counts only while the spatializer is also available.
      return spatializer.isAvailable() && spatializer.isEnabled();
    } else {
      return false;
    }
  }

  /**
   * Get whether Spatial Audio is available or not
   *
   * @return True if Spatial Audio is available, false otherwise.
   */
  public boolean isSpatialAudioAvailable() {
    if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.S_V2) {
      return spatializer.isAvailable();
    } else {
      return false;
    }
  }
}
