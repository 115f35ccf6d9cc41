/*
 * Collects key/value pairs through chained put calls and serializes them with Gson into a UTF-8
 * JSON request body.
 */
package com.common.baselibrary.rxjava2.utils;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a JSON request body from key/value pairs.
 */
public class JSONReqParams {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    /**
     * Insertion order is kept, so keys appear in put order; a repeated key keeps its first place
     * but takes the last value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static JSONReqParams construct() {
        return new JSONReqParams();
    }

    public JSONReqParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestBody buildRequestBody() {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
