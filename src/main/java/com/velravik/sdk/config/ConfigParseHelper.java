/*
 * Loads the asset conf/client_id_type.conf, joins its lines and maps the JSON into a
 * DanaConfigEntity with Gson, then hands out single fields from that entity. Each getter calls
 * init first while nothing has been parsed, so the first call needs a Context that can open the
 * asset. A missing or empty file, or malformed JSON, surfaces as DanaConfigVerifyError. After a
 * successful parse, later init calls return at once and the same entity is reused.
 */
package com.velravik.sdk.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ConfigParseHelper {

    private static final String CONFIG_FILE_NAME = "conf/client_id_type.conf";
    private static ConfigParseHelper mInstance;
    private DanaConfigEntity mEntity;
    /**
     * Set only after Gson succeeds, so a failed parse leaves this false and the next getter tries
     * loading again.
     */
    private boolean isParsed = false;

    public static ConfigParseHelper getInstance() {
        if (mInstance == null) {
            synchronized (ConfigParseHelper.class) {
                if (mInstance == null) {
                    mInstance = new ConfigParseHelper();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) throws DanaConfigVerifyError {
        if (isParsed()) {
            return;
        }
        // Null comes back when the asset cannot be opened, and TextUtils.isEmpty treats that the
        // same as an empty file.
        String str = parseDanaConfig(context, CONFIG_FILE_NAME);
        LogUtil.i("dns", "config:" + str);
        if (TextUtils.isEmpty(str)) {
            throw new DanaConfigVerifyError("VelravikConfigFile content is null");
        } else {
            parseFormat(str);
        }
    }

    private String parseDanaConfig(Context context, String name) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        String str = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(name)));
            // readLine drops line breaks, so a file split over two lines as {"a": and 1} becomes
            // {"a":1}.
            while ((str = bf.readLine()) != null) {
                stringBuilder.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return stringBuilder.toString();
    }

    private void parseFormat(String str) throws DanaConfigVerifyError {
        Gson gson = new Gson();
        try {
            // Keys map by field name or @SerializedName value; Gson ignores unknown keys, and
            // absent ones leave fields null or 0.
            mEntity = gson.fromJson(str, DanaConfigEntity.class);
            setParsed(true);
        } catch (JsonSyntaxException e) {
            throw new DanaConfigVerifyError("Config format error");
        }
    }

    public boolean isParsed() {
        return isParsed;
    }

    public void setParsed(boolean parsed) {
        isParsed = parsed;
    }

    /**
     * A DanaConfigVerifyError from init propagates; a parsed entity can still return null when the
     * key was absent.
     */
    public String getMainDnsAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_http_dns();
    }

    /**
     * @param language language code, "zh" selects the Chinese address
     * @return return DnsAddrIp
     */
    public String getMainDnsAddrIp(Context context, String language) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        //中文
        if ("zh".equals(language)) {
            return mEntity.getApp_http_dns_ip_zh_Hans_CN();
        }
        return mEntity.getApp_http_dns_ip();
    }

    public String getAppApiAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_api();
    }

    public String getAppPolicyAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_policy();
    }

    public String getAppBlobAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_blob();
    }

    public String getFaceRecAddr(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getApp_face_api();
    }

    public String getClientId(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getClient_id();
    }


    public String getCoreCode(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getCmp_code();
    }

    /**
     * Same result as getClientId.
     */
    public String getCliendId(Context context) throws DanaConfigVerifyError {
        if (!isParsed()) {
            init(context);
        }
        return mEntity.getClient_id();
    }
}
