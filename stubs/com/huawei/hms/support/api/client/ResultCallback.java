// Stand-in for com.huawei.hms.support.api.client.ResultCallback (Huawei HMS, not served by Maven Central).
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
