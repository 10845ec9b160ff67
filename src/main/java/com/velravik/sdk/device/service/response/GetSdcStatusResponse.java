/*
 * Read-only holder of an SD card state. It keeps the status code, size and free amount as longs,
 * and the format progress as an int, each returned unchanged.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetSdcStatusResponse extends BaseCmdResponse {
    int status;
    long sdSize;
    long sdFree;
    int formatProgress;

    public int getStatus() {
        return status;
    }

    public long getSdSize() {
        return sdSize;
    }

    public long getSdFree() {
        return sdFree;
    }

    public int getFormatProgress() {
        return formatProgress;
    }
}
