/*
 * Retrofit converter factory that serializes request bodies and deserializes response bodies with
 * one Gson instance. Each converter receives the Gson TypeAdapter for the declared parameter or
 * return type. The response side uses GsonResponseBodyConverter, which turns failed API responses
 * into beans carrying error fields.
 */
package com.jalrero.mg.nets.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    /**
     * Uses a default Gson, without the date format or null serialization that the API clients
     * configure.
     */
    public static GsonConverterFactory create() {
        return fromGson(new Gson());
    }

    /**
     * Rejects a null Gson at creation with a NullPointerException naming it; both API clients pass
     * their configured Gson here.
     */
    public static GsonConverterFactory fromGson(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson);
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(this.gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(this.gson, adapter);
    }
}
