/*
 * Probes a request's host on a series of ports until one passes a health check, and reports the
 * outcome through a NetPortResult callback. Candidates are the protocol's default ports, with the
 * request's port put first when it is not among them. Each probe removes its port from the list
 * and records success or failure in the shared NetPortCache. Setters tune retries, timeout,
 * caching and policy before execute runs on the executor or syncExecute on the caller. A finished
 * task keeps its result for mTaskValidTime ms and replays it.
 */
package com.velravik.sdk.netport;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.sdk.platform.service.HealthDetectService;
import com.velravik.sdk.utils.ContextUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;

/**
 * 网络端口自动探测任务类
 * <p>
 */
public class NetPortTask implements Runnable {
    private String mSsid = null;
    /**
     * Failures allowed before giving up in the foreground: with 3, the fourth failed probe
     * triggers the FAILED callback.
     */
    private int mRetryTimes = 3;
    private long mTimeOut = 3000;
    private boolean mShouldCacheInMem = true;
    private boolean mShouldCacheInDisk = true;
    /**
     * When true, an asynchronous run that has given up keeps probing the remaining ports without
     * callbacks.
     */
    private boolean mContinueEvenFailed = true;
    /**
     * Set once foreground retries are spent; later probes still write to the cache but make no
     * callback.
     */
    private boolean mRunOnBackground = false;

    private List<Integer> mPorts = null;
    private NetPortPolicy mPolicy = NetPortPolicy.Optimized;
    private NetPortResult mCallback = null;
    private Request mRequest = null;
    private NetPortCache mCache = null;
    private ExecutorService mExecutor = null;
    private NetUrlEntity mUrlEntity = null;
    /**
     * True once a run has started; the next portDetect either replays the result or starts over.
     */
    private volatile boolean mExecuted;

    /**
     * Failures counted in the current run only.
     */
    private int mTimes = 0;

    private long mTaskValidTime = 30000;//探测结果的有效时长

    private volatile long mExcuteTime;
    private volatile long mFinishTime;
    private volatile int mLastPort;
    private volatile From mFrom;
    private volatile boolean mUsable;

    private volatile NetPortResult.RESULT_TYPE mLastResultType;
    enum From {
        EXECUTION, CACHE
    }

    private HealthDetectService mHealthDetect;

    /**
     * Splits the URL once and builds the candidate list here; prepare then resets the result
     * state.
     */
    NetPortTask(Request request, String ssid, NetPortCache cache, ExecutorService executor) {
        mRequest = request;
        mSsid = ssid;
        mCache = cache;
        mExecutor = executor;
        if (TextUtils.isEmpty(request.url().toString())) {
            throw new NullPointerException("request url is null ");
        }
        mUrlEntity = NetPortUtil.splitUrl(request);
        mPorts = NetPortUtil.getPortList(mUrlEntity);
        mHealthDetect = new HealthDetectService();

        mExecuted = false;
        prepare();
    }

    /**
     * Turns on disk caching of the shared cache with the app context; repeated calls keep the
     * first helper.
     */
    private void tryStartDiskCache() {
        Context context = ContextUtil.get().getContext();
        mCache.startDiskCache(context);
    }

    /**
     * 设置探测失败的重试次数
     * @param times times
     * @return task
     */
    public NetPortTask retryTimes(int times) {
        // Negative values become 0, so the first failure already ends foreground probing.
        mRetryTimes = times < 0 ? 0 : times;
        return this;
    }

    /**
     * 设置task探测后的有效时间
     * @param duration duration
     * @return task
     */
    public NetPortTask taskValidDuration(long duration) {
        // Negative durations fall back to 30000 ms.
        mTaskValidTime = duration < 0 ? 30000 : duration;
        return this;
    }

    /**
     * 设置Health探测时间
     * @param time time
     * @return task
     */
    public NetPortTask timeOut(long time) {
        // Values below 2000 ms are raised to 2000.
        mTimeOut = time < 2000 ? 2000 : time;
        return this;
    }

    /**
     * 设置是否需要将探测结果缓存在内存
     * @param shouldCache cache
     * @return task
     */
    public NetPortTask shouldCacheInMem(boolean shouldCache) {
        mShouldCacheInMem = shouldCache;
        return this;
    }

    /**
     * 设置是否需要将探测结果缓存在磁盘
     * @param shouldCache cache
     * @return task
     */
    public NetPortTask shouldCacheInDisk(boolean shouldCache) {
        mShouldCacheInDisk = shouldCache;
        return this;
    }

