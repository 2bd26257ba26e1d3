package com.netease.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.netease.ntunisdk.unisdk4UnityPlugin.AndroidPlugin;

public class NotificationUtils {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";


    /**
     * Reports whether the user allows this app's notifications in the system settings. Returns false
     * if the check throws.
     */
    public static boolean isNotificationEnabled() {
        Context context = AndroidPlugin.Instance().getApplicationContext();
        boolean enabled = false;
        try {
            enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return enabled;
    }

}
