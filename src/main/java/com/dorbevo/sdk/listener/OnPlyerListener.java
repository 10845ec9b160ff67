/*
 * Player event callback interface. It has start and stop hooks for video, audio, talking,
 * buffering and recording, plus frame rate, bitrate, record timer and snapshot notifications; the
 * record and snapshot hooks carry a success flag and a destination string.
 */
package com.dorbevo.sdk.listener;

public interface OnPlyerListener {
    void onVideoStart();
    void onVideoStop();
    void onAudioStart();
    void onAudioStop();
    void onTalkingStart();
    void onTalkingStop();
    void onBufferingStart();
    void onBufferingStop();
    void onFps(int fps);
    void onBitrate(double kbt);
    void onRecordStart(boolean result, String desPlace);
    void onRecordStop(boolean result, String desPlace);
    void onRecordTimer(int timer);
    void onSnapShot(boolean result, String desPlace);
}
