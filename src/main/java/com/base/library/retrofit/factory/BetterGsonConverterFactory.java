package com.base.library.retrofit.factory;

import com.base.library.retrofit.adapter.BooleanTypeAdapter;
import com.base.library.retrofit.adapter.DoubleTypeAdapter;
import com.base.library.retrofit.adapter.FloatTypeAdapter;
import com.base.library.retrofit.adapter.IntTypeAdapter;
import com.base.library.retrofit.adapter.LongTypeAdapter;
import com.base.library.retrofit.adapter.StringDefaultTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit's Gson converter with the same lenient number, boolean and string adapters as
 * JsonUtil, so the server's "" and null values read as defaults instead of failing.
 */
public class BetterGsonConverterFactory extends Converter.Factory {
    private final GsonConverterFactory delegate;

    private BetterGsonConverterFactory(Gson gson) {
        delegate = GsonConverterFactory.create(gson);
    }

    public static BetterGsonConverterFactory create() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .registerTypeAdapter(float.class, new FloatTypeAdapter())
                .registerTypeAdapter(String.class, new StringDefaultTypeAdapter())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(int.class, new IntTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntTypeAdapter())
                .registerTypeAdapter(long.class, new LongTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .create();
        return new BetterGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
