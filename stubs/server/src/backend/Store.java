// Stand-in for the app's backend, which can't be had: its state in memory, loaded from the seed data file.
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The server's state: tables of rows ({@code List<Map<String,Object>>}) and single objects (e.g. "config"), loaded
 * from /seed.json on the class path (stubs/server/data/seed.json), whose top-level arrays are tables and objects are
 * objects. Row keys are the JSON names that the app reads. Integral numbers load as Long, others as Double; ids are
 * strings. Lookups compare values as strings, so 1, 1L and "1" match. Also keeps the uploaded files.
 * Every method holds the store's lock; the server runs each handler under the same lock.
 */
public class Store {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> objects = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** A store loaded from /seed.json on the class path. */
    @SuppressWarnings("unchecked")
    public static Store load() {
        Store store = new Store();
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path (stubs/server/data)");
        }
        store.add(in);
        for (String area : AREAS) {
            InputStream more = Store.class.getResourceAsStream("/seed-" + area + ".json");
            if (more != null) {
                store.add(more);
            }
        }
        return store;
    }

    /** Each area may seed its own rows in /seed-AREA.json: its tables' rows are added to those of seed.json. */
    private static final String[] AREAS = {"shop", "express", "orders", "mine", "discovery", "merchant", "dispatch"};

    @SuppressWarnings("unchecked")
    private void add(InputStream in) {
        Store store = this;
        Map<String, Object> seed = new GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .create()
                .fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<LinkedHashMap<String, Object>>() {
                        }.getType());
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object row : (List<Object>) e.getValue()) {
                    rows.add((Map<String, Object>) row);
                }
                store.table(e.getKey()).addAll(rows);
            } else if (e.getValue() instanceof Map) {
                store.object(e.getKey()).putAll((Map<String, Object>) e.getValue());
            }
        }
    }

    /** The table's rows, live (an empty table is made when it does not exist yet). */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A single object of the seed, e.g. "config", live (an empty one is made when it does not exist yet). */
    public synchronized Map<String, Object> object(String name) {
        Map<String, Object> o = objects.get(name);
        if (o == null) {
            o = new LinkedHashMap<>();
            objects.put(name, o);
        }
        return o;
    }

    /** The first row whose keys have the given values ({@code find("users", "phone", p)}), or null. */
    public synchronized Map<String, Object> find(String table, Object... keysAndValues) {
        for (Map<String, Object> row : table(table)) {
            if (matches(row, keysAndValues)) {
                return row;
            }
        }
        return null;
    }

    /** The first matching row, or a refusal with msg. */
    public synchronized Map<String, Object> need(String table, String msg, Object... keysAndValues) throws Refusal {
        Map<String, Object> row = find(table, keysAndValues);
        if (row == null) {
            throw new Refusal(msg);
        }
        return row;
    }

    /** All matching rows (live rows, in a new list). */
    public synchronized List<Map<String, Object>> select(String table, Object... keysAndValues) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (matches(row, keysAndValues)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Adds the row, giving it the next id under idKey when it has none; returns the row. */
    public synchronized Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        if (idKey != null && isEmpty(row.get(idKey))) {
            row.put(idKey, nextId(table, idKey));
        }
        table(table).add(row);
        return row;
    }

    /** Removes the matching rows; returns how many. */
    public synchronized int delete(String table, Object... keysAndValues) {
        int n = 0;
        for (Iterator<Map<String, Object>> it = table(table).iterator(); it.hasNext(); ) {
            if (matches(it.next(), keysAndValues)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** One more than the largest numeric id in the table, as a string. */
    public synchronized String nextId(String table, String idKey) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(row.get(idKey))));
            } catch (NumberFormatException e) {
                // not a numeric id
            }
        }
        return String.valueOf(max + 1);
    }

    /** Keeps an uploaded file's bytes under its relative path, e.g. "uploads/1.jpg". */
    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** An uploaded file's bytes, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    public synchronized int fileCount() {
        return files.size();
    }

    private static boolean matches(Map<String, Object> row, Object[] keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object have = row.get(String.valueOf(keysAndValues[i]));
            Object want = keysAndValues[i + 1];
            if (!String.valueOf(have).equals(String.valueOf(want))) {
                return false;
            }
        }
        return true;
    }

    // ---- small helpers for handlers ----

    /** A row from pairs: {@code row("user_id", "1", "nickname", "")}. */
    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return m;
    }

    /** A new map with only the given keys of the row (a missing key is left out). */
    public static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            if (row.containsKey(k)) {
                m.put(k, row.get(k));
            }
        }
        return m;
    }

    /** The value as a string, "" for missing or null. */
    public static String str(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public static int intv(Map<String, Object> row, String key, int def) {
        return (int) dbl(row, key, def);
    }

    public static double dbl(Map<String, Object> row, String key, double def) {
        Object v = row.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The value of key, or of other when the row has no key. */
    public static String either(Map<String, Object> row, String key, String other) {
        return row.containsKey(key) ? str(row, key) : str(row, other);
    }

    /** The sum of the rows' numbers under key. */
    public static double sum(List<Map<String, Object>> rows, String key) {
        double sum = 0;
        for (Map<String, Object> row : rows) {
            sum += dbl(row, key, 0);
        }
        return sum;
    }

    /** Rows by added_time (or add_time in a row without it), newest first; the later row first on a tie. */
    public static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        return newestFirst(rows, "added_time", "add_time");
    }

    /** Rows by timeKey (or otherKey in a row without timeKey), newest first; the later row first on a tie. */
    public static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, final String timeKey,
                                                        final String otherKey) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        Collections.sort(sorted, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return either(b, timeKey, otherKey).compareTo(either(a, timeKey, otherKey));
            }
        });
        return sorted;
    }

    /** Money as the app shows it: "12.50". */
    public static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** Money rounded to cents, as a number. */
    public static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** Now in the pattern, e.g. "yyyyMMddHHmmss" for a trade number. */
    public static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static boolean isEmpty(Object v) {
        return v == null || String.valueOf(v).isEmpty();
    }
}
