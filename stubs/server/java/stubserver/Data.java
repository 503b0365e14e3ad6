// Stand-in for the app's server (which can't be had): helpers for the state's plain JSON records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The state is one Gson tree: a section per area, each holding lists of plain records
 * ({"id":1, ...}). These helpers read and write such records.
 */
public final class Data {

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DAY_FORMAT = "yyyy-MM-dd";

    /** Seed times written "@today HH:mm:ss" or "@today-N HH:mm:ss" (N days ago). */
    private static final Pattern RELATIVE_TIME = Pattern.compile("@today(-(\\d+))?( .*)?");

    private Data() {
    }

    /** The list {@code name} of a section, created empty when missing. */
    public static JsonArray list(JsonObject section, String name) {
        JsonElement element = section.get(name);
        if (element == null || !element.isJsonArray()) {
            JsonArray array = new JsonArray();
            section.add(name, array);
            return array;
        }
        return element.getAsJsonArray();
    }

    /** The list {@code name} of a record for reading: an empty list (not stored) when missing. */
    public static JsonArray items(JsonObject record, String name) {
        JsonElement element = record == null ? null : record.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /** The record with this id, or null. */
    public static JsonObject byId(JsonArray records, int id) {
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (integer(record, "id") == id) {
                return record;
            }
        }
        return null;
    }

    /** The first record whose field {@code key} equals {@code value} (compared as text), or null. */
    public static JsonObject find(JsonArray records, String key, Object value) {
        String wanted = String.valueOf(value);
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (wanted.equals(str(record, key))) {
                return record;
            }
        }
        return null;
    }

    /** One more than the largest id in the list (1 for an empty list). */
    public static int nextId(JsonArray records) {
        int max = 0;
        for (JsonElement element : records) {
            max = Math.max(max, integer(element.getAsJsonObject(), "id"));
        }
        return max + 1;
    }

    /** The field as text; null when missing or null. */
    public static String str(JsonObject record, String key) {
        JsonElement element = record == null ? null : record.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** The field as text; "" when missing or null. */
    public static String text(JsonObject record, String key) {
        String value = str(record, key);
        return value == null ? "" : value;
    }

    /** The field as an int; 0 when missing, null or not a number. */
    public static int integer(JsonObject record, String key) {
        try {
            String value = str(record, key);
            return value == null || value.isEmpty() ? 0 : new BigDecimal(value).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The field as an amount; 0 when missing, null or not a number. */
    public static BigDecimal money(JsonObject record, String key) {
        try {
            String value = str(record, key);
            return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** An amount with two decimals, as the JSON number the app reads. */
    public static JsonPrimitive amount(BigDecimal value) {
        return new JsonPrimitive(value.setScale(2, RoundingMode.HALF_UP));
    }

    /** The field as a boolean; false when missing. */
    public static boolean bool(JsonObject record, String key) {
        return "true".equalsIgnoreCase(str(record, key));
    }

    /** A new record from alternating keys and values. */
    public static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            put(object, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    /** Sets a field from a String, Number, Boolean, JsonElement or null. */
    public static void put(JsonObject record, String key, Object value) {
        if (value == null) {
            record.add(key, null);
        } else if (value instanceof JsonElement) {
            record.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            record.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            record.addProperty(key, (Boolean) value);
        } else {
            record.addProperty(key, value.toString());
        }
    }

    /** Rows of one page: {@code currentPage} is 1-based; a page past the end is empty. */
    public static JsonArray page(JsonArray rows, int pageSize, int currentPage) {
        JsonArray page = new JsonArray();
        if (pageSize <= 0) {
            pageSize = 20;
        }
        if (currentPage <= 0) {
            currentPage = 1;
        }
        int from = (currentPage - 1) * pageSize;
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** The time now, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /** Today, "yyyy-MM-dd". */
    public static String today() {
        return new SimpleDateFormat(DAY_FORMAT).format(new Date());
    }

    /** Replaces the seed's "@today[-N] HH:mm:ss" strings by dates relative to the day of the start. */
    static void resolveTimes(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                String resolved = resolveTime(value);
                if (resolved != null) {
                    entry.setValue(new JsonPrimitive(resolved));
                } else {
                    resolveTimes(value);
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                String resolved = resolveTime(array.get(i));
                if (resolved != null) {
                    array.set(i, new JsonPrimitive(resolved));
                } else {
                    resolveTimes(array.get(i));
                }
            }
        }
    }

    private static String resolveTime(JsonElement value) {
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            return null;
        }
        Matcher matcher = RELATIVE_TIME.matcher(value.getAsString());
        if (!matcher.matches()) {
            return null;
        }
        Calendar day = Calendar.getInstance();
        if (matcher.group(2) != null) {
            day.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(matcher.group(2)));
        }
        String date = new SimpleDateFormat(DAY_FORMAT).format(day.getTime());
        return matcher.group(3) == null ? date : date + matcher.group(3);
    }
}
