package com.velravik.video.sdk.player;

/**
 * Fisheye drawn in one view or split over four.
 */
public enum FishMode {
    NORMAL, FOUR_SPLIT
}
