package org.fenlario.utils.gson;

import com.google.gson.Gson;

// Stand-in for the host management server: only what the SNS module calls.
public class JSONObjectUtil {
    private static final Gson gson = new Gson();

    public static String toJsonString(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T rehashObject(Object obj, Class<T> clazz) {
        return toObject(toJsonString(obj), clazz);
    }
}
