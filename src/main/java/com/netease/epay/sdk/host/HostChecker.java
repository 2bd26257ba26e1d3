package com.netease.epay.sdk.host;

public class HostChecker {
    /**
     * The host app's targetSdkVersion, set by the caller.
     */
    public static int targetSdkVersion;
}
