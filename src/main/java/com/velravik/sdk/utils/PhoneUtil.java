/*
 * Collects phone facts: an app device id, a persistent unique id, model, brand, Android release,
 * language, SIM operator code and a local IPv4 address. getAppDid and getUniqueID share the
 * "Velravik" preferences file, from which app_did is read and in which unique_id is created once.
 * Methods without a Context parameter take theirs from ContextUtil.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

public class PhoneUtil {

    private static final String PREFS = "Velravik";

    /**
     * The app_did BaseRequest stored, else the id this phone generates (getUniqueID), so a
     * sign-in's terminal_device_id is the app_did its later requests carry.
     */
    public static String getAppDid() {
        Context context = ContextUtil.get().getContext();
        // Without a context no id can be found, and null is returned.
        if (context == null) {
            return null;
        }
        String did = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("app_did", null);
        // An empty stored app_did counts as missing.
        return TextUtils.isEmpty(did) ? getUniqueID(context) : did;
    }

    /**
     * ANDROID_ID, or a random id kept in the preferences when the system has none.
     */
    public static String getUniqueID(Context context) {
        // TextUtils.isEmpty treats both a null and an empty ANDROID_ID as missing.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = preferences.getString("unique_id", null);
        // Created only once; later calls read the stored value, so the id lasts until the app's
        // data is cleared.
        if (id == null) {
            // A random UUID with its dashes removed: 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes in the background; the new id is returned at once.
            preferences.edit().putString("unique_id", id).apply();
        }
        return id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getTerminalDeviceType() {
        return "android";
    }

    public static String getCurrentLangue() {
        // Language is taken from LanguageUtil, using ContextUtil's context.
        return LanguageUtil.getCurrentSystemLanguage(ContextUtil.get().getContext());
    }

    /**
     * MCC+MNC of the SIM operator, "" without one.
     */
    public static String getProvidersId() {
        TelephonyManager tm = (TelephonyManager) ContextUtil.get().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        // A null operator becomes "".
        return operator == null ? "" : operator;
    }

    /**
     * First IPv4 address of a non loopback interface, "" when there is none.
     */
    public static String getIpAddr() {
        try {
            // The first match in the system's listing order wins, so with several networks up the
            // result depends on that order.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list the interfaces is printed and ends in "".
            e.printStackTrace();
        }
        return "";
    }
}
