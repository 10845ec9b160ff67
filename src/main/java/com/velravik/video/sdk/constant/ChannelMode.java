package com.velravik.video.sdk.constant;

/**
 * One channel on the whole view, or four channels split over it.
 */
public enum ChannelMode {
    SINGLE, FOUR_SPLIT
}
