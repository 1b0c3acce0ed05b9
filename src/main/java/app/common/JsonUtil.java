package app.common;

import com.google.gson.Gson;

/** Objects to JSON and back, with Gson underneath. */
public final class JsonUtil {

    private static final JsonUtil INSTANCE = new JsonUtil();

    private final Gson gson = new Gson();

    private JsonUtil() {
    }

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** fromJson under the name some callers use. */
    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
