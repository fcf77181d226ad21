// Stand-in for the shop's HTTP API server (https://api.shop.example/api/), which can't be had here: the in-memory
// store. It is seeded from the class-path resource shopapi/seed.json: each top-level array is a table of JSON
// objects with a string "id"; each top-level object is a settings entry. New areas add their tables to the
// seed file; nothing here needs to change for that.
package shopapi;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {

    public static final String SEED_RESOURCE = "shopapi/seed.json";

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, JsonObject> settings = new LinkedHashMap<>();

    /** Loads the seed from the class path (shopapi/seed.json), else from stubs/shopapi/seed.json under the working dir. */
    public static Store loadSeed() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE)) {
            if (in != null) return load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
        }
        Path file = Paths.get("stubs", "shopapi", "seed.json");
        if (Files.isRegularFile(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return load(r);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
        throw new IllegalStateException(SEED_RESOURCE + " is neither on the class path nor at " + file.toAbsolutePath());
    }

    public static Store load(Reader reader) {
        Store s = new Store();
        JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
                s.tables.put(e.getKey(), rows);
            } else if (e.getValue().isJsonObject()) {
                s.settings.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        return s;
    }

    // ---- reading -------------------------------------------------------------------------------------

    /** Snapshot of a table's rows (the rows themselves are live; change them through this class). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    public synchronized JsonObject find(String table, String id) {
        if (id == null) return null;
        for (JsonObject row : table(table)) {
            if (id.equals(str(row, "id"))) return row;
        }
        return null;
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) if (p.test(row)) out.add(row);
        return out;
    }

    public synchronized List<JsonObject> where(String table, String key, String value) {
        return where(table, r -> value != null && value.equals(str(r, key)));
    }

    /** A settings entry (top-level object of the seed), or an empty object. */
    public synchronized JsonObject setting(String name) {
        JsonObject o = settings.get(name);
        return o == null ? new JsonObject() : o;
    }

    // ---- writing -------------------------------------------------------------------------------------

    /** Adds a row; gives it the next free numeric id when it has none. Returns the row. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = tables.computeIfAbsent(table, k -> new ArrayList<>());
        if (!row.has("id")) row.addProperty("id", String.valueOf(nextId(rows)));
        rows.add(row);
        return row;
    }

    public synchronized boolean remove(String table, String id) {
        List<JsonObject> rows = tables.get(table);
        return rows != null && rows.removeIf(r -> id != null && id.equals(str(r, "id")));
    }

    public synchronized boolean set(String table, String id, String key, JsonElement value) {
        JsonObject row = find(table, id);
        if (row == null) return false;
        row.add(key, value);
        return true;
    }

    public synchronized boolean set(String table, String id, String key, String value) {
        JsonObject row = find(table, id);
        if (row == null) return false;
        row.addProperty(key, value);
        return true;
    }

    public synchronized boolean set(String table, String id, String key, Number value) {
        JsonObject row = find(table, id);
        if (row == null) return false;
        row.addProperty(key, value);
        return true;
    }

    private static long nextId(List<JsonObject> rows) {
        long max = 0;
        for (JsonObject r : rows) {
            try {
                max = Math.max(max, Long.parseLong(str(r, "id")));
            } catch (NumberFormatException ignored) {
                // non-numeric ids don't take part
            }
        }
        return max + 1;
    }

    // ---- small JSON helpers used by the routes -------------------------------------------------------

    public static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String key, String def) {
        String v = str(o, key);
        return v == null ? def : v;
    }

    public static long num(JsonObject o, String key, long def) {
        if (o == null) return def;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Copies the named members (when present) into a new object. */
    public static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) o.add(k, src.get(k).deepCopy());
        }
        return o;
    }

    /** Deep copy of a table (for tests reading stored data without touching it). */
    public synchronized JsonArray dump(String table) {
        JsonArray a = new JsonArray();
        for (JsonObject r : table(table)) a.add(r.deepCopy());
        return a;
    }
}
