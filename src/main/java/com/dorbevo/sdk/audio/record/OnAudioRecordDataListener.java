/*
 * Receives each buffer the recording thread fills and delivers.
 */
package com.dorbevo.sdk.audio.record;

/**
 * 音频录制
 */
public interface OnAudioRecordDataListener {

    void onAudioData(byte[] data);

}
