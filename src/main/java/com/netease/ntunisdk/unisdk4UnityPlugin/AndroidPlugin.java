package com.netease.ntunisdk.unisdk4UnityPlugin;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: the Unity engine's activity, with the graphics API chosen for this device
 * model before the engine reads its command line.
 */
public class AndroidPlugin extends UnityPlayerActivity {
    private static AndroidPlugin instance;

    private final ModifyGraphicsDevice modifyGraphicsDevice = new ModifyGraphicsDevice();

    public static AndroidPlugin Instance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        modifyGraphicsDevice.Init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return modifyGraphicsDevice.updateUnityCommandLineArguments(cmdLine);
    }
}
