package com.netease.xyqcbg;

public final class R {
    public static final class string {
        public static final int ngpush_vivo_appid = 0x7f0e050c;
        public static final int ngpush_vivo_appkey = 0x7f0e050d;
    }
}
