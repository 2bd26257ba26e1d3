/*
 * Receives a code from HttpDNSProxy's CODE_ constants together with the result JSON.
 */
package com.netease.httpdns;

import org.json.JSONObject;

public interface HttpDnsCallBack {
    void onResult(int code, JSONObject result);
}
