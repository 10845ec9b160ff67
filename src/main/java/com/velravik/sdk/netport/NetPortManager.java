/*
 * Entry point for port probing. It is a lazily built singleton that shares one NetPortCache and
 * one executor between the tasks it hands out. newTask returns the task already cached for an SSID
 * or creates and caches one, and getUsablePort and getUsablePorts read the cache for earlier probe
 * results. tryLoad fetches both resources on first use, so calls keep working after clear.
 */
package com.velravik.sdk.netport;

import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;

/**
 * 网络端口自动探测管理类(单例)
 *
 */
public class NetPortManager {
    private NetPortCache mCache;
    private ExecutorService mExecutor;

    /**
     * 错误端口
     */
    public final static int ERROR_PORT = -1;


    private NetPortManager() {
    }

    private static volatile NetPortManager INSTANCE = null;

    public static NetPortManager get() {
        if (INSTANCE == null) {
            synchronized (NetPortManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetPortManager();
                }
            }
        }
        return INSTANCE;
    }

    public synchronized void clear() {
        // shutdown lets queued tasks finish, and tasks already created keep their own references
        // to the old executor and cache.
        if (mExecutor != null && mExecutor.isShutdown() == false) {
            mExecutor.shutdown();
        }
        mExecutor = null;
        NetPortCache.recycle();
        mCache = null;
    }

    public static void recycle() {
        if (INSTANCE != null) {
            INSTANCE.clear();
        }
        INSTANCE = null;
    }

    /**
     * 创建或取出缓存的端口探测task
     * @param request 请求
     * @param ssid 网络SSID
     * @return 执行task
     */
    public NetPortTask newTask(Request request, String ssid) {
        if (request == null) {
            throw new NullPointerException("null request");
        }
        // Must run before the lock so that mCache and mExecutor are set for the check below.
        tryLoad();

        //try get from cache
        synchronized (this) {
            // Check and insert happen under one lock, so two callers for the same SSID get the
            // same task; an existing task is returned as is, even when it was built from a
            // different request.
            if (mCache.containsTask(ssid)) {
                return mCache.getTask(ssid);
            } else {
                NetPortTask task = new NetPortTask(request, ssid, mCache, mExecutor);
                mCache.putTask(ssid, task);
                return task;
            }
        }
    }

    private void tryLoad() {
        if (mExecutor == null) mExecutor = ExecutorFactory.taskExecutor();
        if (mCache == null) mCache = NetPortCache.get();
    }

    /**
     * block出端口
     * @param ssid 网络SSID
     * @return 可用端口，没有则返回默认HTTPS端口列表的第一个
     */
    public int getUsablePort(String ssid) {
        tryLoad();

        List<Integer> usable = mCache.getUsablePorts(ssid);

        if (!NetPortUtil.isListEmpty(usable)) {
            return usable.get(0);
        }

        // The fallback is the first default HTTPS port whatever the request's protocol.
        return NetportConstant.DEFAULT_HTTPS_PORTS[0];
    }

    /**
     * 在调用之前，请确保调用newTask(Request request, String ssid)至少调一次，以收集相关Network、Request信息
     * @param ssid SSID
     * @return 代码里缓存可用端口列表
     */
    public List<Integer> getUsablePorts(String ssid) {
        tryLoad();
        // May return null when neither memory nor disk holds usable ports for the SSID.
        return mCache.getUsablePorts(ssid);
    }
}
