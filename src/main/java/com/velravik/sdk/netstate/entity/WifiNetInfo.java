/*
 * Snapshot of a Wi-Fi connection with DHCP data, link speed, quality, password and BSSID, built
 * through the nested Builder; the builder never sets type, so it stays null unless setType is
 * called.
 */
package com.velravik.sdk.netstate.entity;

import android.net.DhcpInfo;

public class WifiNetInfo extends BaseNetInfo {
    private DhcpInfo dhcpInfo;
    private int linkSpeed;
    private int quality;
    private String password;
    private String bssid;

    public String getBssid() {
        return bssid;
    }

    /**
     * Each setter writes straight into one held instance and returns the builder for chaining.
     */
    public static class Builder {
        private final WifiNetInfo info = new WifiNetInfo();

        public Builder setDhcpInfo(DhcpInfo dhcpInfo) {
            info.dhcpInfo = dhcpInfo;
            return this;
        }

        public Builder setSSid(String ssid) {
            info.ssid = ssid;
            return this;
        }

        public Builder setLinkSpeed(int linkSpeed) {
            info.linkSpeed = linkSpeed;
            return this;
        }

        public Builder setQuality(int quality) {
            info.quality = quality;
            return this;
        }

        public Builder setPassword(String password) {
            info.password = password;
            return this;
        }

        public Builder setBssid(String bssid) {
            info.bssid = bssid;
            return this;
        }

        /**
         * Returns the held object itself, not a copy, so a second build() yields the same
         * instance.
         */
        public WifiNetInfo build() {
            return info;
        }
    }
}
