/*
 * NullPointerException subtype that ExceptionUtil fills with a class-and-method message.
 */
package com.velravik.sdk.device.util;

public class DeviceSdkNullPointerException extends NullPointerException {
    public DeviceSdkNullPointerException() {
    }

    public DeviceSdkNullPointerException(String detailMessage) {
        super(detailMessage);
    }
}
