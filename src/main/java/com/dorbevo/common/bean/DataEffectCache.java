/*
 * Stores DataEffect objects in a HashMap by string key and answers whether the entry for a key
 * reports itself effective, either as a return value or through callbacks that are called at once
 * on the caller's thread.
 */
package com.dorbevo.common.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DataEffectCache {
    private Map<String, DataEffect> mMap = new HashMap<>();

    /**
     * Empty or null keys and null values are dropped silently, so the map never holds them; a
     * duplicate key replaces the earlier entry.
     */
    public void put(String key, DataEffect dataEffect) {
        if (mMap != null) {
            if (android.text.TextUtils.isEmpty(key)) {
                return;
            }
            if (dataEffect != null) {
                mMap.put(key, dataEffect);
            }
        }
    }

    public DataEffect get(String key) {
        DataEffect result = null;
        if (mMap != null && mMap.containsKey(key)) {
            result = mMap.get(key);
        }
        return result;
    }

    public void remove(String key) {
        if (mMap != null) {
            if (mMap.containsKey(key)) {
                mMap.remove(key);
            }
        }
    }

    public boolean isEmpty() {
        return mMap == null || mMap.isEmpty();
    }

    public boolean isDataEffective(String key) {
        // False when the key is absent; otherwise the stored entry's own isEffective result
        // decides.
        return get(key) != null && get(key).isEffective();
    }

    public void checkDataEffective(String key, CheckDataCallback callback) {
        if (callback != null) {
            callback.onResult(isDataEffective(key));
        }
    }

    /**
     * Hands over the raw entry, null when the key is absent, so the callback can inspect it rather
     * than receive just a boolean.
     */
    public void checkDataEffective(String key, CheckDataCallback2 callback) {
        if (callback != null) {
            callback.onResult(get(key));
        }
    }

    public interface CheckDataCallback {
        void onResult(boolean effective);
    }

    public interface CheckDataCallback2<T> {
        void onResult(DataEffect<T> cacheData);
    }
}
