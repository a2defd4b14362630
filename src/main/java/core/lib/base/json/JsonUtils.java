/*
 * Parses JSON into any reflected type, such as a TypeToken's type, with one shared Gson instance.
 */
package core.lib.base.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
