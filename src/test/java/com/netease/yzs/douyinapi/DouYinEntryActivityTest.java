/*
 * Launches the entry activity with a view intent carrying an integer params-type extra. It expects
 * the activity to be finishing as soon as create through resume have run.
 */
package com.netease.yzs.douyinapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DouYinEntryActivityTest {

    @Test
    public void callbackIntentIsTakenAndActivityFinishes() {
        Intent callback = new Intent(Intent.ACTION_VIEW).putExtra("_bytedance_params_type", 2);
        DouYinEntryActivity activity = Robolectric.buildActivity(DouYinEntryActivity.class, callback).setup().get();
        assertTrue(activity.isFinishing());
    }
}
