/*
 * Describes a recording-period query for one channel as a start time, a stop time and an interval
 * length, all kept exactly as given. Nothing checks that start precedes stop or that the interval
 * is positive.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetRecordPeriodRequest extends BaseCmdRequest {

    private int ch_no;//通道号
    private long tm_start;//区间起始时间
    private long tm_stop;//区间终点时间
    private long tm_interval;//区间长度

    /**
     * Leaves every field at 0, so the setters must fill in the channel and the time range
     * afterwards.
     */
    public GetRecordPeriodRequest() {

    }

    /**
     * Sets all four values at once; none is validated or reordered, so a tm_stop below tm_start is
     * stored as is.
     */
    public GetRecordPeriodRequest(int ch_no, long tm_start, long tm_stop, long tm_interval) {
        this.ch_no = ch_no;
        this.tm_start = tm_start;
        this.tm_stop = tm_stop;
        this.tm_interval = tm_interval;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public long getTm_start() {
        return tm_start;
    }

    public void setTm_start(long tm_start) {
        this.tm_start = tm_start;
    }

    public long getTm_stop() {
        return tm_stop;
    }

    public void setTm_stop(long tm_stop) {
        this.tm_stop = tm_stop;
    }

    public long getTm_interval() {
        return tm_interval;
    }

    public void setTm_interval(long tm_interval) {
        this.tm_interval = tm_interval;
    }

    /**
     * Prints the raw long values, not formatted times.
     */
    @Override
    public String toString() {
        return "GetRecordPeriodRequest{" +
                "ch_no=" + ch_no +
                ", tm_start=" + tm_start +
                ", tm_stop=" + tm_stop +
                ", tm_interval=" + tm_interval +
                '}';
    }
}
