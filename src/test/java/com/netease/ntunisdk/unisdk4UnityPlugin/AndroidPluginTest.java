/*
 * Checks how AndroidPlugin rewrites the Unity command line from device-model lists kept in the
 * app's external files directory. writeList puts vulkan_blacklist.txt or vulkan_whitelist.txt
 * there. startEngine sets the build model, launches the activity with the given arguments, and
 * returns the command line the engine logged under the UnityPlayer tag.
 */
package com.netease.ntunisdk.unisdk4UnityPlugin;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidPluginTest {

    @Test
    public void blacklistedModelForcesGles() throws Exception {
        // A longer listed model, Pixel 6 Pro, still matches Pixel 6, and the match appends
        // -force-gles after the given arguments.
        writeList("vulkan_blacklist.txt", "Other Phone\nPixel 6 Pro\n");
        assertEquals("-a -force-gles", startEngine("Pixel 6", "-a"));
    }

    @Test
    public void whitelistTakesModelOffTheBlacklist() throws Exception {
        // Case is ignored in both lists, and a whitelist match overrides a blacklist match.
        writeList("vulkan_blacklist.txt", "pixel 6 pro\n");
        writeList("vulkan_whitelist.txt", "PIXEL 6\n");
        assertEquals("-a", startEngine("Pixel 6", "-a"));
    }

    @Test
    public void unlistedModelLeavesCommandLine() throws Exception {
        writeList("vulkan_blacklist.txt", "other phone\n");
        assertEquals("-a", startEngine("Pixel 6", "-a"));
    }

    @Test
    public void startsWithoutExternalStorage() {
        // Without readable external storage, the activity still starts and passes the command line
        // through unchanged.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        assertEquals("-a", startEngine("Pixel 6", "-a"));
    }

    private static void writeList(String name, String content) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Files.write(new File(context.getExternalFilesDir(""), name).toPath(), content.getBytes("UTF-8"));
    }

    /** Starts the game's activity on a device of the given model; returns the engine's command line. */
    private static String startEngine(String model, String cmdLine) {
        ShadowBuild.setModel(model);
        // The unity extra carries the command line the engine starts from.
        Robolectric.buildActivity(AndroidPlugin.class, new Intent().putExtra("unity", cmdLine)).setup();
        String prefix = "engine command line: ";
        return ShadowLog.getLogsForTag("UnityPlayer").stream().filter(item -> item.msg.startsWith(prefix))
                .findFirst().get().msg.substring(prefix.length());
    }
}
