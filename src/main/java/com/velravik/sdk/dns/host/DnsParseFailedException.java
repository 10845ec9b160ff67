/*
 * Checked throwable signalling a failed DNS parse, with a message and optional cause.
 */
package com.velravik.sdk.dns.host;

public class DnsParseFailedException extends Throwable {
    public DnsParseFailedException(String message) {
        super(message);
    }

    public DnsParseFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
