package com.dorbevo.network.base.bean.entity;

/**
 * Cloud plan of a device: end_time (seconds) when it ends, file_time days of records kept, status its CLOUD_STATE_* code.
 */
public class PackInfoResult {
    /**
     * Seconds, not milliseconds: multiply by 1000L before passing it to DateTimeUtil.
     */
    private long end_time;
    private int file_time;
    private int status;

    public long getEnd_time() {
        return end_time;
    }

    public int getFile_time() {
        return file_time;
    }

    public int getStatus() {
        return status;
    }
}
