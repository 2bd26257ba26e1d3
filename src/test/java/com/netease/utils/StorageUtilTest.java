/*
 * Covers StorageUtil's app-dir file helpers and its free-space check. The activity built in each
 * test serves as the Context, and ShadowStatFs supplies the disk figures.
 */
package com.netease.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netease.ntunisdk.unisdk4UnityPlugin.AndroidPlugin;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {

    @Test
    public void filesInTheAppDirAreWrittenAppendedReadAndDeleted() {
        Context context = Robolectric.buildActivity(AndroidPlugin.class).setup().get();
        // false overwrites and true appends, so the two writes leave "onetwo".
        assertTrue(StorageUtil.writeToAppDir(context, "save.txt", "one", false));
        assertTrue(StorageUtil.writeToAppDir(context, "save.txt", "two", true));
        assertEquals("onetwo", StorageUtil.readFromAppDir(context, "save.txt"));
        assertTrue(StorageUtil.IsExistFromAppDir(context, "save.txt"));
        StorageUtil.DeleteFromAppDir(context, "save.txt");
        assertFalse(StorageUtil.IsExistFromAppDir(context, "save.txt"));
        // A deleted file reads back as null rather than an empty string.
        assertNull(StorageUtil.readFromAppDir(context, "save.txt"));
        // A subdirectory that doesn't exist makes the write return false instead of being created.
        assertFalse(StorageUtil.writeToAppDir(context, "missing/save.txt", "one", false));
    }

    @Test
    public void canStoreOnlyWhatFitsInTheFreeSpace() {
        Context context = Robolectric.buildActivity(AndroidPlugin.class).setup().get();
        File dir = context.getExternalFilesDir(null);
        // ten free blocks of 4096 bytes
        ShadowStatFs.registerStats(dir, 100, 10, 10);
        String file = StorageUtil.GetAppDirFileName(context, "data.db");
        // 10 × 4096 = 40960 free bytes, so 40959 fits and exactly 40960 doesn't: canStore needs
        // more free space than the size asked for. The first call passes a file inside the dir and
        // the second the dir itself. Both are expected to see the registered stats.
        assertTrue(StorageUtil.canStore(file, 40959));
        assertFalse(StorageUtil.canStore(dir.getPath(), 40960));
    }
}
