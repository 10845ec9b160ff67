/*
 * Keeps a list of window-size listeners and registers as a SurfaceHolder callback. The list is
 * created on the first add and holds each listener once. The create, change and destroy callbacks
 * have empty bodies, and this class has no method that calls the listeners.
 */
package com.velravik.video.sdk.callback;

import android.view.SurfaceHolder;

import java.util.concurrent.CopyOnWriteArrayList;

public class VelravikSuraceHolderCallback implements SurfaceHolder.Callback {

    /**
     * Stays null until the first add; the remove methods return early while it is null. It is
     * copy-on-write, so changing it while another thread iterates does not throw.
     */
    private CopyOnWriteArrayList<OnWindowSizeChangeListener> listenerList;

    public void addOnWindowSizeChangeListener(OnWindowSizeChangeListener listener) {
        if (listenerList == null) {
            listenerList = new CopyOnWriteArrayList<>();
        }
        // The contains check, which uses equals, means adding the same listener twice keeps one
        // entry.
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

    /**
     * Empties the list but keeps the list object, so later adds reuse it.
     */
    public void removeAll() {
        if (listenerList == null) {
            return;
        }
        listenerList.clear();

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

}
