package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Unity engine's activity, which is not part of this project: it registers itself
 * as UnityPlayer.currentActivity and logs the command line the engine would start with, taken from
 * the intent's string extra "unity" and passed through updateUnityCommandLineArguments.
 */
public class UnityPlayerActivity extends Activity {
    private static final String TAG = "UnityPlayer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        Log.i(TAG, "engine command line: " + cmdLine);
    }

    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }
}
