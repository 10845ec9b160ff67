/*
 * Single process-wide watcher: subscribing adds a callback and, once a context is available,
 * registers one connectivity receiver; each broadcast re-reads the detailed network type, and
 * onNetChanged forwards only real changes. The previous and current snapshot fields are plain
 * storage that nothing in this class updates on a change.
 */
package com.velravik.sdk.netstate.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.entity.BaseNetInfo;
import com.velravik.sdk.utils.ContextUtil;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches connectivity broadcasts and tells the subscribers when the network type changes.
 */
public class NetChangeManager {

    private static final NetChangeManager INSTANCE = new NetChangeManager();

    private final CopyOnWriteArrayList<NetChangeCallback> observers = new CopyOnWriteArrayList<>();
    private BaseNetInfo preNetInfo;
    private BaseNetInfo currNetInfo;
    private NetDetailType lastType;
    /**
     * Set once the receiver is registered, so later subscribers reuse it; nothing here unregisters
     * it.
     */
    private boolean registered;

    public static NetChangeManager getSingleInstance() {
        return INSTANCE;
    }

    /**
     * If no context exists yet, the callback is still kept, and a later subscribe registers the
     * receiver.
     */
    public synchronized void subscribeObserver(NetChangeCallback callback) {
        observers.add(callback);
        Context context = ContextUtil.get().getContext();
        if (!registered && context != null) {
            registered = true;
            // Seeds the last type so that the connectivity broadcast Android delivers right after
            // registration, which reports the current state, does not count as a change.
            lastType = NetStateBaseUtil.getNetDetailType();
            context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onNetChanged(NetStateBaseUtil.getNetDetailType());
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Drops repeats, e.g. WIFI then WIFI, and sends NONE only to callbacks whose isNoNetNotify is
     * true; lastType still moves to NONE, so the next WIFI reaches everyone.
     */
    void onNetChanged(NetDetailType type) {
        if (type == lastType) {
            return;
        }
        lastType = type;
        for (NetChangeCallback callback : observers) {
            if (type != NetDetailType.NONE || callback.isNoNetNotify()) {
                callback.netChangeCall(type);
            }
        }
    }

    public BaseNetInfo getPreNetInfo() {
        return preNetInfo;
    }

    public void setPreNetInfo(BaseNetInfo preNetInfo) {
        this.preNetInfo = preNetInfo;
    }

    public BaseNetInfo getCurrNetInfo() {
        return currNetInfo;
    }

    public void setCurrNetInfo(BaseNetInfo currNetInfo) {
        this.currNetInfo = currNetInfo;
    }
}
