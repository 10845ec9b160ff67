/*
 * Returns false for every device id, including null.
 */
package com.velravik.sdk.cloud.util;

public class CloudVersionUtil {

    public static boolean isNewCloudVersion(String devId) {
        return false;
    }
}
