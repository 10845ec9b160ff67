package com.velravik.sdk.push.listener;

import com.velravik.video.jni.DanaPush;

/**
 * Callbacks of the native push channel (DanaPush).
 */
public interface PushListener {

    void onReceive(DanaPush.PushMsgInfo msgInfo);

    void onStart();

    boolean onCheckStatus(boolean hasPush);

    /**
     * The native push channel could not be started.
     */
    void onStartFailure();

    void onStop();

    /**
     * The account signed in on another phone.
     */
    void onOtherLogin();
}
