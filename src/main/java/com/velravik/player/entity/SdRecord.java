package com.velravik.player.entity;

/**
 * A record on the device's SD card: its id, channel and start (seconds).
 */
public class SdRecord {
    private String id;
    private int channelNum;
    /**
     * Seconds, so multiply by 1000 before passing it to APIs that take milliseconds.
     */
    private long startTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
