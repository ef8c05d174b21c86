package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in's data, in memory: named tables of JSON rows (each with a string "id"),
 * seeded from stubs/resources/seed.json (on the class path as /seed.json), plus sign-in tokens and
 * sent verification codes.
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public static Store seeded() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            Path file = Paths.get("stubs/resources/seed.json");
            if (!Files.exists(file)) file = Paths.get("../stubs/resources/seed.json");
            in = Files.newInputStream(file);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
    }

    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(tables.computeIfAbsent(table, k -> new ArrayList<>()));
    }

    public synchronized JsonObject find(String table, String id) {
        for (JsonObject row : all(table)) {
            if (id != null && id.equals(str(row, "id"))) return row;
        }
        return null;
    }

    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : all(table)) {
            if (value != null && value.equals(str(row, field))) out.add(row);
        }
        return out;
    }

    public synchronized JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row, giving it a new id when it has none or an empty one. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (str(row, "id") == null || str(row, "id").isEmpty()) row.addProperty("id", nextId());
        tables.computeIfAbsent(table, k -> new ArrayList<>()).add(row);
        return row;
    }

    public synchronized boolean delete(String table, String id) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>()).removeIf(r -> id != null && id.equals(str(r, "id")));
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public synchronized String signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "id"));
        return token;
    }

    public synchronized void signOut(String token) {
        tokens.remove(token);
    }

    public synchronized JsonObject userByToken(String token) {
        return token == null ? null : find("users", tokens.get(token));
    }

    public synchronized String newCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        codes.put(phone, code);
        return code;
    }

    /** The last code sent to a phone, as a person would read it from the text message. */
    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** A code is good once. */
    public synchronized boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
