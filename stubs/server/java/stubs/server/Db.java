/* The stub server's memory: tables of rows with whole-number ids, uploaded files and login tokens. */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Db {
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, Object> tokens = new LinkedHashMap<>();
    private int nextId = 1000;

    public void seed(InputStream in) {
        if (in == null) return;
        Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(
                new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        for (Map.Entry<String, List<Map<String, Object>>> table : seed.entrySet()) {
            for (Map<String, Object> row : table.getValue()) {
                // whole numbers as the routes store them (ids, a user's type)
                row.replaceAll((k, v) -> v instanceof Double && (Double) v == Math.rint((Double) v) ? ((Double) v).intValue() : v);
                insert(table.getKey(), row);
            }
        }
    }

    public List<Map<String, Object>> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Stores the row, giving it the next id when it has none. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        if (row.get("id") == null) row.put("id", nextId++);
        all(table).add(row);
        return row;
    }

    public Map<String, Object> find(String table, Object id) {
        if (id == null) return null;
        for (Map<String, Object> row : all(table)) {
            if (String.valueOf(row.get("id")).equals(String.valueOf(id))) return row;
        }
        return null;
    }

    /** The rows whose field, as text, equals the value's text. */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : all(table)) {
            if (Objects.equals(String.valueOf(row.get(field)), String.valueOf(value))) found.add(row);
        }
        return found;
    }

    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return row;
    }

    /** Keeps an uploaded file and answers its name. */
    public String saveFile(byte[] content, String ext) {
        String name = "f" + (nextId++) + ext;
        files.put(name, content);
        return name;
    }
}
