/*
 * Performs one blocking HTTP exchange for a NetRequest and returns the response body decoded as
 * UTF-8. For a GET, the params are URL-encoded into the query string; for any other method, a
 * non-empty body is written as UTF-8 and the params are not sent. A status other than 200, or any
 * exception, yields null after a warning log, and once a connection is opened, the finally block
 * disconnects it on every path.
 */
package com.netease.httpdns.net;

import com.netease.httpdns.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends NetRequests over HttpURLConnection.
 */
public class NetProxy {
    private static final String TAG = "NetProxy";
    private static final NetProxy sInstance = new NetProxy();

    public static NetProxy getInstance() {
        return sInstance;
    }

    /**
     * Returns the answer's body, or null after logging why there is none.
     */
    public String sendRequest(NetRequest request) {
        HttpURLConnection connection = null;
        try {
            String url = request.getmUrl();
            boolean isGet = "GET".equalsIgnoreCase(request.getmMethod());
            if (isGet && request.getmParams() != null && !request.getmParams().isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + encode(request.getmParams());
            }
            LogUtil.i(TAG, "NetProxy [sendRequest] " + request.getmMethod() + " " + url);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(request.getmMethod());
            // One value bounds both connecting and each read of the response.
            connection.setConnectTimeout(request.getmTimeout());
            connection.setReadTimeout(request.getmTimeout());
            if (request.getmHeaders() != null) {
                for (Map.Entry<String, Object> header : request.getmHeaders().entrySet()) {
                    // Values are stringified, so a null header value is sent as the text null.
                    connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
                }
            }
            // setDoOutput must come before getOutputStream; a GET or an empty body writes nothing.
            if (!isGet && request.getmBody() != null && !request.getmBody().isEmpty()) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getmBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Any other status, including other 2xx codes, gives null.
            if (code != HttpURLConnection.HTTP_OK) {
                LogUtil.w(TAG, "NetProxy [sendRequest] failed, code=" + code);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "NetProxy [sendRequest] failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Joins key=value pairs with &, each side URL-encoded, so {domain=a b} gives domain=a+b; the
     * pair order follows the map's iteration.
     */
    private static String encode(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        return query.toString();
    }
}
