package com.velravik.sdk;

/**
 * SDK wide settings.
 */
public class VelravikSDKConfig {

    public enum SdkState {
        DEBUG, TEST, RELEASE
    }

    /**
     * Decides how much DefaultHttpLogInterceptor logs.
     */
    public static SdkState SDK_STATE = SdkState.RELEASE;
}
