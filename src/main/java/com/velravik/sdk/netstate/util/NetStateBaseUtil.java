/*
 * Static helpers that read the active network from the system connectivity service and classify
 * it: first as connected or not, then as Wi-Fi or other, then by mobile generation from its
 * subtype.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.utils.ContextUtil;

public class NetStateBaseUtil {

    /**
     * The active network, null without one.
     */
    public static NetworkInfo getNetWorkInfo() {
        // Without a stored context no system service can be reached, so every helper then reports
        // no network.
        Context context = ContextUtil.get().getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getNetWorkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        // isConnected runs first, so the second lookup happens only after a connected network was
        // seen.
        return isConnected() && getNetWorkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected() {
        return isConnected() && getNetWorkInfo().getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Wi-Fi is tested first; any other connected network, even a non-mobile one, is reported as
     * MOBILE.
     */
    public static NetType getNetType() {
        if (isWifiConnected()) {
            return NetType.WIFI;
        } else if (isConnected()) {
            return NetType.MOBILE;
        }
        return NetType.NONE;
    }

    /**
     * Returns NONE before the subtype is read when nothing is connected.
     */
    public static NetDetailType getNetDetailType() {
        if (!isConnected()) {
            return NetDetailType.NONE;
        }
        NetworkInfo info = getNetWorkInfo();
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetDetailType.WIFI;
        }
        // A non-Wi-Fi network is ranked by its subtype, e.g. NETWORK_TYPE_LTE gives MOBILE_4G and
        // NETWORK_TYPE_HSPA gives MOBILE_3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetDetailType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NetDetailType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetDetailType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetDetailType.MOBILE_5G;
            // Any subtype not listed, including unknown or newer ones, falls back to
            // MOBILE_UNKNOWN rather than NONE.
            default:
                return NetDetailType.MOBILE_UNKNOWN;
        }
    }
}
