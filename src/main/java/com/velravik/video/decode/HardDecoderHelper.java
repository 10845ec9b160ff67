/*
 * Runs a one-thread hardware HEVC decode loop. A producer pushes frames through onDistributeAvData
 * into a bounded queue, and run() on the executor's thread takes each one, copies it into a
 * MediaCodec input buffer, polls for one decoded output and hands it to the OnDecodedDataCallback.
 * mLock pairs stop() with the producer so that no frame is queued after the stop marker, and the
 * volatile flags mIsStarted and mIsRunning gate the producer and the consumer. Calls go
 * initDecode, start, then stop or release; start after stop builds a fresh queue and executor.
 */
package com.velravik.video.decode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnDecodedDataCallback;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Decodes HEVC frames on one worker thread: onDistributeAvData queues frames, run() takes them and
 * feeds a MediaCodec. initDecode must run before start; while mediaCodec is null, run() drops the
 * frames it takes.
 */
public class HardDecoderHelper implements Runnable, DistributeCallback {

    /**
     * The tag, and so every worker thread name, comes from DecoderHelper's simple name rather than
     * this class's.
     */
    private static final String TAG = DecoderHelper.class.getSimpleName();

    private Context mContext;

    /**
     * start() replaces this with a new queue each time it runs. put() blocks the producer while
     * the queue is full, which paces input to the worker.
     */
    private ArrayBlockingQueue<AvData> mBlockingQueue;

    /**
     * onDistributeAvData reads this under mLock. It is false before start() and after stop(), so
     * frames are dropped rather than queued.
     */
    private volatile boolean mIsStarted = false;

    private OnDecodedDataCallback mDecodedDataCallback;

    private int mChannelNo;

    private final Object mLock = new Object();

    private static final int DEFAULT_SIZE = 4;

    private ExecutorService executorService;

    /**
     * This is the loop condition of run(). The worker clears it when it takes the stop marker,
     * which ends that run.
     */
    private volatile boolean mIsRunning;

