package com.netease.httpdns.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small working replacement for the HTTPDNS service, which this project can't reach: on
 * 127.0.0.1, GET /v2/?domain=NAME answers {"domain":NAME,"ips":[...],"ttl":T}, resolving NAME with
 * this machine's resolver; a name it can't resolve gives no ips.
 * Run: java stubs/server/HttpDnsServer.java [port, default 18053] [ttl seconds, default 600]
 */
public class HttpDnsServer {
    private final HttpServer server;
    private final int ttl;
    private final AtomicInteger requests = new AtomicInteger();

    public HttpDnsServer(int port, int ttl) throws IOException {
        this.ttl = ttl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v2/", this::handle);
        server.start();
    }

    public int requestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String domain = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("domain=")) {
                    domain = URLDecoder.decode(pair.substring("domain=".length()), StandardCharsets.UTF_8);
                }
            }
        }
        StringBuilder ips = new StringBuilder();
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                ips.append(ips.length() == 0 ? "" : ",").append('"').append(address.getHostAddress()).append('"');
            }
        } catch (UnknownHostException e) {
            // an unknown name gets no ips
        }
        String body = "{\"domain\":\"" + domain.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"ips\":[" + ips
                + "],\"ttl\":" + ttl + "}";
        System.out.println("HttpDnsServer " + exchange.getRequestURI() + " -> " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18053;
        int ttl = args.length > 1 ? Integer.parseInt(args[1]) : 600;
        new HttpDnsServer(port, ttl);
        System.out.println("HttpDnsServer on http://127.0.0.1:" + port + "/v2/, ttl " + ttl);
    }
}
