/*
 * Holds the settings of one recording. Mp4Composer reads only the path. H264EncodeWorker reads the
 * frame size, quality and frame rate, and falls back to MIDDLE and 15 fps when they are null.
 * AACEncodeWorker reads the sample rate, channel count and audio bitrate.
 */
package com.dorbevo.sdk.mp4.bean;

import com.dorbevo.sdk.mp4.encode.H264EncodeWorker;

/**
 * Settings of one MP4 recording: output path, video size, quality and frame rate, and the PCM
 * format of the audio track.
 */
public class MP4Parameters {
    /**
     * Mp4Composer.start returns -1 without recording when this is null.
     */
    private String videoPath;
    /**
     * The frame size sets the encoder's video size and scales its bitrate together with the frame
     * rate and quality.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * When null, the H.264 worker uses Quality.MIDDLE.
     */
    private H264EncodeWorker.Quality bitRateQuality;
    /**
     * When null, the H.264 worker keeps its default of 15 fps.
     */
    private H264EncodeWorker.FrameRate frameRateDegree;
    /**
     * Passed unchanged to the AAC encoder as KEY_BIT_RATE, in bits per second.
     */
    private int audioBitrate;
    /**
     * The sample rate and channel count set the AAC timestamps through rate × channels × 2 bytes
     * per second; for example, 8000 Hz with one channel gives 16000 bytes per second.
     */
    private int audioSampleRate;
    private int audioChannelConfig;
    private int audioChannelCount;
    private int audioFormat;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public H264EncodeWorker.Quality getBitRateQuality() {
        return bitRateQuality;
    }

    public void setBitRateQuality(H264EncodeWorker.Quality bitRateQuality) {
        this.bitRateQuality = bitRateQuality;
    }

    public H264EncodeWorker.FrameRate getFrameRateDegree() {
        return frameRateDegree;
    }

    public void setFrameRateDegree(H264EncodeWorker.FrameRate frameRateDegree) {
        this.frameRateDegree = frameRateDegree;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setAudioChannelConfig(int audioChannelConfig) {
        this.audioChannelConfig = audioChannelConfig;
    }

    public int getAudioChannelCount() {
        return audioChannelCount;
    }

    public void setAudioChannelCount(int audioChannelCount) {
        this.audioChannelCount = audioChannelCount;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }
}
