/*
 * Cloud service status shown for a device; CloudHelper derives it from server state and expiry
 * time.
 */
package com.dorbevo.camera.cloud.bean;

public enum CloudDetailState {
    NEAR_EXPIRE, HAS_EXPIRED, NOT_OPEN, OPENED_NORMAL, NOT_SUPPORT;
}
