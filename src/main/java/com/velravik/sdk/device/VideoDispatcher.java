/*
 * Receives video frames from the native device manager and fans them out to the listeners
 * registered for each frame's device id, with frame logging and a once-per-second frame-rate log.
 * The constructor hands mCallback to native code. Each frame is logged, counted, wrapped in a
 * MediaDataPacket and put into an 8-slot buffer. A single worker from a lazily created
 * single-thread executor drains that buffer through dispatchVideoCb. The caller of mCallback and
 * the worker share the buffer through DispatchThread's lock and conditions, while listener lists
 * live in videoCache and change under the object lock.
 */
package com.velravik.sdk.device;

import android.support.annotation.NonNull;
import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.util.LogTool;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoDispatcher implements ICallback<OnVideoDataCallback> {
    /**
     * Names worker threads VideoDispatcher#0, #1 and so on from a shared counter, so a new number
     * appears only when the executor creates another thread.
     */
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {

        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // TAG is a compile-time constant, so using it here before its declaration is legal and
            // gives the real text.
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };
    private final static String TAG = "VideoDispatcher";
    private long mLastTimeStampe = 0;
    /**
     * Frames received since the last timer tick; mCallback increments it and the one-second timer
     * logs and resets it.
     */
    private int mFrameCount;
    /**
     * Maps device id to listeners; the lists are CopyOnWriteArrayList, so dispatchVideoCb can
     * iterate a snapshot while register or unregister change the list.
     */
    private volatile Map<String, List<OnVideoDataCallback>> videoCache = new ConcurrentHashMap<>();
    private ExecutorService mPool;
    private DispatchThread mThread;
    /**
     * Fair queue with capacity 8: once eight packets wait, putData blocks the caller of mCallback
     * until the worker takes one.
     */
    private ArrayBlockingQueue<MediaDataPacket> mBuffer = new ArrayBlockingQueue<>(8, true);

    private Subscription mSubscribe;

    /**
     * Field initializers run before this body, so mCallback is already set when it is passed to
     * native. Frames that arrive before any register call are logged and counted but not queued,
     * because videoCache is still empty.
     */
    VideoDispatcher(DeviceManager mManager) {
        mManager.native_registerVideoDataCallback(mCallback);
    }

    /**
     * Creates the timer only once: it first fires after 1000 ms and then every 1000 ms on the
     * Android main thread. Each tick logs mFrameCount and zeroes it, so the logged value is frames
     * per second. Errors from the interval are ignored.
     */
    private void startCountFrame() {
        if (mSubscribe == null) {
            mSubscribe = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            Log.e("videoFrameCount", "frame count = " + mFrameCount);
                            mFrameCount = 0;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    private void stopCountFrame() {
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    @Override
    public synchronized void register(String devId, OnVideoDataCallback cb) {
        if (videoCache == null) {
            videoCache = new ConcurrentHashMap<>();
        }
        List<OnVideoDataCallback> callbacks = videoCache.get(devId);
        if (callbacks == null) {
            callbacks = new CopyOnWriteArrayList<>();
            videoCache.put(devId, callbacks);
        }
        if (!callbacks.contains(cb)) {
            callbacks.add(cb);
        }
        LogTool.logCmd("VideoDispatcher register :" + devId);
    }

    @Override
    public synchronized void unregister(String devId, OnVideoDataCallback cb) {
        if (videoCache == null) {
            return;
        }
        List<OnVideoDataCallback> callbacks = videoCache.get(devId);
        if (callbacks != null && callbacks.isEmpty() == false) {
            int index = -1;
            for (int i = 0; i < callbacks.size(); i++) {
                if (callbacks.get(i) == cb) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                callbacks.remove(index);
            }
        }
        return;
    }

    @Override
    public synchronized void unregisterAll(String devId) {
        if (videoCache == null) {
            return;
        }
        List<OnVideoDataCallback> callbacks = videoCache.remove(devId);
        if (callbacks != null && callbacks.isEmpty() == false) {
            callbacks.clear();
        }
        return;
    }

    @Override
    public synchronized int getCallbacksCount(String devId) {
        if (videoCache != null && !videoCache.isEmpty()) {
            List<OnVideoDataCallback> callbacks = videoCache.get(devId);
            if (callbacks != null) {
                return callbacks.size();
            }
        }
        return 0;
    }

    @Override
    public synchronized void unregisterEveryThing() {
        for (String devId : videoCache.keySet()) {
            unregisterAll(devId);
        }
    }

    @Override
    public boolean containCallback(String devId, OnVideoDataCallback cb) {
        if (videoCache == null) {
            return false;
        }
        List<OnVideoDataCallback> callbacks = videoCache.get(devId);
        if (callbacks != null && callbacks.isEmpty() == false) {
            for (int i = 0; i < callbacks.size(); i++) {
                OnVideoDataCallback callback = callbacks.get(i);
                if (callback == cb) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on the worker thread and calls each non-null listener in registration order. When
     * SdRepairHelper reports a started repair for this device, the frame timestamp goes to
     * handleData before each listener receives the frame; otherwise the listener is called
     * directly.
     */
    private void dispatchVideoCb(final String devId, final MsgType msgType, final AvData avData) {
        if (videoCache != null) {
            List<OnVideoDataCallback> callbacks = videoCache.get(devId);
            if (callbacks != null && callbacks.isEmpty() == false) {

                for (OnVideoDataCallback videoDataCallback : callbacks) {
                    if (videoDataCallback != null) {
                        if (SdRepairHelper.getInstance().isStarted(devId)) {
                            SdRepairHelper.getInstance().handleData(devId, avData.getTime_stamp());
                            videoDataCallback.onRecieve(devId, msgType, avData);
                        } else {
                            videoDataCallback.onRecieve(devId, msgType, avData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Producer-consumer wrapper around the shared buffer, guarded by its own fair lock: putData
     * produces and run, submitted to the executor, consumes.
     */
    private class DispatchThread implements Runnable {
        private ExecutorService mPool;
        private boolean isAlive;
        ArrayBlockingQueue<MediaDataPacket> buffer;
        ReentrantLock lock;
        Condition notEmpty;
        Condition notFull;

        public DispatchThread(ExecutorService pool, ArrayBlockingQueue<MediaDataPacket> buffer) {
            mPool = pool;
            this.buffer = buffer;
            lock = new ReentrantLock(true);
            notEmpty = lock.newCondition();
            notFull = lock.newCondition();
        }

        /**
         * Submits run only when not already alive, so the per-frame calls from mCallback do not
         * add more consumers to the pool.
         */
        public void start() {
            if (isAlive) {
                return;
            }
            isAlive = true;
            mPool.execute(this);
        }

        public void stop() {
            isAlive = false;
        }

        /**
         * Waits on notFull while the buffer has no room. Because run removes items only under this
         * same lock, the put that follows finds space and does not block; notEmpty then wakes the
         * consumer.
         */
        public void putData(MediaDataPacket data) throws InterruptedException {
            lock.lock();
            try {
                while (buffer.remainingCapacity() == 0) {
                    notFull.await();
                }
                buffer.put(data);
                notEmpty.signalAll();
            } finally {
                lock.unlock();
            }
        }

        /**
         * Listeners run after the lock is released, so a slow listener blocks putData only once
         * the queue is full.
         */
        @Override
        public void run() {
            while (isAlive) {
                MediaDataPacket packet = null;
                lock.lock();
                try {
                    // Rechecks in a loop so a spurious wakeup does not reach take on an empty
                    // queue; take then returns at once.
                    while (buffer.isEmpty()) {
                        notEmpty.await();
                    }
                    packet = buffer.take();
                    notFull.signalAll();
                } catch (InterruptedException e) {
                    // An interrupt ends the loop; packet stays null, so nothing is dispatched for
                    // this pass.
                    isAlive = false;
                } finally {
                    lock.unlock();
                }
                if (packet != null) {
                    dispatchVideoCb(packet.devId, packet.type, packet.data);
                }
            }
        }
    }

    /**
     * Entry point for native frames. Each frame is logged and counted and starts the timer. If
     * videoCache holds any device key, the pool and worker are created lazily, the worker is
     * started and the packet is queued.
     */
    private OnVideoDataCallback mCallback = new OnVideoDataCallback() {
        @Override
        public void onRecieve(String devId, MsgType msgType, AvData avData) {
            // 视频流日志打印
            String sb = "video: " +
                    "devId = " + devId + "; " +
                    "keyframe = " + avData.getKey_frame() + "; " +
                    "timeStamp = " + avData.getTime_stamp() + "; " +
                    "channo = " + avData.getCh_no() + "; " +
                    "dataType = " + avData.getData_code() + "; " +
                    "dataSize = " + avData.getSize();
            LogTool.logData(sb);

            startCountFrame();
            mFrameCount++;
            // The check is for any key, not for this devId: a frame for a device without listeners
            // is still queued, then dispatchVideoCb finds no list for it and drops it.
            if (videoCache != null && !videoCache.isEmpty()) {
                if (mPool == null) {
                    mPool = Executors.newSingleThreadExecutor(THREADFACTORY);
                }
                if (mThread == null) {
                    mThread = new DispatchThread(mPool, mBuffer);
                }
                mThread.start();
                try {
                    mThread.putData(new MediaDataPacket(devId, msgType, avData));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
