/*
 * Frames that arrive through onDistributeAvData are queued without blocking. One worker thread,
 * started by start, takes them in run one at a time and feeds each to the native Decoder kept for
 * its channel. Any finished picture is copied into a fresh heap buffer and passed to the callback.
 * The decoders and the reusable direct input and output buffers are used only on that worker
 * thread. stop empties the queue and posts an interrupt marker so the blocked take returns, and
 * run then destroys every decoder.
 */
package com.velravik.video.decode;

import android.content.Context;
import android.support.annotation.NonNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.jni.Decoder;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Decodes the frames of one device on a worker thread with one native Decoder per channel and
 * hands each picture, in an array-backed buffer, to the decoded-data callback.
 */
public class DecoderHelper implements Runnable, DistributeCallback {
    private static final String TAG = DecoderHelper.class.getSimpleName();
    private static final int DEFAULT_SIZE = 4;
    private static final int MAX_SIZE = 12;

    /**
     * The factory is static, so thread numbers count up across all helpers: the first worker gets
     * the suffix #0, the next #1, and so on.
     */
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };

    private final Context mContext;
    private final int mFormat;
    /**
     * Capacity is 12 with needMaxCache and 4 otherwise, and offer drops any frame beyond that.
     */
    private final ArrayBlockingQueue<AvData> mQueue;
    /**
     * Keyed by channel number. mDecoderCodes holds the DataCode value each decoder was built for,
     * so a codec change on a channel can be detected.
     */
    private final Map<Integer, Decoder> mDecoders = new HashMap<>();
    private final Map<Integer, Integer> mDecoderCodes = new HashMap<>();
    private ByteBuffer mInput;
    private ByteBuffer mOutput;
    private ExecutorService mExecutor;
    /**
     * Volatile because stop and onDistributeAvData write or read it on caller threads while run
     * reads it on the worker.
     */
    private volatile boolean mIsRunning;
    private OnDecodedDataCallback mDecodedDataCallback;

    /**
     * format is Decoder.FORMAT_YUV420P or Decoder.FORMAT_ARGB8888; a larger queue takes the
     * bursts of multi-channel recorders.
     */
    public DecoderHelper(Context context, int format, boolean needMaxCache) {
        mContext = context;
        mFormat = format;
        mQueue = new ArrayBlockingQueue<>(needMaxCache ? MAX_SIZE : DEFAULT_SIZE);
    }

    public void setOnDecodedDataCallback(OnDecodedDataCallback callback) {
        mDecodedDataCallback = callback;
    }

    public void start() {
        mIsRunning = true;
        mExecutor = Executors.newSingleThreadExecutor(THREADFACTORY);
        mExecutor.execute(this);
    }

    /** Wakes the worker with an interrupt marker; it frees the decoders as it ends. */
    public void stop() {
        // The flag is cleared first so onDistributeAvData stops adding frames. The queue is then
        // emptied so the marker has room and is the next item the worker takes.
        mIsRunning = false;
        mQueue.clear();
        AvData av = new AvData();
        av.setGentleInterrupt();
        mQueue.offer(av);
        if (mExecutor != null) {
            // shutdown does not interrupt the worker; only the marker ends its blocked take.
            mExecutor.shutdown();
        }
    }

    /** A frame that finds the queue full is dropped, so the device side never waits. */
    @Override
    public void onDistributeAvData(String devId, AvData av) {
        if (mIsRunning && av != null && av.getData() != null) {
            mQueue.offer(av);
        }
    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public void run() {
        try {
            // The flag is checked only between items, so a worker waiting in take leaves only when
            // the marker or an interrupt arrives.
            while (mIsRunning) {
                AvData av = mQueue.take();
                if (av.isGentleInterrupt()) {
                    break;
                }
                decode(av);
            }
        } catch (InterruptedException e) {
            LogUtil.e(TAG, "decode thread interrupted");
        } finally {
            for (Decoder decoder : mDecoders.values()) {
                decoder.destroy();
            }
            mDecoders.clear();
        }
    }

    private void decode(AvData av) {
        DataCode code = av.getData_code();
        // A frame with no data code is decoded as H264.
        int codeValue = code == null ? DataCode.H264.intVal() : code.intVal();
        int channel = av.getCh_no();
        Decoder decoder = mDecoders.get(channel);
        Integer decoderCode = mDecoderCodes.get(channel);
        // A new decoder is made when the channel has none or its codec value changed. The old
        // decoder is destroyed first so its native handle is released before the map entry is
        // replaced.
        if (decoder == null || decoderCode == null || decoderCode != codeValue) {
            if (decoder != null) {
                decoder.destroy();
            }
            decoder = new Decoder(mContext, codeValue);
            decoder.setFormat(mFormat);
            mDecoders.put(channel, decoder);
            mDecoderCodes.put(channel, codeValue);
        }
        // The declared size is used when it is positive, but never beyond the array. A size of
        // 5000 with a 4096-byte array gives 4096, and a size of 0 also gives 4096.
        int size = Math.min(av.getSize() > 0 ? av.getSize() : av.getData().length, av.getData().length);
        // The direct buffer only ever grows, so later frames reuse the largest one seen. The byte
        // count is passed to the native call separately.
        if (mInput == null || mInput.capacity() < size) {
            mInput = ByteBuffer.allocateDirect(size);
        }
        mInput.clear();
        mInput.put(av.getData(), 0, size);
        decoder.consumeNalUnitsFromDirectBuffer(mInput, size, av.getTime_stamp(), av.getKey_frame() == 1);
        // Input that has not completed a picture produces no callback.
        if (!decoder.isFrameReady()) {
            return;
        }
        int outSize = decoder.getOutputByteSize();
        int width = decoder.getWidth();
        int height = decoder.getHeight();
        // A non-positive size or dimension, such as -1 for an unknown output size, skips the
        // frame.
        if (outSize <= 0 || width <= 0 || height <= 0) {
            return;
        }
        if (mOutput == null || mOutput.capacity() < outSize) {
            mOutput = ByteBuffer.allocateDirect(outSize);
        }
        mOutput.clear();
        // A result of -1 means no picture was written, so nothing is delivered.
        long timeStamp = decoder.decodeFrameToDirectBuffer(mOutput);
        if (timeStamp == -1) {
            return;
        }
        // Setting position 0 and limit outSize makes put copy exactly the picture's bytes,
        // whatever position the native call left behind.
        mOutput.position(0).limit(outSize);
        // A new array-backed buffer per frame lets the callback keep the picture while mOutput is
        // overwritten by the next frame.
        ByteBuffer picture = ByteBuffer.allocate(outSize);
        picture.put(mOutput);
        picture.rewind();
        // The callback is read once into a local so a concurrent setOnDecodedDataCallback cannot
        // null it between the check and the call.
        OnDecodedDataCallback callback = mDecodedDataCallback;
        if (callback != null) {
            callback.onDecodedData(channel, timeStamp, codeValue, mFormat, picture, width, height);
        }
    }
}
