package com.velravik.sdk.platform.func;

/**
 * Runs on a result after it is built, before it is emitted.
 */
public interface PlatformApiFunc1<K> {
    /**
     * Returns nothing; it can only inspect or change the result in place.
     */
    void doWithResult(K result);
}
