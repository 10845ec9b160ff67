package com.velravik.sdk;

/**
 * SDK wide settings.
 */
public class VelravikSDKConfig {

    /**
     * All fields here are plain statics, not volatile, so set them once before other threads start
     * using the SDK.
     */
    public enum SdkState {
        DEBUG, TEST, RELEASE
    }

    /**
     * Decides how much DefaultHttpLogInterceptor logs.
     */
    public static SdkState SDK_STATE = SdkState.RELEASE;

    /**
     * When set (e.g. "http://127.0.0.1" for the platform stand-in in runs and tests), DnsManager
     * resolves every platform host name to this address instead of asking the HTTP DNS.
     */
    public static String PLATFORM_ADDRESS = null;
}
