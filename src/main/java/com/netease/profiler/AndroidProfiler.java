/*
 * Reports native heap and process PSS memory figures from Android's Debug API, and each public
 * getter returns -1 when its query throws. It also finds the Unity player's current activity by
 * reflection and caches it in a field. The getters are independent and need no call order.
 */
package com.netease.profiler;

import android.app.Activity;
import android.os.Debug;

import java.lang.reflect.Field;

public class AndroidProfiler {
    private Activity _unityActivity;

    Activity getActivity() {
        if (_unityActivity == null) {
            Class classtype = null;
            try {
                classtype = Class.forName("com.unity3d.player.UnityPlayer");
                Field activity = classtype.getDeclaredField("currentActivity");
                // The field is static, so the object argument is ignored; if any lookup fails, the
                // cache stays null and the next call tries again.
                _unityActivity = (Activity) activity.get(classtype);
            } catch (ClassNotFoundException e) {
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        }

        return _unityActivity;
    }

    public long GetTotalNativeSize() {
        // The -1 default lets callers tell a failed query from a real size.
        long siz = -1;
        try {
            siz = Debug.getNativeHeapSize();
        } catch (Exception e) {
        }
        return siz;
    }

    public long GetAllocNativeSize() {
        long siz = -1;
        try {
            siz = Debug.getNativeHeapAllocatedSize();
        } catch (Exception e) {
        }
        return siz;
    }

    public long GetFreeNativeSize() {
        long siz = -1;
        try {
            siz = Debug.getNativeHeapFreeSize();
        } catch (Exception e) {
        }
        return siz;
    }

    public long GetPSSMemorySize() {
        long siz = -1;
        try {
            Debug.MemoryInfo mi = new Debug.MemoryInfo();
            Debug.getMemoryInfo(mi);
            // Summed across all memory categories, and reported in kilobytes, unlike the heap
            // getters, which report bytes.
            siz = mi.getTotalPss();
        } catch (Exception e) {
        }
        return siz;
    }
}
