/*
 * Receives a platform call's outcome: the typed result, or the throwable on failure.
 */
package com.velravik.sdk.platform.call;

public interface PlatformApiCallback<K> {
    void onSuccess(K result);

    void onFailure(Throwable throwable);
}
