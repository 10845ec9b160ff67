package com.velravik.video.sdk.player;

/**
 * How decoded video is shown: flat, through the fisheye renderer, or through the Eapil renderer.
 */
public enum ShowMode {
    NORMAL, FISHEYE, EAPIL_FISHEYE
}
