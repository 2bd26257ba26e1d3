/*
 * Checks that NotificationUtils.isNotificationEnabled follows the NotificationManager's setting.
 * It gives true under Robolectric's default and false once the shadow turns notifications off.
 */
package com.netease.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import com.netease.ntunisdk.unisdk4UnityPlugin.AndroidPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilsTest {

    @Test
    public void notificationsFollowTheUsersSetting() {
        // Built first because the helper takes no context. The notification service is also
        // fetched from this activity.
        AndroidPlugin plugin = Robolectric.buildActivity(AndroidPlugin.class).setup().get();
        assertTrue(NotificationUtils.isNotificationEnabled());
        Shadows.shadowOf((NotificationManager) plugin.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        assertFalse(NotificationUtils.isNotificationEnabled());
    }
}
