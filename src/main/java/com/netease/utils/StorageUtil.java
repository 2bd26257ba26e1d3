/*
 * Handles files in the app's external files directory and checks free space on a given path. Each
 * app-directory method resolves fileName against getExternalFilesDir(null), so the name may
 * include subdirectories. Reads and writes report failure as null or false instead of throwing,
 * and delete only logs its outcome. Free space is read through StatFs, using the long-based
 * getters when the SDK level allows.
 */
package com.netease.utils;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class StorageUtil {
    /**
     * 判断sdcard上的空间是否足够
     */
    public static boolean canStore(String sdcard, long size) {
        // The comparison is strict, so free space exactly equal to size returns false.
        return getFreeSpaceSize(sdcard) > size;
    }

    /**
     * 获取sdcard的剩余空间大小
     */
    public static long getFreeSpaceSize(String d) {
        File f = new File(d);
        // A path that is not a directory, whether a file or a path that does not exist, is
        // measured through its parent, e.g. "/sdcard/a.txt" is measured as "/sdcard".
        if (!f.isDirectory()) {
            f = f.getParentFile();
        }
        StatFs sf = new StatFs(f.getPath());
        long blockSize;
        long blockCount;
        // From API 18 the long getters are used, which avoid int limits on large volumes. Older
        // devices fall back to the int versions.
        if(StorageUtil.isVersionOrGreaterThan(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            blockSize = sf.getBlockSizeLong();
            blockCount = sf.getAvailableBlocksLong();
        }
        else {
            blockSize = sf.getBlockSize();
            blockCount = sf.getAvailableBlocks();
        }
        // Free bytes are available blocks times block size, e.g. 1000 blocks × 4096 bytes =
        // 4,096,000 bytes.
        return blockCount * blockSize;
    }

    private static boolean isVersionOrGreaterThan(int versionCode) {
        return Build.VERSION.SDK_INT >= versionCode;
    }

    //获取app目录下的文件完整路径， fileName可带目录, 例如abcd 或 abcd/qq.db
    public static String GetAppDirFileName(Context context, String fileName) {
        File f = new File(context.getExternalFilesDir(null), fileName);
        return f.getAbsolutePath();
    }

    //写文件到app目录下
    public static boolean writeToAppDir(Context context, String fileName, String content, boolean append){
        File f = new File(context.getExternalFilesDir(null), fileName);
        // With append true, content is added to the end of the file; with false, the file is
        // replaced. Missing parent directories are not created, so the writer throws an
        // IOException and the method returns false.
        try(FileWriter fw = new FileWriter(f,append)){
            fw.write(content);
        } catch (IOException e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //从app目录读文件
    public static String readFromAppDir(Context context, String fileName){
        File f = new File(context.getExternalFilesDir(null), fileName);
        if(!f.exists()){
            return null;
        }
        try(BufferedReader br = new BufferedReader(new FileReader(f))){
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line breaks, so lines are joined with no separator, e.g. a file
            // containing "a\nb" reads back as "ab".
            while ((line = br.readLine()) != null){
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e){
            e.printStackTrace();
            return null;
        }
    }

    //文件是否存在
    public static boolean IsExistFromAppDir(Context context, String fileName) {
        File f = new File(context.getExternalFilesDir(null), fileName);
        return f.exists();
    }

    // 删除app目录下的文件
    public static void DeleteFromAppDir(Context context, String fileName) {
        File f = new File(context.getExternalFilesDir(null), fileName);
        // delete also returns false for a file that does not exist. The result is only logged and
        // is not returned to the caller.
        boolean isDeleted = f.delete();
        if (isDeleted) {
            Log.d("FileDelete", "文件删除成功");
        } else {
            Log.e("FileDelete", "文件删除失败");
        }
    }
}
