// Stand-in for com.sinowave.ddp.AudioControlManager (sinowave audio library, not served by any registry;
// its echo-cancelling native part is left out): plays the 16-bit frames put into its queue on an
// AudioTrack, and records the microphone on an AudioRecord for talk, handing the PCM bytes to the
// record callback.
package com.sinowave.ddp;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.velravik.player.content.RecordCallback;
import com.velravik.sdk.platform.entity.device.Device;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class AudioControlManager {
    /** 80 samples of 16 bits: the 160-byte frames the callers cut. */
    private static final int FRAME_SAMPLES = 80;
    private static final int QUEUE_FRAMES = 50;
    private static AudioControlManager sInstance;

    private final SyncQueue<short[]> mQueue;
    private volatile boolean mMute;
    private volatile RecordCallback mRecordCallback;
    private Thread mTrackThread;
    private Thread mRecordThread;

    private AudioControlManager() {
        List<short[]> buffers = new ArrayList<>();
        for (int i = 0; i < QUEUE_FRAMES; i++) {
            buffers.add(new short[FRAME_SAMPLES]);
        }
        mQueue = new SyncQueue<>(buffers);
    }

    public static synchronized AudioControlManager get() {
        if (sInstance == null) {
            sInstance = new AudioControlManager();
        }
        return sInstance;
    }

    public void initApm(Context context) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void closeApm() {
        stopAudioRecord();
        stopAudioTrack();
    }

    public SyncQueue<short[]> getQueue() {
        return mQueue;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setRecordCallback(RecordCallback callback) {
        mRecordCallback = callback;
    }

    /** Plays the queued frames until stopAudioTrack; a muted frame is played as silence. */
    public synchronized void startAudioTrack(int sampleRate, int channelConfig, int audioFormat) {
        stopAudioTrack();
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat), FRAME_SAMPLES * 2);
        final AudioTrack track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, sampleRate, channelConfig, audioFormat,
                bufferSize, AudioTrack.MODE_STREAM);
        mQueue.clear();
        track.play();
        mTrackThread = new Thread("sinowave-track") {
            @Override
            public void run() {
                short[] silence = new short[FRAME_SAMPLES];
                while (!isInterrupted()) {
                    short[] frame = mQueue.consumerGet(100);
                    if (frame == null) {
                        continue;
                    }
                    track.write(mMute ? silence : frame, 0, frame.length);
                    mQueue.consumerPut(frame);
                }
                track.stop();
                track.release();
            }
        };
        mTrackThread.start();
    }

    public synchronized void stopAudioTrack() {
        mTrackThread = stop(mTrackThread);
    }

    /** Records the microphone in frames until stopAudioRecord, passing each to the record callback. */
    public synchronized void startAudioRecord(Device device, final int sampleRate, int channelConfig, int audioFormat) {
        stopAudioRecord();
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat), FRAME_SAMPLES * 2);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, channelConfig,
                audioFormat == AudioFormat.ENCODING_PCM_16BIT ? audioFormat : AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        record.startRecording();
        mRecordThread = new Thread("sinowave-record") {
            @Override
            public void run() {
                short[] frame = new short[FRAME_SAMPLES];
                byte[] bytes = new byte[FRAME_SAMPLES * 2];
                long frameMillis = Math.max(1, FRAME_SAMPLES * 1000L / sampleRate);
                while (!isInterrupted()) {
                    long start = SystemClock.uptimeMillis();
                    int read = record.read(frame, 0, FRAME_SAMPLES);
                    RecordCallback callback = mRecordCallback;
                    if (read > 0 && callback != null) {
                        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(frame, 0, read);
                        callback.onRecordData(bytes, read * 2);
                    }
                    long left = frameMillis - (SystemClock.uptimeMillis() - start);
                    if (left > 0) {
                        try {
                            Thread.sleep(left);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
                record.stop();
                record.release();
            }
        };
        mRecordThread.start();
    }

    public synchronized void stopAudioRecord() {
        mRecordThread = stop(mRecordThread);
    }

    private static Thread stop(Thread thread) {
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }
}
