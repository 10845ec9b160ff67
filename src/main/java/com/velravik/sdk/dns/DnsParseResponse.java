package com.velravik.sdk.dns;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * Answer of the HTTP DNS query: the addresses of each domain name asked for.
 */
public class DnsParseResponse extends BaseResponse {
    public List<Body> body;

    /**
     * One entry per domain; ip_addr is a list, so one name can resolve to several addresses.
     */
    public static class Body {
        public String domain_name;
        public List<String> ip_addr;
    }
}
