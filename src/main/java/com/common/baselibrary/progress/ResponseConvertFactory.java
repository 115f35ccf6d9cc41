/*
 * A Retrofit converter factory that parses every reply body from its JSON text into the type the
 * service method declares, with one Gson per factory.
 */
package com.common.baselibrary.progress;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Replies of any other type are parsed from their JSON text with Gson.
 */
public class ResponseConvertFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static ResponseConvertFactory create() {
        return new ResponseConvertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            try {
                return gson.fromJson(body.string(), type);
            } finally {
                // Closing in finally releases the body even when reading or parsing throws.
                body.close();
            }
        };
    }
}
