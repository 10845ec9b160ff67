/*
 * Wraps Gson so that failures give a default instead of an exception: parsing returns null and
 * serializing returns an empty string.
 */
package com.dorbevo.common.utils.json;

import com.google.gson.Gson;

public class GsonHelper {
    public static <T> T convertJson(String json, Class<T> cls) {
        // A new Gson is made on each call, so no state carries between calls.
        Gson gson = new Gson();
        T obj = null;
        try {
            obj = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static String convertToJson(Object object) {
        Gson gson = new Gson();
        String result = "";
        try {
            result =  gson.toJson(object);
        } catch (Exception e) {
        }
        return result;
    }
}
