/*
 * Exposes the sdc_size and sdc_free values as longs through getters only, with no setters.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetBaseInfoResponse extends BaseCmdResponse {
    long sdc_size;
    long sdc_free;

    public long getSdc_size() {
        return sdc_size;
    }

    public long getSdc_free() {
        return sdc_free;
    }
}
