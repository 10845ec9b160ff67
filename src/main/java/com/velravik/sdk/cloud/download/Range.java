package com.velravik.sdk.cloud.download;

/**
 * An inclusive byte range of an HTTP "Range: bytes=begin-end" request; end -1 means to the end.
 */
public class Range {
    private final long begin;
    private final long end;

    /**
     * Example: Range(0, 1023) asks for the first 1024 bytes and Range(1024, -1) asks for the rest.
     */
    public Range(long begin, long end) {
        this.begin = begin;
        this.end = end;
    }

    public long getBegin() {
        return begin;
    }

    public long getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "Range{" + begin + "-" + end + "}";
    }
}
