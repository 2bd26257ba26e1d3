package com.netease.epay.sdk.base_pay.model;

public class PrepayInfo {
    /**
     * Whether mixed payment is chosen; PayData.resetData puts it back to true.
     */
    public static boolean selected = true;
}
