package com.velravik.video.constant;

/**
 * What a player plays: live video, SD card records, cloud records, or an MP4 transcode.
 */
public enum Category {
    /**
     * Together with a device id, a value keys one play, so each category of a device plays on its
     * own.
     */
    LIVE_VIDEO, SDCARD_VIDEO, CLOUD_VIDEO, MP4_TRANS
}
