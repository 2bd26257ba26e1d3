/*
 * A NetRequest subtype that adds nothing; Call builds one as a GET with an empty body for NetProxy
 * to send.
 */
package com.netease.httpdns.net;

import java.util.Map;

/**
 * A request to the HTTPDNS service.
 */
public class NetHttpdnsResquest extends NetRequest {

    public NetHttpdnsResquest(String url, String body, String method, Map<String, Object> headers, Map<String, Object> params) {
        super(url, body, method, headers, params);
    }
}
