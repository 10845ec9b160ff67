/*
 * Keys of the intent extras passed between the cloud service screens; the sending and receiving
 * screens must use the same strings.
 */
package com.velravik.cloud.constant;

/**
 * Intent extras of the cloud service screens.
 */
public class Constants {
    public static final String EXTRA_SERVICE_TYPE = "SERVICE_TYPE";
    public static final String EXTRA_USER_CLOUD_INFO = "USER_CLOUD_INFO";
    public static final String EXTRA_DEVICE_NAME = "DEVICE_NAME";
    public static final String EXTRA_DEVICE_CLASS_CODE = "DEVICE_CLASS_CODE";
}
