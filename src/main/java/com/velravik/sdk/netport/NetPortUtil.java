/*
 * Helpers for port probing. splitUrl copies the scheme, host and port out of an OkHttp request,
 * and getPortList turns them into a candidate list from the protocol's default ports. isListEmpty
 * treats null like an empty list.
 */
package com.velravik.sdk.netport;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

class NetPortUtil {
    public static <T> List<T> arrayToList(T[] array) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

    public static NetUrlEntity splitUrl(Request request) {
        NetUrlEntity entity = new NetUrlEntity();

        HttpUrl url = request.url();
        entity.setProtocol(url.scheme());
        entity.setHost(url.host());
        // OkHttp's HttpUrl.port() gives the scheme's default when none is written, e.g. 443 for
        // https, so the string is numeric.
        entity.setPort(String.valueOf(url.port()));

        return entity;
    }

    public static List<Integer> getPortList(NetUrlEntity entity) {
        String protocol = entity.getProtocol();
        int currentPort = Integer.valueOf(entity.getPort());
        List<Integer> list = getPortList(protocol);
        // Protocols other than http and https leave only the request's own port.
        if (list == null) list = new ArrayList<>();

        //put current on head
        int curIndex = list.indexOf(currentPort);
        // A port already among the defaults keeps its position; NetPortPolicy.select still tries
        // it first. If the defaults were [443, 8443], port 9443 would give [9443, 443, 8443].
        if (curIndex == -1) {
            list.add(0, currentPort);
        }
        return list;
    }

    private static List<Integer> getPortList(String protocol) {
        if ("http".equalsIgnoreCase(protocol)) {
            return arrayToList(NetportConstant.DEFAULT_HTTP_PORTS);
        } else if ("https".equalsIgnoreCase(protocol)) {
            return arrayToList(NetportConstant.DEFAULT_HTTPS_PORTS);
        }

        return null;
    }

    public static boolean isListEmpty(List list) {
        if (list == null) return true;
        return list.isEmpty();
    }



    public static int getIntFromString(String port) {
        try {
            return Integer.parseInt(port);
        } catch (NumberFormatException e) {
            // Integer.MIN_VALUE marks an unparsable port and cannot equal a real port, so index
            // lookups with it miss.
            return Integer.MIN_VALUE;
        }
    }
}
