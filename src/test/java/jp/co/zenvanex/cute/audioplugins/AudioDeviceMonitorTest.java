/*
 * Drives AudioDeviceMonitor through Robolectric's ShadowAudioManager and a proxied audio service,
 * recording what reaches its ICallbackReceiver. The activity is built first because the monitor
 * takes no context. Each test ends with dispose.
 */
package jp.co.zenvanex.cute.audioplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.IAudioService;
import android.media.Spatializer;

import com.netease.ntunisdk.unisdk4UnityPlugin.AndroidPlugin;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioDeviceMonitorTest {

    @Test
    public void outputChangesReachTheReceiverOnce() {
        AndroidPlugin plugin = Robolectric.buildActivity(AndroidPlugin.class).setup().get();
        ShadowAudioManager audio = shadowOf((AudioManager) plugin.getSystemService(Context.AUDIO_SERVICE));
        List<Integer> received = new ArrayList<>();
        AudioDeviceMonitor monitor = new AudioDeviceMonitor();
        monitor.setCallbackReceiver(new AudioDeviceMonitor.ICallbackReceiver() {
            @Override
            public void receiveOutputAudioDeviceChanged(int outputAudioDeviceType) {
                received.add(outputAudioDeviceType);
            }

            @Override
            public void receiveSpatialAudioStateChanged(boolean isEnable) {
            }
        });

        AudioDeviceInfo wired = output(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        // The true argument makes the shadow notify registered device callbacks. Wired headphones
        // report 1. The USB headset added next leaves the list at [1], so the receiver hears only
        // changes of type.
        audio.addOutputDevice(wired, true);
        audio.addOutputDevice(output(AudioDeviceInfo.TYPE_USB_HEADSET), true);
        assertEquals(Arrays.asList(1), received);
        assertTrue(monitor.isHeadphonesOn());

        audio.setOutputDevices(new ArrayList<>());
        audio.addOutputDevice(output(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP), true);
        // Clearing the devices adds nothing to the list, and Bluetooth A2DP then reports 2.
        assertEquals(Arrays.asList(1, 2), received);
        assertEquals(2, monitor.getOutputAudioDeviceType());
        monitor.dispose();
    }

    @Test
    public void spatialAudioTurnedOffAfterTheStartReachesTheReceiver() {
        Robolectric.buildActivity(AndroidPlugin.class).setup();
        // The real service is kept so that calls other than isSpatializerEnabled can be forwarded
        // to it, and so it can be restored in finally.
        IAudioService service = ReflectionHelpers.callStaticMethod(AudioManager.class, "getService");
        // a device where spatial audio is already on
        ReflectionHelpers.setStaticField(AudioManager.class, "sService", Proxy.newProxyInstance(
                IAudioService.class.getClassLoader(), new Class<?>[] {IAudioService.class},
                (proxy, method, args) -> method.getName().equals("isSpatializerEnabled")
                        ? Boolean.TRUE : method.invoke(service, args)));
        // The finally block puts the original service back so that no later code sees the proxy.
        try {
            List<Boolean> received = new ArrayList<>();
            AudioDeviceMonitor monitor = new AudioDeviceMonitor();
            monitor.setCallbackReceiver(new AudioDeviceMonitor.ICallbackReceiver() {
                @Override
                public void receiveOutputAudioDeviceChanged(int outputAudioDeviceType) {
                }

                @Override
                public void receiveSpatialAudioStateChanged(boolean isEnable) {
                    received.add(isEnable);
                }
            });
            Spatializer.OnSpatializerStateChangedListener listener =
                    ReflectionHelpers.getField(monitor, "spatializerStateListener");
            // The monitor started with spatial audio on, so false is a change and is the only
            // value received. The listener is expected to ignore the null spatializer.
            listener.onSpatializerEnabledChanged(null, false);
            assertEquals(Arrays.asList(false), received);
            monitor.dispose();
        } finally {
            ReflectionHelpers.setStaticField(AudioManager.class, "sService", service);
        }
    }

    /**
     * Only the type is set on the device.
     */
    private static AudioDeviceInfo output(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }
}
