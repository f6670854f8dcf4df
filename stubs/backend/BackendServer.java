/*
 * Replacement of the app's backend for tests (app.service.example, app.vendor.example, the file storage
 * and web page hosts), on 127.0.0.1 with the JDK's HttpServer.
 * Start: BackendServer.start(0) in a test, or `java -cp <classes>:<gson.jar> backend.BackendServer 18080`,
 * then System.setProperty("backend.url", server.url()).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Takes every request the app's HTTP replacement forwards (original path and query kept), reads the
 * parameters from the query, a form or multipart body, or the JSON envelope {pri_key, current_time,
 * params}, and hands them to {@link Routes}. Replies are the JSON of model/Response:
 * {"status":200,"message":"...","pageable":{...},"data":...}.
 */
public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Routes routes;

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.routes = new Routes(store);
        this.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a store seeded from seed.json. */
    public static BackendServer start(int port) {
        try {
            Store store = new Store();
            store.loadSeed();
            BackendServer server = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), store);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Start command: java backend.BackendServer [port]; runs until killed. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend.url=" + server.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) {
        Reply reply;
        Call call = null;
        try {
            call = read(ex);
            synchronized (store) {
                reply = routes.dispatch(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, "服务器错误: " + e);
        }
        try {
            write(ex, reply);
        } catch (IOException e) {
            System.err.println("[backend] reply failed for " + (call == null ? "?" : call.path) + ": " + e);
        } finally {
            ex.close();
        }
    }

    private static Call read(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        path = path == null ? "/" : path.trim();
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        Call call = new Call(ex.getRequestMethod(), path, headers);
        addForm(call.p, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = headers.getOrDefault("content-type", "");
        if (body.length == 0) {
            return call;
        }
        if (type.startsWith("multipart/")) {
            String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (Part part : multipart(body, boundary)) {
                if (part.fileName != null) {
                    call.files.add(part);
                } else {
                    call.p.addProperty(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addForm(call.p, new String(body, StandardCharsets.UTF_8));
        } else {
            addJson(call.p, new String(body, StandardCharsets.UTF_8));
        }
        return call;
    }

    /** A JSON body: the envelope's params (a JSON string or object) or the object itself. */
    private static void addJson(JsonObject into, String text) {
        JsonElement body;
        try {
            body = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            addForm(into, text);
            return;
        }
        if (!body.isJsonObject()) {
            return;
        }
        JsonObject o = body.getAsJsonObject();
        JsonElement params = o.get("params");
        if (params != null && params.isJsonPrimitive()) {
            try {
                params = JsonParser.parseString(params.getAsString());
            } catch (RuntimeException e) {
                // params that are no JSON stay a plain value
            }
        }
        JsonObject source = params != null && params.isJsonObject() ? params.getAsJsonObject() : o;
        for (Map.Entry<String, JsonElement> e : source.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
    }

    private static void addForm(JsonObject into, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!k.isEmpty()) {
                into.addProperty(k, v);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataEnd = Math.max(headerEnd + 4, next - 2);
            part.bytes = java.util.Arrays.copyOfRange(body, headerEnd + 4, dataEnd);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void write(HttpExchange ex, Reply reply) throws IOException {
        byte[] bytes;
        String type;
        if (reply.raw != null) {
            bytes = reply.raw;
            type = reply.contentType;
        } else {
            JsonObject json = new JsonObject();
            json.addProperty("status", reply.status);
            json.addProperty("message", reply.message);
            if (reply.pageable != null) {
                json.add("pageable", reply.pageable);
            }
            if (reply.data != null) {
                json.add("data", reply.data);
            }
            bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(reply.httpStatus, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** One request: method, path, lower-cased headers, all parameters merged in p, uploaded files. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final JsonObject p = new JsonObject();
        public final List<Part> files = new ArrayList<>();
        /** The user whose token came with the request, or null. */
        public JsonObject user;

        Call(String method, String path, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        /** A parameter as text (numbers without ".0"), or null. */
        public String s(String key) {
            return Store.text(p.get(key));
        }

        public boolean has(String key) {
            String v = s(key);
            return v != null && !v.trim().isEmpty() && !v.equals("null");
        }

        public long l(String key, long def) {
            try {
                return has(key) ? (long) Double.parseDouble(s(key)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The session token: header "token", else a token/csyat query parameter (web pages). */
        public String token() {
            String t = headers.get("token");
            if (t == null || t.isEmpty() || t.equals("null")) {
                t = has("token") ? s("token") : has("csyat") ? s("csyat") : null;
            }
            return t == null || t.isEmpty() || t.equals("null") ? null : t;
        }
    }

    public static final class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    /** A reply: the Response envelope, or raw bytes (files, web pages). */
    public static final class Reply {
        int httpStatus = 200;
        int status = 200;
        String message = "success";
        JsonElement data;
        JsonObject pageable;
        byte[] raw;
        String contentType;

        static Reply ok(JsonElement data) {
            Reply r = new Reply();
            r.data = data;
            return r;
        }

        /** A plain string/number/boolean data (for RStringCallback and number replies). */
        static Reply value(Object v) {
            if (v == null) {
                return ok(null);
            }
            if (v instanceof Number) {
                return ok(new JsonPrimitive((Number) v));
            }
            if (v instanceof Boolean) {
                return ok(new JsonPrimitive((Boolean) v));
            }
            return ok(new JsonPrimitive(v.toString()));
        }

        static Reply fail(int status, String message) {
            Reply r = new Reply();
            r.status = status;
            r.message = message;
            return r;
        }

        static Reply bytes(int httpStatus, String contentType, byte[] bytes) {
            Reply r = new Reply();
            r.httpStatus = httpStatus;
            r.contentType = contentType;
            r.raw = bytes;
            return r;
        }
    }
}
