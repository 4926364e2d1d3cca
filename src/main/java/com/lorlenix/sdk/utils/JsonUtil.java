/*
 * One Gson, which its library makes thread-safe, is shared by every parse of a JSON string into
 * the given class.
 */
package com.lorlenix.sdk.utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Null for an empty string. Malformed JSON throws JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
