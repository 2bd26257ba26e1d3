package com.netease.httpdns;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The answers kept until their TTL ends, and the lookups in flight. Both are guarded by the lock
 * of the result map.
 */
public class Filter {
    private static final Filter sInstance = new Filter();

    private final Map<String, Result> mResultMap = Collections.synchronizedMap(new HashMap<String, Result>());
    private final Map<String, Call> mCallMap = new HashMap<String, Call>();

    public static Filter getInstance() {
        return sInstance;
    }

    public Map<String, Result> getmResultMap() {
        return mResultMap;
    }

    public Map<String, Call> getmCallMap() {
        return mCallMap;
    }
}
