/*
 * Remembers, per SSID, which ports passed a health probe and which failed. The memory copy is an
 * LruCache, and a NetPortDbHelper database backs it once startDiskCache receives a context.
 * Recording a port as usable also removes it from the failed list, and the reverse, in memory and
 * on disk alike, so within each store a port sits in at most one list per SSID. Reads try memory
 * first and fall back to disk. A second LruCache keeps one NetPortTask per SSID, and recycle tears
 * the whole singleton down.
 */
package com.velravik.sdk.netport;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.Iterator;
import java.util.List;

/**
 * 网络端口缓存类
 *
 */
class NetPortCache {
    private static volatile NetPortCache INSTANCE = null;

    /**
     * Double-checked locking; the volatile field lets other threads see the fully built instance.
     */
    public static NetPortCache get() {
        if (INSTANCE == null) {
            synchronized (NetPortCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetPortCache();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Disk caching stays off until a non-null context arrives, and later calls keep the first
     * helper; before that, disk writes do nothing and disk reads return null.
     */
    public void startDiskCache(Context context) {
        if (context == null) {
            return;
        }
        if (mNetPortDbHelper == null) {
            mNetPortDbHelper = new NetPortDbHelper(context);
        }
    }


    private LruCache<String, NetPortEntity> mLruCache;

    private LruCache<String, NetPortTask> mTaskPool;//一个网络缓存一个port探测task

    private NetPortDbHelper mNetPortDbHelper;

    public void addUsablePortInMem(String ssid, int port) {
        addPortsInMem(ssid, port, true);
        removePortInMem(ssid, port, false);
    }

    public void addFailedPortInMem(String ssid, int port) {
        addPortsInMem(ssid, port, false);
        removePortInMem(ssid, port, true);
    }

    public void addUsablePortInDisk(String ssid, int port) {
        if (mNetPortDbHelper != null) {
            mNetPortDbHelper.addPort(ssid, port, true);
            mNetPortDbHelper.removePort(ssid, port, false);
        }
    }

    public void addFailedPortInDisk(String ssid, int port) {
        if (mNetPortDbHelper != null) {
            mNetPortDbHelper.addPort(ssid, port, false);
            mNetPortDbHelper.removePort(ssid, port, true);
        }
    }

    /**
     * Disk is read only when memory has no usable port for the SSID. Each port found there is
     * copied into memory, which also drops it from the in-memory failed list. Returns null when
     * neither store has an entry and disk caching is off.
     */
    public List<Integer> getUsablePorts(String ssid) {
        List<Integer> usable = getUsablePortsInMem(ssid);
        if (NetPortUtil.isListEmpty(usable)) {
            usable = getUsablePortsInDisk(ssid);
            //add ports to memory from disk
            if (!NetPortUtil.isListEmpty(usable)) {
                Iterator<Integer> iterator = usable.iterator();
                while (iterator.hasNext()) {
                    Integer cur = iterator.next();
                    addUsablePortInMem(ssid, cur);
                }
            }
        }
        return usable;
    }

    /**
     * Unlike getUsablePorts, failed ports read from disk are not copied into memory.
     */
    public List<Integer> getFailedPorts(String ssid) {
        List<Integer> failed = getFailedPortsInMem(ssid);
        if (NetPortUtil.isListEmpty(failed)) {
            failed = getFailedPortsInDisk(ssid);
        }
        return failed;
    }

    private NetPortCache() {
        // A null context creates no database helper, so disk caching still needs startDiskCache.
        init(null);
    }

    private void init(Context context) {
        // Up to 19 SSIDs and 10 tasks are held; adding beyond that evicts the least recently used
        // entry.
        mLruCache = new LruCache<>(19);
        mTaskPool = new LruCache<>(10);
        if (context != null) {
            mNetPortDbHelper = new NetPortDbHelper(context);
        }
    }

    private List<Integer> getFailedPortsInDisk(String ssid) {
        return mNetPortDbHelper != null ? mNetPortDbHelper.getPorts(ssid, false) : null;
    }

    private List<Integer> getUsablePortsInDisk(String ssid) {
        if (mNetPortDbHelper == null) return null;
        return mNetPortDbHelper.getPorts(ssid, true);
    }

    private List<Integer> getUsablePortsInMem(String ssid) {
        NetPortEntity entity = mLruCache.get(ssid);
        if (entity == null) {
            return null;
        }
        return entity.getUsablePorts();
    }

    private List<Integer> getFailedPortsInMem(String ssid) {
        NetPortEntity entity = mLruCache.get(ssid);
        if (entity == null) {
            return null;
        }
        return entity.getUnusablePorts();
    }

    /**
     * Creates the SSID entry on first use, and appends the port only when it is absent, so
     * repeated reports leave a single copy.
     */
    private void addPortsInMem(String ssid, int port, boolean usable) {
        NetPortEntity entity = mLruCache.get(ssid);
        if (entity == null) {
            entity = new NetPortEntity();
            entity.setSsid(ssid);
            mLruCache.put(ssid, entity);
        }
        List<Integer> list = null;
        if (usable) {
            list = entity.getUsablePorts();
        } else {
            list = entity.getUnusablePorts();
        }
        if (list != null && list.contains(port) == false) {
            list.add(port);
        }
    }

    /**
     * An unknown SSID also gets an empty entry here, so even a removal can take a cache slot and
     * evict another SSID.
     */
    private void removePortInMem(String ssid, int port, boolean usable) {
        NetPortEntity entity = mLruCache.get(ssid);
        if (entity == null) {
            entity = new NetPortEntity();
            entity.setSsid(ssid);
            mLruCache.put(ssid, entity);
        }
        List<Integer> list = null;
        if (usable) {
            list = entity.getUsablePorts();
        } else {
            list = entity.getUnusablePorts();
        }
        if (!NetPortUtil.isListEmpty(list) && list.contains(port)) {
            // Removes by index because list.remove(port) with an int would be read as a position,
            // e.g. port 443 would mean element 443.
            int removeIndex = list.indexOf(port);
            list.remove(removeIndex);
        }
    }

    /**
     * Closes the database and drops the port cache; the task pool is left untouched.
     */
    public void clear() {
        if (mNetPortDbHelper != null) {
            mNetPortDbHelper.close();
            mNetPortDbHelper = null;
        }
        if (mLruCache != null) {
            mLruCache.evictAll();
            mLruCache = null;
        }
    }

    /**
     * Discards the instance after clearing it, so the next get() builds a fresh one with new
     * caches.
     */
    public static void recycle() {
        if (INSTANCE != null) {
            INSTANCE.clear();
            INSTANCE = null;
        }
    }

    public boolean containsTask(String ssid) {
        return getTask(ssid) != null;
    }

    public NetPortTask getTask(String ssid) {
        return mTaskPool.get(ssid);
    }

    public void removeTask(String ssid) {
        mTaskPool.remove(ssid);
    }

    public void putTask(String ssid, NetPortTask task) {
        // Empty SSIDs and null tasks are ignored, so containsTask stays false for them.
        if (TextUtils.isEmpty(ssid) || task == null) return;
        mTaskPool.put(ssid, task);
    }
}
