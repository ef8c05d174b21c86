/*
 * Thin static wrappers over one shared Gson instance that turn objects into JSON text and turn
 * JSON text back into a Class or a generic Type.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    public static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * The Type overload keeps generic element types, such as those of a List, which a plain Class
     * cannot carry.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
