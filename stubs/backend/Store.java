/*
 * Replacement of the app's backend for tests: the data store of backend.BackendServer.
 * Start: BackendServer.start(0) in a test, or `java -cp <classes>:<gson.jar> backend.BackendServer 18080`,
 * then System.setProperty("backend.url", server.url()).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-collection lists of JSON objects (projects, users, payOrders, zones, ...), the bytes of uploaded
 * files, and the dictionaries read from seed.json at start. Every item gets a numeric "id" when added.
 * Tests read it through list/first or the typed lookups at the bottom.
 */
public class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, byte[]> fileBytes = new HashMap<>();
    private final JsonObject config = new JsonObject();
    private long lastId = 1000;

    /** The live list of a collection (created empty on first use). */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(name, list);
        }
        return list;
    }

    public synchronized List<String> names() {
        return new ArrayList<>(collections.keySet());
    }

    /** Items of a collection whose field equals value (compared as text, so 12 matches "12"). */
    public synchronized List<JsonObject> find(String name, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        String want = value == null ? null : text(value);
        for (JsonObject o : list(name)) {
            if (want != null && want.equals(text(o.get(field)))) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String name, String field, Object value) {
        List<JsonObject> found = find(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /** Adds item to the collection, giving it an "id" (and "createTime") when it has none. */
    public synchronized JsonObject add(String name, JsonObject item) {
        if (!item.has("id") || item.get("id").isJsonNull()) {
            item.addProperty("id", nextId());
        }
        if (!item.has("createTime")) {
            item.addProperty("createTime", now());
        }
        list(name).add(item);
        return item;
    }

    public synchronized boolean remove(String name, JsonObject item) {
        return list(name).remove(item);
    }

    /** Stores an uploaded file: its record goes to "files", its bytes stay here under the safeId. */
    public synchronized JsonObject putFile(JsonObject record, byte[] bytes) {
        add("files", record);
        fileBytes.put(text(record.get("safeId")), bytes);
        return record;
    }

    /** The file record whose safeId, fileNumber or id is key. */
    public synchronized JsonObject file(String key) {
        for (JsonObject o : list("files")) {
            if (key.equals(text(o.get("safeId"))) || key.equals(text(o.get("fileNumber")))
                    || key.equals(text(o.get("id")))) {
                return o;
            }
        }
        return null;
    }

    public synchronized byte[] fileBytes(JsonObject record) {
        return record == null ? null : fileBytes.get(text(record.get("safeId")));
    }

    /**
     * Loads the seed: every array at the top level becomes a collection of that name, every array
     * inside "dicts" a collection "dic:NAME" (e.g. dic:bank, dic:provinceCity), and "config" the
     * server settings (rsaPrivateKey). A file of "files" keeps its bytes (given as "content" or "base64") here.
     */
    public synchronized void seed(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("config") && e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> c : e.getValue().getAsJsonObject().entrySet()) {
                    config.add(c.getKey(), c.getValue());
                }
            } else if (e.getKey().equals("dicts") && e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> d : e.getValue().getAsJsonObject().entrySet()) {
                    addAll("dic:" + d.getKey(), d.getValue().getAsJsonArray());
                }
            } else if (e.getValue().isJsonArray()) {
                addAll(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
    }

    /** A server setting from seed.json's "config" (e.g. rsaPrivateKey), or null. */
    public synchronized String config(String key) {
        return text(config.get(key));
    }

    private void addAll(String name, JsonArray items) {
        for (JsonElement item : items) {
            if (item.isJsonObject()) {
                list(name).add(item.getAsJsonObject());
            }
        }
        if (!name.equals("files")) {
            return;
        }
        // a seeded file's bytes: its "content" as text or its "base64"
        for (JsonObject f : list(name)) {
            JsonElement content = f.remove("content"), base64 = f.remove("base64");
            if (content != null) {
                fileBytes.put(text(f.get("safeId")), content.getAsString().getBytes(StandardCharsets.UTF_8));
            } else if (base64 != null) {
                fileBytes.put(text(f.get("safeId")), java.util.Base64.getDecoder().decode(base64.getAsString()));
            }
        }
    }

    /**
     * Reads seed.json: the file named by system property backend.seed, else the class path resource
     * backend/seed.json, else stubs/backend/seed.json under the working directory.
     */
    public void loadSeed() {
        try {
            String prop = System.getProperty("backend.seed");
            if (prop != null) {
                seed(parse(Files.newBufferedReader(new File(prop).toPath(), StandardCharsets.UTF_8)));
                return;
            }
            InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
            if (in != null) {
                seed(parse(new InputStreamReader(in, StandardCharsets.UTF_8)));
                return;
            }
            File file = new File("stubs/backend/seed.json");
            if (file.exists()) {
                seed(parse(Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)));
                return;
            }
            System.err.println("[backend] no seed.json found; dictionaries are empty");
        } catch (Exception e) {
            throw new IllegalStateException("backend seed.json unreadable", e);
        }
    }

    private static JsonObject parse(Reader reader) throws Exception {
        try (Reader r = reader) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---- typed lookups for tests ----

    /** The last SMS code sent to phone (any purpose), or null. */
    public synchronized String smsCode(String phone) {
        List<JsonObject> codes = find("smsCodes", "loginId", phone);
        return codes.isEmpty() ? null : text(codes.get(codes.size() - 1).get("code"));
    }

    /** The user registered under phone (loginId), or null. */
    public synchronized JsonObject user(String phone) {
        return first("users", "loginId", phone);
    }

    /** The token of the user's session, or null when not logged in. */
    public synchronized String token(String phone) {
        JsonObject user = user(phone);
        return user == null ? null : text(user.get("token"));
    }

    /** Sets a pay order paid ("1002"), as a payment provider's notice would; returns the order. */
    public synchronized JsonObject markPaid(String orderNo) {
        JsonObject order = first("payOrders", "orderNo", orderNo);
        if (order != null) {
            order.addProperty("payStatus", "1002");
            order.addProperty("payTime", now());
        }
        return order;
    }

    // ---- helpers ----

    /** JSON value as text; integral numbers without ".0", null for JSON null / missing. */
    public static String text(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof JsonElement) {
            JsonElement e = (JsonElement) value;
            if (e.isJsonNull()) {
                return null;
            }
            if (e.isJsonPrimitive()) {
                if (e.getAsJsonPrimitive().isNumber()) {
                    double d = e.getAsDouble();
                    if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9e15) {
                        return String.valueOf((long) d);
                    }
                }
                return e.getAsString();
            }
            return e.toString();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d)) {
                return String.valueOf(((Number) value).longValue());
            }
        }
        return value.toString();
    }

    /** Current time in the app's date format (CommandFactory: yyyy-MM-dd HH:mm:ss). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
