/*
 * Callback with three notifications: a start result carrying an int state, an error, and a stop.
 */
package com.dorbevo.camera.smart.velravik.player;

public interface OnVelravikCloudStateListener {
    void onStartResult(int state);
    void onError();
    void onStop();
}
