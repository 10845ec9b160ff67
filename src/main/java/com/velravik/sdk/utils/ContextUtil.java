/*
 * Holds one process-wide copy of the current UI context and its application context, created
 * lazily with double-checked locking. Because it extends Observable, each non-null context passed
 * to setContext or setUIContext is sent to registered observers as the application context.
 */
package com.velravik.sdk.utils;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Observable;

public class ContextUtil extends Observable {

    private static ContextUtil INSTANCE;
    /**
     * Weak so that holding the UI context does not keep it alive; getUIContext can return null
     * once it is collected.
     */
    private WeakReference<Context> mUIContext;
    private Context mAppContext;

    public static ContextUtil get() {
        if (INSTANCE == null) {
            synchronized (ContextUtil.class) {
                if (INSTANCE == null)
                    INSTANCE = new ContextUtil();
            }
        }
        return INSTANCE;
    }

    public void setUIContext(Context context) {
        if (context == null)
            return;

        mUIContext = new WeakReference<>(context);
        setContext(context);
    }

    public void setContext(Context context) {
        if (context == null)
            return;
        mAppContext = context.getApplicationContext();
        setChanged();//设置一个变更点，这里观察到了，才能通知
        notifyObservers(mAppContext);
    }

    public Context getUIContext() {
        // Precondition: setUIContext must have run with a non-null context, or this field is still
        // null.
        return mUIContext.get();
    }

    public Context getContext() {
        return mAppContext;
    }

    private ContextUtil() {
    }
}
