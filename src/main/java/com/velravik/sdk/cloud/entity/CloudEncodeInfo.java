/*
 * Plain record of a device's current cloud-storage video and audio codec values plus the owning
 * device id, stored per device by DeviceCloudEncodeCache.
 */
package com.velravik.sdk.cloud.entity;

/**
 *
 * 云存编码信息
 *
 */
public class CloudEncodeInfo {

    //所属的设备id
    private String mDevId;

    //当前的视频编码
    private int mVideoCodec;

    //当前的音频编码
    private int mAudioCodec;

    public String getDevId() {
        return mDevId;
    }

    public void setDevId(String mDevId) {
        this.mDevId = mDevId;
    }

    /**
     * Stays 0 until setVideoCodec is called.
     */
    public int getVideoCodec() {
        return mVideoCodec;
    }

    public void setVideoCodec(int mVideoCodec) {
        this.mVideoCodec = mVideoCodec;
    }

    public int getAudioCodec() {
        return mAudioCodec;
    }

    public void setAudioCodec(int mAudioCodec) {
        this.mAudioCodec = mAudioCodec;
    }
}
