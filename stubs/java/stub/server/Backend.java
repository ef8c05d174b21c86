package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had: one small HTTP server on loopback, with its
 * data in memory (Store, seeded from stubs/resources/seed.json). Each part of the app registers its endpoints
 * in its own *Routes file (one line each in registerRoutes). Paths are matched after the server
 * prefix the app's base URL carries ("release/edu-server/", "test/edu-server/"...) is dropped.
 * Replies use the app's envelope {"ret":200,"msg":..,"data":..,"total":..}.
 *
 * Start it from a shell: java -cp target/classes:<deps> stub.server.Backend [port]
 * The app is pointed at it by the system property "edu.server" (ServerEnvironment.toLocal).
 */
public class Backend {
    public static final String PROPERTY = "edu.server";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Handles one request; returns what goes into "data", a Reply, or null. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A full reply: HTTP status, envelope or raw JSON body, extra headers. */
    public static class Reply {
        public int status = 200;
        public JsonElement body;
        /** A file sent as it is (a download), in place of the JSON body. */
        public byte[] bytes;
        public final Map<String, String> headers = new HashMap<>();

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** An error the route wants the app to see as {"ret":ret,"msg":msg}. */
    public static class Fail extends RuntimeException {
        public final int ret;

        public Fail(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] rawBody;
        /** The file parts of a multipart body: field name to file name and bytes. */
        public final Map<String, Map.Entry<String, byte[]>> files = new HashMap<>();
        /** Every part of a multipart body in order: name, file name (null for a text part), bytes. */
        public final List<Map.Entry<String[], byte[]>> parts = new ArrayList<>();
        public final Store store;

        Req(String method, String path, byte[] body, Store store) {
            this.method = method;
            this.path = path;
            this.rawBody = body;
            this.store = store;
        }

        public String bodyText() {
            return new String(rawBody, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (empty when there is none or it is a form). */
        public JsonObject json() {
            String text = bodyText().trim();
            if (text.startsWith("{")) {
                return JsonParser.parseString(text).getAsJsonObject();
            }
            return new JsonObject();
        }

        public JsonElement jsonElement() {
            String text = bodyText().trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }

        /** A path parameter, then a query or form parameter, then a field of a JSON body. */
        public String get(String name) {
            if (params.containsKey(name)) return params.get(name);
            if (query.containsKey(name)) return query.get(name);
            JsonObject o = json();
            return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
        }

        /** A whole address on this server, as the request reached it (its Host header). */
        public String url(String path) {
            return "http://" + headers.get("host") + "/" + path;
        }

        public int getInt(String name, int def) {
            String v = get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** The signed-in user named by the Bearer token, or a 401 reply. */
        public JsonObject user() {
            String auth = headers.get("authorization");
            String token = auth == null ? null : auth.replaceFirst("^Bearer ", "");
            JsonObject user = store.userByToken(token);
            if (user == null) throw new Fail(-401, "unauthorized");
            return user;
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int params;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+", "").split("/");
            this.handler = handler;
            int n = 0;
            for (String p : parts) if (p.startsWith("{")) n++;
            this.params = n;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public Backend(Store store) {
        this.store = store;
        registerRoutes();
    }

    /** One line per *Routes file. */
    private void registerRoutes() {
        MainRoutes.register(this);
        FormsRoutes.register(this);
        PatrolRoutes.register(this);
        DriveRoutes.register(this);
        SchoolRoutes.register(this);
        SchoolExtraRoutes.register(this);
        ShiftRoutes.register(this);
        ChatRoutes.register(this);
    }

    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and points the app at it. */
    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.setProperty(PROPERTY, url());
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base address of this server, e.g. http://127.0.0.1:8090 */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The app's base URLs carry a server prefix ending in "edu-server/": requests are routed without it. */
    static String routePath(String path) {
        int ix = path.indexOf("edu-server/");
        return ix >= 0 ? path.substring(ix + "edu-server/".length()) : path.replaceAll("^/+", "");
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = routePath(ex.getRequestURI().getPath());
            Req req = new Req(ex.getRequestMethod(), path, readAll(ex.getRequestBody()), store);
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            parseQuery(ex.getRequestURI().getRawQuery(), req.query);
            String type = req.headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(req.bodyText(), req.query);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(req, type);
            }
            reply = dispatch(req, path.split("/"));
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(500, e.toString(), null);
            reply.status = 500;
        }
        byte[] out = reply.bytes != null ? reply.bytes : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.bytes != null ? "application/octet-stream" : "application/json; charset=utf-8");
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(Req req, String[] path) throws Exception {
        // A route naming the path's segments outright wins over one taking them as parameters
        // ("api/leaves/my-approval" over "api/leaves/{id}"), whichever registered first.
        List<Route> byFit = new ArrayList<>(routes);
        byFit.sort(java.util.Comparator.comparingInt(r -> r.params));
        for (Route route : byFit) {
            Map<String, String> params = route.match(req.method, path);
            if (params == null) continue;
            req.params.putAll(params);
            try {
                Object result = route.handler.handle(req);
                return result instanceof Reply ? (Reply) result : envelope(200, "ok", result);
            } catch (Fail f) {
                Reply r = envelope(f.ret, f.getMessage(), null);
                if (f.ret == -401) r.status = 401;
                return r;
            }
        }
        Reply r = envelope(404, "no route " + req.method + " " + req.path, null);
        r.status = 404;
        return r;
    }

    /** The app's envelope; "total" is the size of a list. */
    public static Reply envelope(int ret, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        JsonElement d = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        o.add("data", d);
        o.addProperty("total", d.isJsonArray() ? d.getAsJsonArray().size() : 0);
        Reply r = new Reply();
        r.body = o;
        return r;
    }

    /** A body sent as it is, outside the envelope (WeChat's API). */
    public static Reply raw(Object body) {
        Reply r = new Reply();
        r.body = body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body);
        return r;
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go into the parameters, file parts (with a filename) into req.files; all, in order, into req.parts. */
    private static void parseMultipart(Req req, String type) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String body = new String(req.rawBody, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            boolean isFile = file.find();
            req.parts.add(new java.util.AbstractMap.SimpleEntry<>(new String[] {name.group(1), isFile ? file.group(1) : null}, bytes));
            if (isFile) {
                req.files.put(name.group(1), new java.util.AbstractMap.SimpleEntry<>(file.group(1), bytes));
            } else {
                req.query.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Backend backend = new Backend(Store.seeded()).start(port);
        System.out.println("backend stand-in on " + backend.url());
    }
}
