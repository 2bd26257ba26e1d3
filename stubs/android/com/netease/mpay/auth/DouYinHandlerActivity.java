package com.netease.mpay.auth;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the sign-in SDK's Douyin callback activity, which this project does not have: it
 * logs the intent the Douyin client sent and finishes. No sign-in is done.
 */
public class DouYinHandlerActivity extends Activity {
    private static final String TAG = "DouYinHandlerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "Douyin callback: " + getIntent() + " extras=" + getIntent().getExtras());
        finish();
    }
}
