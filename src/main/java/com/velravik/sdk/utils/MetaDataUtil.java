/*
 * Reads values from the app's own manifest meta-data through PackageManager, and logs each one
 * through LogUtil.d when debug is on. Three private readers differ in how they take a value and in
 * what failure looks like: getMetaData turns any value into text and returns "" on failure,
 * getMetaDataInt returns -1, and getMetaDataString returns "" or null. Each public getter picks a
 * key and a reader. The client id and core code come from ConfigParseHelper instead, and the API
 * type falls back to a builder setting.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.platform.constant.base.ApiType;

/**
 * 用于获取 application 的 meta-data 参数
 */
public class MetaDataUtil {
    private static final String TAG = MetaDataUtil.class.getSimpleName();
    private static final String APP_KEY = "app_key";
    private static final String CLIENT_ID = "client_id";
    private static final String CHANNEL_CODE = "channel_code";
    private static final String LOGIN_SLOGAN = "login_slogan";
    private static final String LOGIN_WELCOM = "login_welcom";
    private static final String ABOUT_EMAIL = "about_email";
    private static final String NEW_ABOUT = "new_about";
    private static final String SPLASH_COMPANY = "splash_company";
    private static final String SPLASH_LOGO = "splash_logo";
    private static final String CORE_CODE = "core_code";
    private static final String API_TYPE = "api_type";
    private static final String BUGLY_ID = "bugly_id";
    private static final String LOCAL_STORAGE = "local_storage";
    private static final String STORAGE_PATH = "storage_path";
    private static final String EXIT_APP = "exit_customize_app";
    private static final String HUAWEI_AUTH_APPID="com.huawei.hms.client.appid";
    /**
     * Text removed from the push id and key values before they are returned.
     */
    private static final String XIAOMI_REPLACE = "XiaoMi";
    private static final String XIAOMI_PUSH_APPKEY="com.xiaomi.mipush.appkey";
    private static final String XIAOMI_PUSH_APPID="com.xiaomi.mipush.appid";

    public static final String getLocalStorage(Context context) {
        String storagePath = getMetaData(context, LOCAL_STORAGE);
        LogUtil.d(TAG,"storagePath :" + storagePath);
        return storagePath;
    }

    public static final String getStoragePath(Context context) {
        String storagePath = getMetaData(context, STORAGE_PATH);
        LogUtil.d(TAG,"storagePath :" + storagePath);
        return storagePath;
    }


    /**
     * Int-valued getters return -1 when context is null or the package lookup fails, and 0 when
     * the key is absent or not an int, since Bundle.getInt defaults to 0.
     */
    public static final int getLoginSlogan(Context context) {
        int loginSlogan = getMetaDataInt(context, LOGIN_SLOGAN);
        LogUtil.d(TAG,"loginSlogan :" + loginSlogan);
        return loginSlogan;
    }

    public static int getLoginWel(Context context) {
        int loginWelcom = getMetaDataInt(context, LOGIN_WELCOM);
        LogUtil.d(TAG,"loginWelcom :" + loginWelcom);
        return loginWelcom;
    }

    /**
     * This getter can return null, because getMetaDataString gives null when the key is absent or
     * not a string.
     */
    public static String getEmailString(Context context) {
        String aboutEmail = getMetaDataString(context, ABOUT_EMAIL);
        LogUtil.d(TAG,"aboutEmail :" + aboutEmail);
        return aboutEmail;
    }

    public static int getAboutString(Context context) {
        int newAbout = getMetaDataInt(context, NEW_ABOUT);
        LogUtil.d(TAG,"newAbout :" + newAbout);
        return newAbout;
    }

    public static int getSplashCompanyImg(Context context) {
        int splashCompany = getMetaDataInt(context, SPLASH_COMPANY);
        LogUtil.d(TAG,"splashCompany :" + splashCompany);
        return splashCompany;
    }

    public static int getSplashLogo(Context context) {
        int splashLogo = getMetaDataInt(context, SPLASH_LOGO);
        LogUtil.d(TAG,"splashLogo :" + splashLogo);
        return splashLogo;
    }

    // xiaomi
    public static String getXmAppID(Context context) {
        // getMetaData never returns null, so replace can always be called. It removes every
        // occurrence of XIAOMI_REPLACE, so a stored value of that text followed by 123 comes back
        // as 123, while a missing key comes back as the text null.
        String xiaomipushAppID = getMetaData(context, XIAOMI_PUSH_APPID).replace(XIAOMI_REPLACE, "");
        return xiaomipushAppID;
    }

