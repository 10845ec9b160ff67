/*
 * Saves and reads Wi-Fi credentials per SSID. Each WifiInfoEntity is written as JSON into the
 * private "wifi_cache" SharedPreferences file, keyed by its SSID, and read back by parsing that
 * JSON. Both methods are synchronized on the single instance, and both take the Context from the
 * Velravik SDK builder.
 */
package com.dorbevo.camera.scan.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.google.gson.Gson;

public class WifiCache {

    private static volatile WifiCache mInstance = null;
    private static String CACHE_NAME = "wifi_cache";
    private WifiCache(){

    }

    public static WifiCache getInstance(){
        if (mInstance == null){
            synchronized (WifiCache.class){
                if (mInstance == null){
                    mInstance = new WifiCache();
                }
            }
        }
        return mInstance;
    }

    public synchronized void saveWifiInfo(WifiInfoEntity info){
        // A null entity, an empty SSID or a null password is ignored. An empty password is still
        // saved. Saving an SSID again replaces its earlier entry.
        if (info == null || TextUtils.isEmpty(info.getSsid()) || null == info.getPassword()) return;
        SharedPreferences.Editor editor = Velravik.get().getBuilder().getContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit();
        // serialize to string
        Gson gson = new Gson();
        String infoStr = gson.toJson(info);
        editor.putString(info.getSsid(), infoStr);
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // an immediate getWifiInfo sees the new value.
        editor.apply();
    }

    public synchronized WifiInfoEntity getWifiInfo(String ssid){
        if (!TextUtils.isEmpty(ssid)){
            WifiInfoEntity infoEntity = null;
            SharedPreferences preferences = Velravik.get().getBuilder().getContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
            String infoStr = preferences.getString(ssid, "");

            Gson gson = new Gson();
            try{
                infoEntity = gson.fromJson(infoStr, WifiInfoEntity.class);
            }catch(Exception ex){
                // an unparsable entry is treated as missing
                return null;
            }
            return infoEntity;
        }
        // A null or empty SSID returns null without opening the preferences.
        return null;
    }
}
