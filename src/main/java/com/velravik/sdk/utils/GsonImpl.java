/*
 * Gson backed Json. The single INSTANCE, which Json.get returns, delegates toJson and toObject to
 * one shared Gson object.
 */
package com.velravik.sdk.utils;

import com.google.gson.Gson;

public class GsonImpl extends Json {

    static final GsonImpl INSTANCE = new GsonImpl();

    private final Gson gson = new Gson();

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }

    @Override
    public <T> T toObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
