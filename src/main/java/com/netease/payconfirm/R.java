package com.netease.payconfirm;

public final class R {

    public static final class string {
        public static final int netease_push_manage__cancel = 2131624502;
        public static final int netease_push_manage__ok = 2131624503;
        public static final int netease_push_manage__please_confirm_with_correct_client = 2131624504;
        public static final int netease_push_manage__server_error = 2131624505;

        private string() {
        }
    }

    private R() {
    }
}
