package com.dorbevo.common.utils.network;

import android.net.Uri;

import com.dorbevo.common.bean.UrlBean;

public class IPv4IntTransformer {
    /**
     * An IPv4 address held as a number with its first byte lowest, e.g. 0x0100007F gives
     * "127.0.0.1".
     */
    public static String littleNumToIP(long num) {
        // Each shift and mask takes one byte; bits above the fourth byte are ignored.
        return (num & 0xFF) + "." + ((num >> 8) & 0xFF) + "." + ((num >> 16) & 0xFF) + "." + ((num >> 24) & 0xFF);
    }

    /**
     * Splits "https://1.2.3.4:8443" (or "1.2.3.4:8443") into ip and port; without a port, 443 for
     * https and 80 otherwise. Throws IllegalArgumentException for an address without a host.
     */
    public static UrlBean convertIpAndPort(String url) {
        // Without a scheme the text parses with no host, so http is assumed, which gives port 80.
        Uri uri = Uri.parse(url.contains("://") ? url : "http://" + url);
        if (uri.getHost() == null) {
            throw new IllegalArgumentException("no host in " + url);
        }
        boolean encryption = "https".equalsIgnoreCase(uri.getScheme());
        // getPort is -1 when the address names no port.
        int port = uri.getPort() > 0 ? uri.getPort() : (encryption ? 443 : 80);
        return new UrlBean(url, uri.getHost(), port, encryption);
    }
}
