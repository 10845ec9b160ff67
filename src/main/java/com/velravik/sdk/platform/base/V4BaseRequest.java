/*
 * Adds the enterprise code and API type number read from the Velravik builder each time a request
 * is built.
 */
package com.velravik.sdk.platform.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.base.ApiType;

public abstract class V4BaseRequest extends BaseRequest {
    // 企业标识
    public String core_code = Velravik.get().getBuilder().getEnterpriseCode();
    // APP核心
    public int app_core;

    public V4BaseRequest(String cmd, int request_id, int page, int page_size) {
        super(cmd, request_id, page, page_size);
        ApiType apiType = Velravik.get().getBuilder().getApiType();
        // Without an API type, app_core stays 0.
        if (apiType != null) {
            app_core = apiType.getNum();
        }
    }

    public V4BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }

    public V4BaseRequest(String cmd, int request_id) {
        this(cmd, request_id, 0, 0);
    }

    public V4BaseRequest(String cmd) {
        this(cmd, 0);
    }
}