    public static String getXmAppKey(Context context) {
        String xiaomipushAppKey = getMetaData(context, XIAOMI_PUSH_APPKEY).replace(XIAOMI_REPLACE, "");
        return xiaomipushAppKey;
    }

    public static String getClientId(Context context) {
        String clientId = "";
        try {
            // A verification error is printed and swallowed, leaving the empty-string default;
            // getCoreCode below keeps null as its default instead.
            clientId = ConfigParseHelper.getInstance().getClientId(context);
        } catch (DanaConfigVerifyError e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG,"ClientId :" + clientId);
        return clientId;
    }

    public static int getExitString(Context context) {
        int coreCode = getMetaDataInt(context, EXIT_APP);
        LogUtil.d(TAG,"Core code : " + coreCode);
        return coreCode;
    }

    public static String getAppKey(Context context) {
        String appkey = getMetaData(context, APP_KEY);
        LogUtil.d(TAG,"AppKey :" + appkey);
        return appkey;
    }

    public static String getChannelCode(Context context) {
        String channelCode = getMetaData(context, CHANNEL_CODE);
        LogUtil.d(TAG,"Channel code :" + channelCode);
        return channelCode;
    }

    public static int getApiType(Context context) {
        int apiType;
        try {
            // A missing key yields the text null, which fails parsing like any other non-numeric
            // value. That sends control to the fallback: the builder's ApiType number if one is
            // set, otherwise 1.
            apiType = Integer.parseInt(getMetaData(context, API_TYPE));
        } catch (NumberFormatException e) {
            ApiType type = Velravik.get().getBuilder().getApiType();
            if(null != type) {
                apiType = type.getNum();
            } else {
                apiType = 1;
            }
        }
        LogUtil.d(TAG,"Api type :" + apiType);
        return apiType;
    }

    public static String getBuglyId(Context context) {
        String buglyId = getMetaData(context, BUGLY_ID);
        LogUtil.d(TAG,"Bugly id : " + buglyId);
        return buglyId;
    }

    public static String getCoreCode(Context context) {
        String coreCode = null;
        try {
            coreCode = ConfigParseHelper.getInstance().getCoreCode(context);
        } catch (DanaConfigVerifyError e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG,"Core code : " + coreCode);
        return coreCode;
    }

    /**
     * Returns any value type as text via String.valueOf, so an int entry 5 comes back as "5" and
     * an absent key as "null". Only a null context, a missing ApplicationInfo, an absent bundle or
     * an unknown package give "".
     */
    private static String getMetaData(Context context, String appMetaName) {
        if (context == null) {
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        LogUtil.d(TAG,"PackageName : " + context.getPackageName());
        ApplicationInfo applicationInfo = null;
        try {
            // GET_META_DATA is needed; without it applicationInfo.metaData is not filled in.
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return "";
            }
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                return String.valueOf(bundle.get(appMetaName));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name is only logged and printed, then falls through to the
            // empty-string result.
            LogUtil.d(TAG,"NameNotFoundException : "+appMetaName);
            e.printStackTrace();
        }
        return "";
    }

    public static String getHuaweiAuthAppid(Context context){
        int appid = getMetaDataInt(context, HUAWEI_AUTH_APPID);
        LogUtil.d(TAG,"HuaweiAuthAppid : " + appid);
        // Returns the stored number as text only when it equals the single constant in the check.
        // Any other value, including -1 for a null context and 0 for an absent key, yields the
        // fixed fallback string.
        return appid==10174645? String.valueOf(appid):"HuaweiSmartHome";
    }

    /**
     * Same lookup as getMetaData but typed: Bundle.getInt yields 0 for an absent or non-int key,
     * so callers may see either 0 or -1 when there is no value.
     */
    private static int getMetaDataInt(Context context, String appMetaName) {
        if (context == null) {
            return -1;
        }
        PackageManager packageManager = context.getPackageManager();
        LogUtil.d(TAG,"PackageName : " + context.getPackageName());
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return -1;
            }
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                return bundle.getInt(appMetaName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d(TAG,"NameNotFoundException : "+appMetaName);
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Bundle.getString yields null for an absent or non-string key, while the other failure paths
     * give "", so callers must handle both.
     */
    private static String getMetaDataString(Context context, String appMetaName) {
        if (context == null) {
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        LogUtil.d(TAG,"PackageName : " + context.getPackageName());
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return "";
            }
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                return bundle.getString(appMetaName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d(TAG,"NameNotFoundException : "+appMetaName);
            e.printStackTrace();
        }
        return "";
    }
}
