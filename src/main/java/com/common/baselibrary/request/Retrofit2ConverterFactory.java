/*
 * A Retrofit converter factory: String replies come back as the raw body text, and request values
 * are sent as UTF-8 JSON.
 */
package com.common.baselibrary.request;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * String replies stay the raw body text; request objects that are not already a RequestBody go
 * out as JSON.
 */
public class Retrofit2ConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class) {
            // Null tells Retrofit this factory declines the type, so the next factory is tried.
            return null;
        }
        return (Converter<ResponseBody, String>) ResponseBody::string;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // A String is sent as it is, since Gson would wrap it in quotes; any other value is
        // serialized with a new Gson on each call.
        return value -> RequestBody.create(JSON, value instanceof String ? (String) value : new Gson().toJson(value));
    }
}
