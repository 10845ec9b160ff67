/*
 * Recording thread that reads an AudioRecord into one fixed-size buffer in a loop and hands each
 * successful read to the listener. Control comes only from volatile flags set by other threads:
 * stopProcess ends the loop, pauseProcess idles it, and setMute zeroes delivered data.
 */
package com.dorbevo.sdk.audio.record;

import android.media.AudioRecord;

import java.util.Arrays;

class AudioProcessor extends Thread {

    private byte[] mRecordBuffer;
    private int mRecordBufferSize;
    private AudioRecord mAudioRecord;
    /**
     * Volatile so that writes from the controlling thread are seen by the loop without locking.
     */
    private volatile boolean mStopFlag;
    private volatile boolean mPauseFlag;
    private volatile boolean mMute;

    private OnAudioRecordDataListener mDataListener;

    public AudioProcessor(AudioRecord audioRecord, OnAudioRecordDataListener listener, int recordBufferSize) {
        mRecordBufferSize = recordBufferSize;
        mDataListener = listener;
        mRecordBuffer = new byte[mRecordBufferSize];
        mAudioRecord = audioRecord;
    }

    public void stopProcess() {
        mStopFlag = true;
    }

    public boolean isRunning() {
        return !mStopFlag;
    }

    public void pauseProcess(boolean pause) {
        mPauseFlag = pause;
    }

    public void setMute(boolean mute){
        mMute = mute;
    }

    @Override
    public void run() {
        while (!mStopFlag) {
            // While paused, the loop sleeps in one-second steps, so a resume or stop can take
            // about a second to take effect.
            while (mPauseFlag && !mStopFlag){
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            //循环不断读取音频数据
            if (mAudioRecord.read(mRecordBuffer, 0, mRecordBufferSize) > 0) {
                //静音
                if (mMute){
                    // Zeroing happens after the read, so capture goes on and the listener receives
                    // silence of the same length.
                    Arrays.fill(mRecordBuffer, (byte) 0);
                }
                //音频数据回调
                if (mDataListener != null){
                    // One array is reused for every read, so a listener that keeps the data past
                    // this call must copy it.
                    mDataListener.onAudioData(mRecordBuffer);
                }
            }
        }
    }
}
