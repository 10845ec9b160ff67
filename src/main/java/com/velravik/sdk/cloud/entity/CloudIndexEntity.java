/*
 * A plain holder filled field by field through its setters; the two codec fields take DataCode
 * values, the other three are plain ints, and no setter checks or converts what it is given.
 */
package com.velravik.sdk.cloud.entity;

import com.velravik.sdk.device.constant.DataCode;

/**
 * Header of a cloud record file: version, codecs, level and duration.
 */
public class CloudIndexEntity {
    private int file_version;
    private DataCode audio_codec;
    private DataCode video_codec;
    private int file_level;
    private int duration;

    public void setFile_version(int file_version) {
        this.file_version = file_version;
    }

    public void setAudio_codec(DataCode audio_codec) {
        this.audio_codec = audio_codec;
    }

    public void setVideo_codec(DataCode video_codec) {
        this.video_codec = video_codec;
    }

    public void setFile_level(int file_level) {
        this.file_level = file_level;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