    /**
     * One factory serves every instance, so thread names keep counting up across instances and
     * restarts: TAG#0, TAG#1 and so on.
     */
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };

    /**
     * Null until initDecode succeeds, and set back to null by release(); while it is null, run()
     * discards every frame it takes.
     */
    private MediaCodec mediaCodec;

    /**
     * Creates and starts an HEVC decoder with a fixed 1920x1080, 20 fps, 2,500,000 bit/s format
     * that asks for YUV420 planar output. No Surface is passed to configure, so decoded frames
     * come back in ByteBuffers that run() reads.
     */
    @SuppressLint("NewApi")
    public void initDecode() {
        try {
            mediaCodec = MediaCodec.createDecoderByType("video/hevc");
            int videoWidth = 1920;
            int videoHeight = 1080;
            int frameRate = 20;
            int bitRate = 2500000;
            MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/hevc", videoWidth, videoHeight);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);

            mediaCodec.configure(mediaFormat, null, null,
                    0);
            mediaCodec.start();
        } catch (IOException e) {
            // Only an IOException from creating the codec is caught here; mediaCodec then keeps
            // its previous value, which is null on a first call.
            e.printStackTrace();
        }
    }

    /**
     * When true, start() sizes the queue to 12 frames instead of DEFAULT_SIZE (4).
     */
    boolean needMaxCache;

    public void start() {
        mIsStarted = true;
        // stop() shuts the executor down, so a start after stop always gets a new executor and a
        // new thread.
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor(THREADFACTORY);
        }
        if (needMaxCache) {
            mBlockingQueue = new ArrayBlockingQueue<>(12);
        } else {
            mBlockingQueue = new ArrayBlockingQueue<>(DEFAULT_SIZE);
        }
        // Must be set before execute, otherwise run() could read isRunning() as false and return
        // at once.
        setIsRunning(true);
        executorService.execute(this);
    }

    public boolean isStarted() {
        return mIsStarted;
    }

    public void stop() {
        synchronized (mLock) {
            mIsStarted = false;
            if (mBlockingQueue != null) {
                // Clearing drops pending frames and frees room, so the put of the stop marker
                // below cannot block.
                mBlockingQueue.clear();
                try {
                    // The marker AvData carries the gentle-interrupt flag; run() ends its loop
                    // when it takes it.
                    AvData av = new AvData();
                    av.setGentleInterrupt();
                    mBlockingQueue.put(av);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (executorService != null) {
            // shutdown() does not interrupt the worker, which finishes once it reaches the marker.
            executorService.shutdown();
        }
    }

    public void setOnDecodedDataCallback(OnDecodedDataCallback decodedDataCallback) {
        mDecodedDataCallback = decodedDataCallback;
    }

    public void setIsRunning(boolean isRunning) {
        mIsRunning = isRunning;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void run() {
        // One BufferInfo is reused for every dequeueOutputBuffer call, and only the worker thread
        // touches it.
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        while (isRunning()) {
            try {
                // take() blocks while the queue is empty, so the thread idles between frames.
                AvData av = mBlockingQueue.take();
                // The marker is checked before the codec, so stop works even while mediaCodec is
                // null.
                if (av.isGentleInterrupt()) {
                    setIsRunning(false);
                    continue;
                }
                if (av != null && mediaCodec != null) {
                    // 硬解码
                    int inputIndex = mediaCodec.dequeueInputBuffer(0);
                    Log.e("HardDecoder", "dequeueInputBuffer index = " + inputIndex);
                    // dequeueInputBuffer(0) does not wait. With no free input buffer the index is
                    // negative, and this frame is not fed to the codec.
                    if (0 <= inputIndex) {
                        ByteBuffer byteBuffer = mediaCodec.getInputBuffer(inputIndex);

                        // On a null buffer, continue also skips the output poll for this frame.
                        if (byteBuffer == null) {
                            Log.e("HardDecoder", "inputBuffer = null");
                            continue;
                        }
                        ((Buffer) byteBuffer).clear();
                        // After clear() the position is 0, so the frame is written from the start.
                        // getSize() bytes are copied and queued with the wall-clock time in
                        // milliseconds as the presentation time.
                        byteBuffer.put(av.getData(), 0, av.getSize());
                        mediaCodec.queueInputBuffer(inputIndex, 0, av.getSize(), System.currentTimeMillis(), 0);
                    }

                    // Timeout 0 polls without waiting, and at most one output is drained per
                    // frame taken, whether or not an input buffer was free. Negative codes such
                    // as try-again or format-changed are skipped.
                    int index = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
                    Log.e("HardDecoder", "dequeueOutputBuffer index = " + index);
                    if (0 <= index) {
                        int outSize = bufferInfo.size;
                        ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(index);
                        Log.e("HardDecoder", "out index size = " + outSize );
                        if (null != mDecodedDataCallback) {
                            // The buffer is released right after this call returns, so the
                            // callback must finish reading outputBuffer first. The timestamp
                            // passed belongs to the frame just taken, which need not be the frame
                            // this output came from.
                            mDecodedDataCallback.onDecodedData(mChannelNo, av.getTime_stamp(), DataCode.H265.intVal(), 2, outputBuffer, 640, 480);
                        }
                        // render is false because no Surface is attached; returning the buffer
                        // lets the codec reuse it.
                        mediaCodec.releaseOutputBuffer(index, false);
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt is logged, and the loop goes on while mIsRunning is true.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDistributeAvData(String devId, AvData av) {
        // Shares mLock with stop(). Before start() and after stop() the frame is dropped.
        synchronized (mLock) {
            if (mBlockingQueue != null && mIsStarted) {
                try {
                    // put() blocks while the queue is full and holds mLock meanwhile, so stop()
                    // waits until the worker frees a slot.
                    mBlockingQueue.put(av);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void release() {
        stop();
        // stop() only posts the marker. The codec is stopped and released here, after which
        // initDecode is needed again before any decoding.
        if (mediaCodec != null) {
            mediaCodec.stop();
            mediaCodec.release();
            mediaCodec = null;
        }
    }
}