    /**
     * 探测过程中遇到网络错误，是否需要持续进行端口探测
     * @param shouldContinue 是否需要持续探测
     * @return task
     */
    public NetPortTask shouldContinueAfterFailed(boolean shouldContinue) {
        mContinueEvenFailed = shouldContinue;
        return this;
    }

    /**
     * Task探测策略
     * @param policy 策略， 默认用Optimized，优化查找，结合策略、内存和磁盘
     * @return task
     */
    public NetPortTask policy(NetPortPolicy policy) {
        // null falls back to Optimized.
        mPolicy = policy == null ? NetPortPolicy.Optimized : policy;
        return this;
    }

    /**
     * 注册结果回调
     * @param callback 探测结果回调
     * @return task
     */
    public NetPortTask result(NetPortResult callback) {
        mCallback = callback;
        return this;
    }

    /**
     * 异步执行端口探测
     */
    public void execute() {
        // When checkArgs fails, e.g. for an empty SSID, nothing runs and no callback fires.
        tryStartDiskCache();
        if (checkArgs()) {
            mExecutor.execute(this);
        }
    }

    /**
     * 同步执行端口探测
     * @return 探测结果端口
     */
    public int syncExecute() {
        tryStartDiskCache();
        if (checkArgs()) {
            return portDetect(true);
        }

        return NetPortManager.ERROR_PORT;
    }

    /**
     * mFinishTime of -1 makes checkTime false, since now minus -1 is far beyond any valid time.
     */
    private void prepare() {
        mRunOnBackground = false;
        mUsable = false;
        mLastPort = NetPortManager.ERROR_PORT;
        mExcuteTime = System.currentTimeMillis();
        mFinishTime = -1;
    }

    /**
     * Failed runs are stamped too, so a failure counts as fresh for mTaskValidTime. Only a usable
     * result puts the task back in the pool, which also refreshes its LRU position.
     */
    private void finish(int port, boolean usable) {
        mUsable = usable;
        mFinishTime = System.currentTimeMillis();
        mLastPort = port;
        mFrom = From.EXECUTION;
        if (mUsable && mLastPort != NetPortManager.ERROR_PORT) {
            mCache.putTask(mSsid, this);
        }
    }

    /**
     * Fails on an empty SSID, a missing request or an unsplittable URL; a missing cache or
     * executor is fetched from the singletons.
     */
    private boolean checkArgs() {
        if (TextUtils.isEmpty(mSsid)) {
            return false;
        }
        if (mRequest == null) {
            return false;
        } else {
            if (mUrlEntity == null) {
                mUrlEntity = NetPortUtil.splitUrl(mRequest);
            }

            if (mUrlEntity == null) {
                return false;
            }
        }

        if (mCache == null) {
            mCache = NetPortCache.get();
        }
        if (mCache == null) {
            throw new NullPointerException("cache is null and can't be fetched! ");
        }

        if (mExecutor == null) {
            mExecutor = ExecutorFactory.taskExecutor();
        }

        if (mExecutor == null) {
            throw new NullPointerException("mExecutor is null and can't be fetched! ");
        }

        return true;
    }

    @Override
    public void run() {
        // Asynchronous path, so callbacks are made.
        portDetect(false);
    }

