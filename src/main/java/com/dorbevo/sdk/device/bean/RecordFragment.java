package com.dorbevo.sdk.device.bean;

/**
 * One recorded stretch on the card or in the cloud: start and length in seconds.
 */
public class RecordFragment {
    /**
     * Covers start to start + len, e.g. start 60 and len 30 ends at 90.
     */
    long start;
    long len;

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getLen() {
        return len;
    }

    public void setLen(long len) {
        this.len = len;
    }
}
