/*
 * Starts the engine activity, then checks that a new AndroidProfiler returns that same activity
 * and that its four native and PSS memory figures are not negative.
 */
package com.netease.profiler;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.ntunisdk.unisdk4UnityPlugin.AndroidPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidProfilerTest {

    @Test
    public void figuresAreMeasuredForTheEngineActivity() {
        AndroidPlugin plugin = Robolectric.buildActivity(AndroidPlugin.class).setup().get();
        AndroidProfiler profiler = new AndroidProfiler();
        assertSame(plugin, profiler.getActivity());
        assertTrue(profiler.GetTotalNativeSize() >= 0);
        assertTrue(profiler.GetAllocNativeSize() >= 0);
        assertTrue(profiler.GetFreeNativeSize() >= 0);
        assertTrue(profiler.GetPSSMemorySize() >= 0);
    }
}