    /**
     * 探测端口信息
     *
     * @return 端口可用则返回可用端口，否则返回-1
     */
    private synchronized int portDetect(boolean isSync) {
        //如果已经执行，则直接取结果 or 执行接下来的策略
        if (mExecuted == true) {
            // A usable result still inside its window is replayed: async runs call back with the
            // last port and type, and sync runs just return it.
            if (usable()) {
                //执行过且可用
                mFrom = From.CACHE;
                if (!isSync && mCallback != null) {
                    mCallback.onDetected(mRequest, mLastPort, mLastResultType);
                }
                return mLastPort;
            }else if (checkTime()) {
                if (!isSync && mCallback != null) {
                    mCallback.onDetected(mRequest, NetPortManager.ERROR_PORT, NetPortResult.RESULT_TYPE.FAILED);
                }
                return NetPortManager.ERROR_PORT;
            }else {
                //execute one more times
                mPorts = NetPortUtil.getPortList(mUrlEntity);//reset
                prepare();
            }
        }

        //health first
        mExecuted = true;
        mTimes = 0;
        String currentPort = mUrlEntity.getPort();
        // A non-numeric port becomes Integer.MIN_VALUE, which matches no candidate and leaves the
        // choice to the policy.
        int value = NetPortUtil.getIntFromString(currentPort);
        while (hasTestablePorts()) {
            // The request's port is chosen while still in mPorts; Optimized also reorders mPorts
            // itself. On a non-empty list select returns one of its members, so index is valid.
            int port = mPolicy.select(mSsid, mPorts, value);
            int index = mPorts.indexOf(port);
            mPorts.remove(index);
            boolean usable = healthTest(port );
            if (usable) {
                //如果可用则直接记录到内存中，下次可以使用
                writeUsableToCache(mSsid, port);
                // UNKNOWN when the working port is the request's own, SUCCESS when another port
                // works; kept for later replays.
                mLastResultType = mUrlEntity.getPort().equalsIgnoreCase(String.valueOf(port))
                        ? NetPortResult.RESULT_TYPE.UNKNOWN : NetPortResult.RESULT_TYPE.SUCCESS;
                // Background probing reports nothing, since FAILED was already delivered when
                // foreground retries ran out.
                if (mRunOnBackground == false) {
                    //判断是否是原始端口，只能做UNKNOWN、FAILED、SUCCESS区分
                    if (mUrlEntity.getPort().equalsIgnoreCase(String.valueOf(port))) {
                        if (mCallback != null) {
                            mLastResultType = NetPortResult.RESULT_TYPE.UNKNOWN;
                            mCallback.onDetected(mRequest, port, NetPortResult.RESULT_TYPE.UNKNOWN);
                        }
                    } else {
                        //判断是我们新增的端口，回调常用
                        if (mCallback != null) {
                            mLastResultType = NetPortResult.RESULT_TYPE.SUCCESS;
                            mCallback.onDetected(mRequest, port, NetPortResult.RESULT_TYPE.SUCCESS);
                        }
                    }
                }
                finish(port, true);
                return port;
            }

            // Each failure is counted and recorded, which moves the port into the failed lists.
            mTimes++;
            writeFailedToCache(mSsid, port);
            // Background mode has no retry limit and runs until a port works or candidates run
            // out.
            if (mRunOnBackground) {
                if (isSync) {
                    finish(NetPortManager.ERROR_PORT, false);
                    return NetPortManager.ERROR_PORT;
                }

                continue;
            }

            //failed sync or async
            if (mTimes > mRetryTimes) {
                if (mCallback != null) {
                    mCallback.onDetected(mRequest, NetPortManager.ERROR_PORT, NetPortResult.RESULT_TYPE.FAILED);
                }
                //失败重试策略(失败后是否继续进行测试)
                if (mContinueEvenFailed && !isSync) {
                    mRunOnBackground = true;
                    continue;
                }

                finish(NetPortManager.ERROR_PORT, false);
                return NetPortManager.ERROR_PORT;
            }
        }
        // Candidates ran out; FAILED is reported here only if foreground exhaustion did not
        // already report it, and mLastResultType changes only when a callback exists.
        if (mRunOnBackground == false && mCallback != null) {
            mLastResultType = NetPortResult.RESULT_TYPE.FAILED;
            mCallback.onDetected(mRequest, NetPortManager.ERROR_PORT, NetPortResult.RESULT_TYPE.FAILED);
        }

        finish(NetPortManager.ERROR_PORT, false);
        return NetPortManager.ERROR_PORT;
    }

    /**
     * Disk writes do nothing until disk caching has been started.
     */
    private void writeFailedToCache(String ssid, int port) {
        if (mShouldCacheInMem) {
            mCache.addFailedPortInMem(ssid, port);
        }
        if (mShouldCacheInDisk) {
            mCache.addFailedPortInDisk(ssid, port);
        }
    }

    private void writeUsableToCache(String ssid, int port) {
        if (mShouldCacheInMem) {
            mCache.addUsablePortInMem(ssid, port);
        }
        if (mShouldCacheInDisk) {
            mCache.addUsablePortInDisk(ssid, port);
        }
    }

    /**
     * Probes the URL's protocol and host on the chosen port, within mTimeOut ms.
     */
    private boolean healthTest(int port) {
        return mHealthDetect.healthDetect(mUrlEntity.getProtocol(), mUrlEntity.getHost(), port, mTimeOut);
    }

    private boolean hasTestablePorts() {
        return NetPortUtil.isListEmpty(mPorts) == false;
    }

    public boolean usable() {
        // True only for a successful run finished inside its validity window.
        return mUsable && checkTime();
    }

    private boolean checkTime() {
        // E.g. finished at 1000 ms with 30000 ms validity, this holds until 31000 ms.
        return System.currentTimeMillis() - mFinishTime < mTaskValidTime;
    }
}
