/*
 * Builds one network entry either from a saved configuration or from a scan result, reducing each
 * source's security details to one of four levels. Later scan results with the same name and level
 * raise its signal, and the current connection info marks the saved entry that is live. getConfig
 * and updatePassword produce the configuration used to join the network. Name and security
 * together identify a network, which is what update and checkSameConfigure compare.
 */
package com.dorbevo.camera.bean;

import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

/**
 * A Wi-Fi network the phone saved or sees, with the configuration used to join it.
 */
public class WifiAccessPoint {
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_EAP = 3;

    public String ssid;
    public int security;
    /**
     * -1 marks a network the phone has not saved; only a saved network can match the current
     * connection.
     */
    private int networkId = -1;
    /**
     * Integer.MAX_VALUE marks that no signal has been seen yet, which is the case for an entry
     * built from a saved configuration.
     */
    private int rssi = Integer.MAX_VALUE;
    private WifiConfiguration mConfig;
    private NetworkInfo.DetailedState mState;

    public WifiAccessPoint(WifiConfiguration config) {
        // Saved SSIDs are usually quoted. The quotes are dropped so the name compares equal with
        // the unquoted SSID of a scan result.
        ssid = config.SSID == null ? "" : removeDoubleQuotes(config.SSID);
        security = getSecurity(config);
        networkId = config.networkId;
        mConfig = config;
    }

    public WifiAccessPoint(ScanResult result) {
        ssid = result.SSID;
        security = getSecurity(result);
        rssi = result.level;
    }

    private static int getSecurity(WifiConfiguration config) {
        // Order matters here: PSK is checked before EAP. WEP is decided only when neither is set,
        // and only from a first WEP key being present.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return config.wepKeys[0] != null ? SECURITY_WEP : SECURITY_NONE;
    }

    private static int getSecurity(ScanResult result) {
        String cap = result.capabilities == null ? "" : result.capabilities;
        // EAP is tested first because a capabilities string can name several methods. For example,
        // "[WPA2-EAP-CCMP]" is EAP and "[WPA2-PSK-CCMP][WPS]" is PSK.
        if (cap.contains("EAP")) {
            return SECURITY_EAP;
        }
        if (cap.contains("PSK")) {
            return SECURITY_PSK;
        }
        return cap.contains("WEP") ? SECURITY_WEP : SECURITY_NONE;
    }

    /**
     * Takes the signal of a scan result of this network; false when the result is another one.
     */
    public boolean update(ScanResult result) {
        if (ssid.equals(result.SSID) && security == getSecurity(result)) {
            // Keeps the strongest level seen. Levels are negative dBm, so -50 replaces -70 but not
            // the other way round.
            if (rssi == Integer.MAX_VALUE || result.level > rssi) {
                rssi = result.level;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the connection state when the phone is on this saved network.
     */
    public void update(WifiInfo info, NetworkInfo.DetailedState state) {
        // Any other network, or missing connection info, clears the state, so a state stays only
        // on the entry whose network id matches the connected one.
        if (info != null && networkId != -1 && networkId == info.getNetworkId()) {
            mState = state;
        } else {
            mState = null;
        }
    }

    public boolean checkSameConfigure(WifiAccessPoint other) {
        return other != null && ssid.equals(other.ssid) && security == other.security;
    }

    /**
     * The saved configuration, else a new one for this network and its security.
     */
    public WifiConfiguration getConfig() {
        if (mConfig == null) {
            mConfig = new WifiConfiguration();
            // The new configuration's SSID is put in quotes, as the platform expects for a plain
            // network name.
            mConfig.SSID = "\"" + ssid + "\"";
            switch (security) {
                case SECURITY_NONE:
                    mConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    break;
                case SECURITY_WEP:
                    // WEP uses no WPA key management and allows both open and shared
                    // authentication.
                    mConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    mConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                    mConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                    break;
                case SECURITY_PSK:
                    mConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                    break;
                // The default branch covers SECURITY_EAP and any other value.
                default:
                    mConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                    break;
            }
        }
        return mConfig;
    }

    public void updatePassword(String password) {
        WifiConfiguration config = getConfig();
        if (security == SECURITY_WEP) {
            // Example: the password abc123 is stored in quotes in key slot 0, and that slot is the
            // one transmitted with. Open and EAP networks get no password.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
        } else if (security == SECURITY_PSK) {
            config.preSharedKey = "\"" + password + "\"";
        }
    }

    public static String removeDoubleQuotes(String string) {
        if (string == null) {
            return "";
        }
        // Quotes are removed only from a string of at least two characters that starts and ends
        // with one. A string of just two quotes becomes empty, and a lone quote is kept.
        int length = string.length();
        if (length > 1 && string.charAt(0) == '"' && string.charAt(length - 1) == '"') {
            return string.substring(1, length - 1);
        }
        return string;
    }
}
