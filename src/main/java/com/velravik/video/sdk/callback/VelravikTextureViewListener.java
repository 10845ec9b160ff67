/*
 * Forwards the size of a TextureView's surface to registered window-size listeners. When the
 * surface becomes available or changes size, the callback takes a lock supplied by the
 * constructor's caller and calls notifySizeChange, which passes width and height to each listener
 * in turn. If that lock is null, the callbacks forward nothing. Listeners are added at most once,
 * into a copy-on-write list that is created on the first add.
 */
package com.velravik.video.sdk.callback;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class VelravikTextureViewListener implements TextureView.SurfaceTextureListener {

    private CopyOnWriteArrayList<OnWindowSizeChangeListener> listenerList;
    /**
     * Holding this caller-supplied object during notification serializes listener calls with any
     * other code that synchronizes on the same object.
     */
    private Object mSharedLock;

    public VelravikTextureViewListener(Object sharedLock) {
        mSharedLock = sharedLock;
    }

    public void addOnWindowSizeChangeListener(OnWindowSizeChangeListener listener) {
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
        }
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public void removeOnWindowSizeChangeListener(OnWindowSizeChangeListener listener) {
        if (listenerList == null) {
            return;
        }
        if (listenerList.contains(listener)) {
            listenerList.remove(listener);
        }
    }

    public void removeAll() {
        if (listenerList == null) {
            return;
        }
        listenerList.clear();
    }

    /**
     * Called directly, this runs without the shared lock. The iterator walks a snapshot, so a
     * listener removed during the loop still gets this call, and one added during the loop does
     * not.
     */
    public void notifySizeChange(int width, int height) {
        if (listenerList != null) {
            Iterator<OnWindowSizeChangeListener> iterator = listenerList.iterator();
            while (iterator.hasNext()) {
                OnWindowSizeChangeListener listener = iterator.next();
                listener.onWindowSizeChange(width, height);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A null lock skips notification entirely rather than notifying without a lock.
        if (mSharedLock != null) {
            synchronized (mSharedLock) {
                notifySizeChange(width, height);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mSharedLock != null) {
            synchronized (mSharedLock) {
                notifySizeChange(width, height);
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells TextureView to release the SurfaceTexture itself. The synchronized
        // block only makes this thread wait until the current holder of the lock lets go.
        if (mSharedLock != null) {
            synchronized (mSharedLock) {
                return true;
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
