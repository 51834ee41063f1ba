/*
 * Stands in for the three HTTP backends the app and its SDK call: the app's own backend behind
 * app.network.CloudApi (CloudBackend), the SaaS web API behind
 * com.lanviza.ishome.http.hm.SaasService (SaasWeb) and the PaaS device API behind
 * com.hm.pass.net.PaasService (PaasApi). One HTTP server (the JDK's) on 127.0.0.1 on a
 * free port serves all three; their paths do not overlap. Accounts, groups, tokens and cameras are
 * the CameraPlatform's, read at each request, so the web side and the platform agree.
 *
 * One server runs per test class loader (Robolectric sandbox) for as long as it lives, so the app's
 * static singletons that copied its address stay right; BackendsRule clears its state
 * around each test.
 */
package com.lanviza.ishome.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WebBackend {

    /** One request as the parts see it. */
    static final class Request {
        final String method;
        /** The path with repeated slashes folded ("//GMModule" from a base ending in "/"). */
        final String path;
        final Map<String, String> query;
        final String body;
        private final Map<String, String> headers;

        Request(String method, String path, Map<String, String> query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        String header(String name) {
            String value = headers.get(name.toLowerCase());
            return value == null ? "" : value;
        }

        /** The body as a JSON object; an empty object when it is none. */
        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(body);
                return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
    }

    /** What a part answers: an HTTP status and a JSON body. */
    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply json(JsonElement body) {
            return new Reply(200, body.toString());
        }
    }

    interface Part {
        /** The reply, or null when the path is not this part's. */
        Reply handle(Request request);
    }

    private static WebBackend instance;

    private final HttpServer server;
    private final String url;
    private volatile CloudBackend cloud;
    private volatile SaasWeb saas;
    private volatile PaasApi paas;
    private final List<String> requestLog = new ArrayList<>();

    private WebBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "web-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop(0)));
        clear();
    }

    /** The running server of this class loader, started on first use. */
    public static synchronized WebBackend start() {
        if (instance == null) {
            try {
                instance = new WebBackend();
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the web backend stand-in", e);
            }
        }
        return instance;
    }

    /** Base address, ending in "/": "http://127.0.0.1:PORT/". */
    public String url() {
        return url;
    }

    public CloudBackend cloud() {
        return cloud;
    }

    public SaasWeb saas() {
        return saas;
    }

    public PaasApi paas() {
        return paas;
    }

    /** "METHOD /path" of every request since the last clear, for a test's failure message. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    /** Forgets everything the three backends were told. */
    public synchronized void clear() {
        cloud = new CloudBackend();
        saas = new SaasWeb(this);
        paas = new PaasApi();
        requestLog.clear();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath == null ? "/" : rawPath, "UTF-8").replaceAll("/{2,}", "/");
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
                }
            }
            Request request = new Request(exchange.getRequestMethod(), path,
                    query(exchange.getRequestURI().getRawQuery()), read(exchange.getRequestBody()), headers);
            synchronized (this) {
                requestLog.add(request.method + " " + path);
            }
            Reply reply = paas.handle(request);
            if (reply == null) {
                reply = saas.handle(request);
            }
            if (reply == null) {
                reply = cloud.handle(request);
            }
            if (reply == null) {
                reply = new Reply(404, "{\"code\":404,\"message\":\"no such path\"}");
            }
            send(exchange, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, new Reply(500, "{\"code\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}"));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    // ------------------------------------------------------------------ JSON reading helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject o, String key, int fallback) {
        try {
            String s = str(o, key);
            return s.isEmpty() ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long number(JsonObject o, String key, long fallback) {
        try {
            String s = str(o, key);
            return s.isEmpty() ? fallback : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item != null && !item.isJsonNull()) {
                    list.add(item.getAsString());
                }
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ the platform's accounts

    /** The platform account whose user token this is, or null (tokens end at logout). */
    static CameraPlatform.Account accountByUserToken(CameraPlatform platform, String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (CameraPlatform.Account a : platform.users.values()) {
            if (token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    /** The platform account holding this PaaS token, or null. */
    static CameraPlatform.Account accountByPaasToken(CameraPlatform platform, String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (CameraPlatform.Account a : platform.users.values()) {
            if (token.equals(a.paasToken)) {
                return a;
            }
        }
        return null;
    }
}
