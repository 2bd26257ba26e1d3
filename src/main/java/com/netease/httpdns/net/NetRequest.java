package com.netease.httpdns.net;

import java.util.Map;

/**
 * One HTTP request for NetProxy: url, body, method, headers and params. For a GET the params go
 * into the query.
 */
public class NetRequest {
    private String mUrl;
    private String mBody;
    private String mMethod;
    private Map<String, Object> mHeaders;
    private Map<String, Object> mParams;
    /** Connect and read timeout in milliseconds; 0 waits without end. */
    private int mTimeout = 0;

    public NetRequest(String url, String body, String method, Map<String, Object> headers, Map<String, Object> params) {
        mUrl = url;
        mBody = body;
        mMethod = method;
        mHeaders = headers;
        mParams = params;
    }

    public String getmUrl() {
        return mUrl;
    }

    public String getmBody() {
        return mBody;
    }

    public String getmMethod() {
        return mMethod;
    }

    public Map<String, Object> getmHeaders() {
        return mHeaders;
    }

    public Map<String, Object> getmParams() {
        return mParams;
    }

    public void setmParams(Map<String, Object> params) {
        mParams = params;
    }

    public int getmTimeout() {
        return mTimeout;
    }

    public void setmTimeout(int timeout) {
        mTimeout = timeout;
    }
}
