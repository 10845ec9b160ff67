/*
 * Callback that reports upload progress as bytes sent and total size.
 */
package com.velravik.sdk.device.upgrade;

public interface OnProgressListener {
    void onProgress(long uploadedBytes, long totalSize);
}
