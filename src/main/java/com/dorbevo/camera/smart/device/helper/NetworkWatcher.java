/*
 * Once started, a broadcast receiver listens for connectivity changes and notifies registered
 * listeners when the active network type differs from the last one it saw. Listeners live in a
 * static list shared by all callers, so they can be added before or after the receiver starts.
 * startNetworkWatcher registers at most one receiver, and stopNetworkWatcher unregisters it and
 * clears the reference.
 */
package com.dorbevo.camera.smart.device.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.ArrayList;
import java.util.List;

public class NetworkWatcher extends BroadcastReceiver {

    public interface OnNetworkChangedListener {
        void onChanged();
    }

    /**
     * Shared across all instances, and register refuses an entry already present by equals.
     */
    private static List<OnNetworkChangedListener> listeners = new ArrayList<>();

    private static NetworkWatcher watcher;

    public static void registerNetworkWatcher(OnNetworkChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterNetworkWatcher(OnNetworkChangedListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public static void startNetworkWatcher(Context context) {
        // This guard keeps a repeated start from registering a second receiver.
        if (watcher == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            watcher = new NetworkWatcher();
            context.registerReceiver(watcher, filter);
        }
    }

    public static void stopNetworkWatcher(Context context) {
        if (watcher != null) {
            context.unregisterReceiver(watcher);
        }
        // The reference is cleared so that a later start registers a fresh receiver.
        watcher = null;
    }

    /**
     * Starts at -1, which no available network reports, so the first available network seen, such
     * as wifi (type 1), always notifies.
     */
    private int lastNetworkType = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active or available network, nothing is sent and lastNetworkType is kept, so
        // losing wifi and regaining it notifies nobody.
        if (info != null && info.isAvailable()) {
            // All branches notify only on a type change and differ only in log text, so a switch
            // from wifi to plain mobile (type 0) reaches default and notifies once.
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    DorbevoLog.e("use wifi network");
                    if (lastNetworkType != ConnectivityManager.TYPE_WIFI) {
                        sendNetworkChanged();
                    }
                    break;
                case ConnectivityManager.TYPE_MOBILE_DUN:
                    DorbevoLog.e("use data network");
                    if (lastNetworkType != ConnectivityManager.TYPE_MOBILE_DUN) {
                        sendNetworkChanged();
                    }
                    break;
                default:
                    DorbevoLog.e("use unknown network " + info.getType());
                    if (lastNetworkType != info.getType()) {
                        sendNetworkChanged();
                    }
                    break;
            }
            // Recorded after the switch, so the next broadcast compares against this type.
            lastNetworkType = info.getType();
        }
    }

    private void sendNetworkChanged() {
        // Listeners are called in registration order.
        for (OnNetworkChangedListener listener : listeners) {
            listener.onChanged();
        }
    }
}
