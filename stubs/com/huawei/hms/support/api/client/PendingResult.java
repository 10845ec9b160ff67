// Stand-in for com.huawei.hms.support.api.client.PendingResult (Huawei HMS, not served by Maven Central):
// a result that is handed to the callback once one is set.
package com.huawei.hms.support.api.client;

public class PendingResult<R> {
    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        // The callback runs at once on the caller's thread here, while HMS delivers the result
        // later.
        callback.onResult(mResult);
    }
}
