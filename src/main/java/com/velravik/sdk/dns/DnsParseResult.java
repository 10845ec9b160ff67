/*
 * Turns a DNS parse response into a map from each domain name to its first IP address, built in
 * the constructor.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DnsParseResult extends PlatformApiResult<DnsParseResponse> {
    private Map<String, String> parseResult;


    public DnsParseResult(DnsParseResponse dnsParseResponse) {
        super(dnsParseResponse);
        createBy(dnsParseResponse);
        
    }

    @Override
    public void createBy(DnsParseResponse dnsParseResponse) {
        parseResult = new HashMap<String, String>();
        List<DnsParseResponse.Body> bodyList = dnsParseResponse.body;
        // A null body list leaves the map empty; entries without addresses are skipped, and a
        // repeated domain keeps the last body's first address.
        if (bodyList != null) {
            for (DnsParseResponse.Body body:bodyList) {
                if (body.ip_addr != null && body.ip_addr.size() > 0) {
                    parseResult.put(body.domain_name, body.ip_addr.get(0));
                }
            }
        }
    }

    public Map<String, String> getDnsResult() {
        return parseResult;
    }
}
