package com.zennedor.library.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to objects with one shared Gson. Text that is not valid JSON for the type gives null.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T gsonJson(String json, Class<T> cls) {
        return gsonToObject(json, cls);
    }

    public static <T> T gsonToObject(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
