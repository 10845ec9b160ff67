/*
 * Throwable that carries a DnsParseResult with its message and optional cause. getResult returns
 * whatever result the constructor received, which may be null.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseResult;

public class DnsParseSuccessException extends Throwable {

    private DnsParseResult result;

    public DnsParseSuccessException(String message, DnsParseResult result) {
        super(message);
        this.result = result;
    }

    public DnsParseSuccessException(String message, DnsParseResult result, String url, Throwable cause) {
        super(message, cause);
        this.result = result;
    }

    public DnsParseResult getResult() {
        return result;
    }
}
