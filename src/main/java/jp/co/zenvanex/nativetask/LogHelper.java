/*
 * Writes debug messages under the NativeTask tag only while isDebug is set, which defaults to
 * false.
 */
package jp.co.zenvanex.nativetask;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "NativeTask";

    public static boolean isDebug;

    public static void log(String message) {
        if (isDebug) {
            Log.d(TAG, message);
        }
    }
}
