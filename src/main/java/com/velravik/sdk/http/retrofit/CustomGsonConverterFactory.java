/*
 * Retrofit converter factory built around one shared Gson. Request bodies are written as JSON with
 * a UTF-8 JSON media type. Response bodies go to CustomGsonResponseBodyConverter along with Gson's
 * adapter for the target type. Adapters are looked up per type on each converter request.
 */
package com.velravik.sdk.http.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters whose response side turns a nonzero platform code into PlatformApiError
 * (CustomGsonResponseBodyConverter).
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson = new Gson();

    /**
     * Each call returns a new factory with its own Gson instance.
     */
    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new CustomGsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved once, outside the anonymous converter, so every conversion for
        // this type reuses it.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            @SuppressWarnings("unchecked")
            public RequestBody convert(Object value) {
                // The cast lets the wildcard adapter accept any Object. toJson builds the whole
                // JSON text in memory before it becomes the body.
                return RequestBody.create(MEDIA_TYPE, ((TypeAdapter<Object>) adapter).toJson(value));
            }
        };
    }
}
