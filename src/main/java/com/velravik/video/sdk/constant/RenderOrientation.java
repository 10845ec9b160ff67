package com.velravik.video.sdk.constant;

/**
 * Part of the view a channel is drawn in.
 */
public enum RenderOrientation {
    FULL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
