package com.velravik.sdk.platform.base;

/**
 * Envelope every platform reply shares; Gson fills it from the JSON.
 */
public class BaseResponse {
    /**
     * Field names are the JSON keys. Renaming one leaves its value at 0.
     */
    public int request_id;
    public int code;

    public int getRequestId() {
        return request_id;
    }

    public int getCode() {
        return code;
    }

    /**
     * The request class whose parameters PlatformApiCall checks before sending; null skips the check.
     */
    public Class getRelateRequestClass() {
        return null;
    }
}
