/*
 * Singleton that serializes any object with Gson, using field names as keys, into a UTF-8 JSON
 * request body for HttpClient to post; a Map becomes a plain JSON object.
 */
package com.lorlenix.sdk.utils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns a request object into the JSON body that the SDK server takes.
 */
public class RequestFactory {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final RequestFactory INSTANCE = new RequestFactory();
    private final Gson gson = new Gson();

    public static RequestFactory getInstance() {
        return INSTANCE;
    }

    public RequestBody createRequest(Object req) {
        return RequestBody.create(JSON, gson.toJson(req));
    }
}
