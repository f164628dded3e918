// Host stand-in: the backend the SDK talks to (REST API, gateway and the module services), as one
// small HTTP server on 127.0.0.1 that keeps its data in memory and answers from what it holds and
// what it is sent, in the response shapes the SDK parses.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubBackend {

    /** One request as a handler sees it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> vars = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final String body;
        /** the member whose access token came with the request, or null */
        public String memberId;

        Call(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonObject.class);
        }

        public String field(String name) {
            JsonObject json = json();
            return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
        }
    }

    /** What a handler answers: an HTTP status and a body that is written as JSON (a String as HTML, bytes as a JPEG picture). */
    public static class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Handler {
        /** Returns a Reply, or any other object, which is sent as JSON with status 200. */
        Object handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean needsToken;
        final Handler handler;

        Route(String method, String path, boolean needsToken, Handler handler) {
            this.method = method;
            this.needsToken = needsToken;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    public static final Gson GSON = new Gson();
    private static StubBackend sInstance;

    private final HttpServer server;
    private final List<Route> routes = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger sequence = new AtomicInteger(1000);
    /** access token and refresh token to member id */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** every request seen, "METHOD /path", for tests that check what was sent */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** The one backend of this process, started on first use. */
    public static synchronized StubBackend get() {
        if (sInstance == null) {
            try {
                sInstance = new StubBackend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sInstance;
    }

    private StubBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        RestApi.install(this);
        DoorOpeningApi.install(this);
        TalkApi.install(this);
        OpenDoorApi.install(this);
        FaceApi.install(this);
        VisitorApi.install(this);
        VideoApi.install(this);
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String nextId(String prefix) {
        return prefix + sequence.incrementAndGet();
    }

    /** Adds an endpoint; {name} in the path matches one segment. */
    public void on(String method, String path, Handler handler) {
        routes.add(0, new Route(method, path, false, handler));
    }

    /** Adds an endpoint that answers 403 unless the request carries a current access token. */
    public void onAuthed(String method, String path, Handler handler) {
        routes.add(0, new Route(method, path, true, handler));
    }

    /** Signs a member in: new tokens, in the shape of the auth replies. */
    public Map<String, Object> issueTokens(String memberId) {
        String access = nextId("at-");
        String refresh = nextId("rt-");
        accessTokens.put(access, memberId);
        refreshTokens.put(refresh, memberId);
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("access_token", access);
        auth.put("refresh_token", refresh);
        auth.put("expire_in", 7200);
        auth.put("member_id", memberId);
        return auth;
    }

    /** Ends every access token, as their expiry would; refresh tokens stay good. */
    public void expireAccessTokens() {
        accessTokens.clear();
    }

    /** Ends every token, refresh tokens too. */
    public void revokeTokens() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** Exchanges a refresh token for new tokens, or null for an unknown one. */
    Map<String, Object> refresh(String refreshToken) {
        String memberId = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        return memberId == null ? null : issueTokens(memberId);
    }

    public String memberOf(String accessToken) {
        return accessToken == null ? null : accessTokens.get(accessToken);
    }

    /** The error body of the REST API: {"error":{"msg":..,"code":..}}. */
    public static Reply error(int status, int code, String msg) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("msg", msg);
        error.put("code", code);
        return new Reply(status, Collections.singletonMap("error", error));
    }

    /** The module services' envelope: {"code":..,"msg":..,"data":..}. */
    public static Map<String, Object> dto(String code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }

    public static Map<String, Object> ok(Object data) {
        return dto("200", "success", data);
    }

    /** The third-party services' envelope: {"status":..,"msg":..,"data":..}. */
    public static Map<String, Object> status(int status, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static <T> T parse(String json, TypeToken<T> type) {
        return GSON.fromJson(json, type.getType());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        byte[] in = readAll(exchange);
        Call call = new Call(exchange.getRequestMethod(), path, new String(in, StandardCharsets.UTF_8));
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                call.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        requests.add(call.method + " " + path);
        Reply reply = error(404, 404, "no such endpoint: " + call.method + " " + path);
        synchronized (routes) {
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equals(call.method) || !m.matches()) {
                    continue;
                }
                for (int i = 0; i < route.names.size(); i++) {
                    call.vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                }
                call.memberId = memberOf(call.headers.get("access-token"));
                if (route.needsToken && call.memberId == null) {
                    reply = error(403, 4031003, "token expired");
                } else {
                    reply = answer(route.handler, call);
                }
                break;
            }
        }
        byte[] out = reply.body instanceof byte[] ? (byte[]) reply.body
                : (reply.body instanceof String ? (String) reply.body : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.body instanceof byte[] ? "image/jpeg"
                : reply.body instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Reply answer(Handler handler, Call call) {
        try {
            Object result = handler.handle(call);
            return result instanceof Reply ? (Reply) result : new Reply(200, result);
        } catch (Exception e) {
            return error(500, 500, String.valueOf(e));
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = exchange.getRequestBody().read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }
}
