/*
 * Decides once at startup whether Unity should be forced onto OpenGL ES, based on the device
 * model. Init builds a lowercase, de-duplicated list from the bundled vulkan_blacklist.txt asset,
 * then from a vulkan_blacklist.txt in the app's external files directory, then removes any entries
 * that overlap lines of vulkan_whitelist.txt in that same directory. If Build.MODEL occurs in any
 * remaining entry, apiOverride becomes OVERRIDE_GLES. updateUnityCommandLineArguments reads that
 * field, so it has to be called after Init; called earlier, it returns the command line unchanged.
 */
package com.netease.ntunisdk.unisdk4UnityPlugin;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ModifyGraphicsDevice {
    private static final String TAG = "ModifyGraphicsDevice";

    private static final int OVERRIDE_NONE = 0;
    private static final int OVERRIDE_GLES = 1;
    private static final int OVERRIDE_VULKAN = 2;
    /**
     * Written only by Init and read only by updateUnityCommandLineArguments.
     */
    private int apiOverride = OVERRIDE_NONE;

    public void Init(Activity activity)
    {
        // Wall-clock time covers all the file reading, and it is printed to standard output rather
        // than to Log.
        long startTime = System.currentTimeMillis();
        apiOverride = isDeviceModelInVKQ(activity) ? OVERRIDE_GLES : OVERRIDE_NONE;
        long elapsedTime = System.currentTimeMillis() - startTime;
        System.out.println("ModifyGraphicsDevice time: " + elapsedTime + "(ms)");
    }
    private boolean isDeviceModelInVKQ(Activity activity)
    {
        // DeviceValue is only logged; matching uses ModelValue alone.
        String DeviceValue = Build.DEVICE.toLowerCase();
        String ModelValue = Build.MODEL.toLowerCase();
        Log.i( TAG, "device: " + DeviceValue);
        Log.i( TAG, "model: " + ModelValue);

        List<String> listArray = readStringsFromFile(activity);
        for(String str: listArray)
        {
            // A match means an entry contains the model, not that it equals the model: entry
            // "sm-x100 pro" matches model "sm-x100". If Build.MODEL is empty, any non-empty list
            // matches.
            if(str.contains(ModelValue)) {
                Log.i(TAG, "find device model in vkq: " + ModelValue);
                return true;
            }
        }
        return false;
    }

    /**
     * The whitelist is read last so that it can remove entries taken from both blacklist sources.
     */
    private List<String> readStringsFromFile(Activity activity) {
        List<String> stringList = new ArrayList<>();

        readStreamingAssets(activity,stringList);
        readPersistentDataPath_Black(activity,stringList);
        readPersistentDataPath_White(activity,stringList);
        return stringList;
    }

    private void readStreamingAssets(Activity activity,List<String> list)
    {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            AssetManager assetManager = activity.getAssets();
            // If the asset is missing, open throws an IOException, which is logged, and the list
            // is left unchanged.
            inputStream = assetManager.open("vulkan_blacklist.txt");
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                String value = line.trim();
                if (!value.isEmpty())
                {
                    value = value.toLowerCase();
                    if(!list.contains(value)) {
                        list.add(value);
				    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "error readStreamingAssets!!!!:" + e);
        } finally {
            try {
                // The reader is closed first, and then the stream it wraps.
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "error readStreamingAssets!!!!:" + e);
            }
        }
    }
    private void readPersistentDataPath_Black(Activity activity,List<String> list) {
        // getExternalFilesDir returns null when that storage is unavailable, and then this source
        // is skipped.
        File externalFilesDir = activity.getExternalFilesDir("");
        if (externalFilesDir == null)
            return;
        String VKQPath = externalFilesDir.getAbsolutePath() + "/vulkan_blacklist.txt";
        Log.i( TAG, "VKQPath: " + VKQPath);
        File VKQFile = new File(VKQPath);
        Log.i( TAG, VKQFile.exists() ? "VKQFile exists" : "VKQFile not exists");
        if (!VKQFile.exists())
            return;

        try {
            // Files and Paths need API 26, so on older devices an existing file is silently
            // ignored.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                return;

            List<String> lines = Files.readAllLines(Paths.get(VKQPath));
            for (String line : lines) {
                String value = line.trim();
                if (value.isEmpty())
                    continue;

                value = value.toLowerCase();
                if(!list.contains(value)) {
                    list.add(value);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "error readPersistentDataPath_Black!!!!:" + e);
        }
    }
    /**
     * Whitelist lines are never added to the list; they only take out blacklist entries.
     */
    private void readPersistentDataPath_White(Activity activity,List<String> list) {
        File externalFilesDir = activity.getExternalFilesDir("");
        if (externalFilesDir == null)
            return;
        String VKQPath = externalFilesDir.getAbsolutePath() + "/vulkan_whitelist.txt";
        Log.i( TAG, "VKQPath: " + VKQPath);
        File VKQFile = new File(VKQPath);
        Log.i( TAG, VKQFile.exists() ? "VKQFile exists" : "VKQFile not exists");
        if (!VKQFile.exists())
            return;

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                return;

            List<String> lines = Files.readAllLines(Paths.get(VKQPath));
            for (String line : lines) {
                String value = line.trim();
                if (value.isEmpty())
                    continue;

                value = value.toLowerCase();
                // drop blacklist entries that overlap a whitelist entry
                for(int i = list.size() - 1;i >= 0;i--) {
                    String str = list.get(i).toLowerCase();
                    // Overlap is checked in both directions: whitelist "sm-x1" removes entry
                    // "sm-x100", and whitelist "sm-x100 pro" removes entry "sm-x100".
                    if(str.contains(value) || value.contains(str)) {
                        list.remove(i);
                    }
                }

            }
        } catch (IOException e) {
            Log.e(TAG, "error readPersistentDataPath_White!!!!:" + e);
        }
    }

    /**
     * Returns cmdline with one force flag appended according to apiOverride, or returns it
     * unchanged when no override is set.
     */
    public String updateUnityCommandLineArguments(String cmdline) {
        if(apiOverride == OVERRIDE_VULKAN)
        {
            Log.i( TAG, "Passing -force-vulkan");
            return appendCommandLineArgument(cmdline, "-force-vulkan");
        }
        else if(apiOverride == OVERRIDE_GLES)
        {
            Log.i( TAG, "Passing -force-gles");
            return appendCommandLineArgument(cmdline, "-force-gles");
        }

        Log.i( TAG, "No override passed");
        return cmdline;
    }

    private String appendCommandLineArgument(String cmdline, String arg) {
        if (arg == null || arg.isEmpty())
        {
            return cmdline;
        }

        // A null or empty command line gives the bare flag, while "-a" with "-force-gles" gives
        // "-a -force-gles".
        if (cmdline == null || cmdline.isEmpty())
        {
            return arg;
        }

        return cmdline + " " + arg;
    }
}
