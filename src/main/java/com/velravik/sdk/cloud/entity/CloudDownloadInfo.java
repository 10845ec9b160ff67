/*
 * Plain holder for one cloud-storage download request: the file URL, the duration and byte size to
 * fetch, and the starting offset, each set and read through its own getter and setter.
 */
package com.velravik.sdk.cloud.entity;

/**
 *
 * 下载信息的实体
 *
 */
public class CloudDownloadInfo {

    //云存文件下载url
    private String mDownLoadUrl;

    //要下载的时长
    private long mTotalTime;

    //要下载的文件大小
    private long mTotalSize;

    //要开始下载的位置
    private int mOffset;

    public String getDownLoadUrl() {
        return mDownLoadUrl;
    }

    public void setDownLoadUrl(String mDownLoadUrl) {
        this.mDownLoadUrl = mDownLoadUrl;
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    public void setTotalTime(long mTotalTime) {
        this.mTotalTime = mTotalTime;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setTotalSize(long mTotalSize) {
        this.mTotalSize = mTotalSize;
    }

    /**
     * The offset is an int while the sizes are long, so it holds at most Integer.MAX_VALUE.
     */
    public void setOffset(int mOffset) {
        this.mOffset = mOffset;
    }

    public int getOffset() {
        return mOffset;
    }

}
