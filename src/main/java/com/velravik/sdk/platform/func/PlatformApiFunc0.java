package com.velravik.sdk.platform.func;

/**
 * Runs on a response before the result is built from it.
 */
public interface PlatformApiFunc0<T> {
    /**
     * Returns nothing, so it can act only through side effects on the response.
     */
    void doWithResponse(T response);
}
