package com.velravik.sdk.netport;

/**
 * Ports probed for each scheme, in order of preference.
 */
class NetportConstant {
    /**
     * Boxed values above 127 are distinct objects, so compare entries with equals, not ==.
     */
    static final Integer[] DEFAULT_HTTPS_PORTS = {443, 8443};
    static final Integer[] DEFAULT_HTTP_PORTS = {80, 8080};
}
