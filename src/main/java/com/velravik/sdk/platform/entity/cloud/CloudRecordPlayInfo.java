/*
 * Mutable description of one cloud recording file for playback, each field written by its own
 * setter. It records where the file is stored (RecordStoreSite, bucket, host, path) and which file
 * it is (id, fileIndex, channel, type). It also holds the size, offset, start time, length, video
 * and audio types, a version string and the SignInfo that goes with it. Getters exist for start
 * time, offset, id, size, channel, type, signInfo and path.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.RecordStoreSite;

public class CloudRecordPlayInfo {

    /**
     * Writes size, which is declared further down; fields and accessors are interleaved rather
     * than grouped.
     */
    public void setSize(long size) {
        this.size = size;
    }
    private RecordStoreSite site;

    public void setSite(RecordStoreSite site) {
        this.site = site;
    }
    private int videoType;

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
    private int audioType;

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }
    private String version;

    public void setVersion(String version) {
        this.version = version;
    }
    private int fileIndex;

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }
    private long startTime;

    public long getStartTime() {
        return startTime;
    }
    private String path;

    public void setPath(String path) {
        this.path = path;
    }
    private int type;

    public void setType(int type) {
        this.type = type;
    }
    private int channel;

    public void setChannel(int channel) {
        this.channel = channel;
    }
    /**
     * Holds the SignInfo reference as given; a SignInfo carries a name, signature, size, return
     * code and time length.
     */
    private SignInfo signInfo;

    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }
    private long offset;

    public long getOffset() {
        return offset;
    }
    private String id;

    public String getId() {
        return id;
    }
    private long size;

    public long getSize() {
        return size;
    }

    public int getChannel() {
        return channel;
    }

    public int getType() {
        return type;
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public String getPath() {
        return path;
    }
    private String bucket;

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
    private String host;

    public void setHost(String host) {
        this.host = host;
    }


    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    /**
     * An int, while startTime, offset and size are longs.
     */
    private int timeLen;

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

    public void setId(String id) {
        this.id = id;
    }
}
