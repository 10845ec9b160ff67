package com.velravik.sdk.utils;

/**
 * JSON conversion used by the SDK; get() returns the Gson backed instance.
 */
public abstract class Json {

    /**
     * Every caller gets the same shared instance.
     */
    public static Json get() {
        return GsonImpl.INSTANCE;
    }

    public abstract String toJson(Object src);

    public abstract <T> T toObject(String json, Class<T> cls);
}
