/* The helpers the stub server's route classes share: reading rows, finding users and activities, lists. */
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Rows {
    private Rows() { }

    /** The user row, refused when there is none. */
    static Map<String, Object> user(Db db, Object id) throws StubServer.Refusal {
        return found(db.find("user", id), "用户不存在");
    }

    /** The user row, or a blank one so that lists never break on a removed user. */
    static Map<String, Object> creator(Db db, Object id) {
        Map<String, Object> u = db.find("user", id);
        return u != null ? u : Db.row("id", id, "nickName", "", "headImg", "");
    }

    static Map<String, Object> event(Db db, Object id) throws StubServer.Refusal {
        return found(db.find("event", id), "活动不存在");
    }

    static <T> T found(T row, String message) throws StubServer.Refusal {
        if (row == null) throw new StubServer.Refusal(message);
        return row;
    }

    /** An activity's or post's images. */
    static List<?> images(Map<String, Object> row) {
        return row.get("imgList") instanceof List ? (List<?>) row.get("imgList") : new ArrayList<>();
    }

    static Object field(Map<String, Object> row, String key) {
        return row == null || row.get(key) == null ? "" : row.get(key);
    }

    static List<String> split(String joined) {
        List<String> parts = new ArrayList<>();
        if (joined != null) for (String part : joined.split(",")) if (!part.trim().isEmpty()) parts.add(part.trim());
        return parts;
    }

    static <T> List<T> page(List<T> rows, Req req) {
        int limit = Math.max(1, req.getInt("limit", 10)), from = (Math.max(1, req.getInt("page", 1)) - 1) * limit;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    /** The last stored first. */
    static List<Map<String, Object>> lastFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        return sorted;
    }

    /** Newest first; rows of the same time, the later stored first. */
    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = lastFirst(rows);
        sorted.sort(Comparator.comparingLong(Rows::time).reversed());
        return sorted;
    }

    static long time(Map<String, Object> row) {
        Object t = row.get("createTimestamp");
        return t instanceof Number ? ((Number) t).longValue() : 0;
    }

    /** Distance in km from the row's latitude/longitude to the point (infinite when either is unknown). */
    static double km(Map<String, Object> row, double lat, double lng) {
        double rlat = number(text(row.get("latitude"))), rlng = number(text(row.get("longitude")));
        if (Double.isNaN(rlat + rlng + lat + lng)) return Double.POSITIVE_INFINITY;
        double dx = (rlng - lng) * Math.cos(Math.toRadians(lat)), dy = rlat - lat;
        return Math.sqrt(dx * dx + dy * dy) * 111.2;
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : (int) (Double.isNaN(number(text(value))) ? 0 : number(text(value)));
    }

    /** The value as text; whole numbers read from JSON without ".0". */
    static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return String.valueOf(((Double) value).longValue());
        return value == null ? "" : String.valueOf(value);
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    static String day(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
