/*
 * Error that BaseFunc emits when a command is used before install succeeds; both constructors end
 * the message with the tag.
 */
package com.velravik.sdk.iotdevice.func.base;

public class NotInstalledDeviceException extends Throwable {
    private static final String TAG = "Not Installed Device";

    public NotInstalledDeviceException(){
        super(TAG);
    }

    public NotInstalledDeviceException(String detailMessage) {
        super(detailMessage + " " + TAG);
    }
}
