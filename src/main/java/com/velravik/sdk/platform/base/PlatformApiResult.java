package com.velravik.sdk.platform.base;

/**
 * Result handed to callers, built from a response through a public constructor taking it.
 */
public abstract class PlatformApiResult<T extends BaseResponse> {
    protected int mRequestId;
    protected int mResponseCode;

    /**
     * A null response leaves request id and response code at 0. This constructor never calls
     * createBy.
     */
    public PlatformApiResult(T response) {
        if (response != null) {
            mRequestId = response.getRequestId();
            mResponseCode = response.getCode();
        }
    }

    /**
     * Subclasses copy their own fields from the response here.
     */
    public abstract void createBy(T response);

    public int getRequestId() {
        return mRequestId;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * The platform answers code 0 for a call that succeeded.
     */
    public boolean success() {
        return mResponseCode == 0;
    }
}
