package com.dorbevo.camera.message.bean;

/**
 * What was done to a system message.
 */
public enum HandleMessageType {
    READ,
    ACCEPT_SHARE,
    REFUSE_SHARE
}
