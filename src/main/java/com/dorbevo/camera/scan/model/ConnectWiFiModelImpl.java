/*
 * Connects the device to a chosen access point and reports the outcome through
 * OnConnectWifiStateChanged. connectWiFi resets the retry count and calls connect, which runs
 * enableWiFi. enableWiFi reuses a saved network with the same SSID, or otherwise adds the access
 * point's configuration, and enables it. A failure at that stage is reported at once. Otherwise
 * the NETWORK_STATE_CHANGED receiver installed by register() decides success: the target reaching
 * CONNECTED calls onConnected. Disconnection, or another network connecting, triggers up to three
 * reconnect attempts, after which the network is removed and onDisconnected is called.
 */
package com.dorbevo.camera.scan.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.utils.LogUtil;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.bean.WifiAccessPoint;
import com.dorbevo.camera.scan.listener.OnConnectWifiStateChanged;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ConnectWiFiModelImpl implements IConnectWiFiModel {
    private final static String TAG = ConnectWiFiModelImpl.class.getCanonicalName();

    private WifiManager mWifiManager;
    /**
     * Target access point and password, stored by enableWiFi so checkAndReconnect can repeat the
     * same attempt.
     */
    private WifiAccessPoint mConnectAp;
    private OnConnectWifiStateChanged onConnectWifiStateChanged;
    /**
     * System network id of the current target; it is removed once the retries run out.
     */
    private int mConnectNetworkId;
    private boolean mRegisted = false;
    private BroadcastReceiver mReceiver;
    private String mLastConnectSSID;
    private String mPsd;
    /**
     * Reconnect attempts made since the last connectWiFi call.
     */
    private int mReconnectTime;

    private final static int RECONNECT_TIMES = 3;

    public ConnectWiFiModelImpl() {
        // Turns Wi-Fi on at construction if it is off.
        mWifiManager = (WifiManager) DorbevoApplication.get().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    public void setOnConnectWifiStateChanged(OnConnectWifiStateChanged onConnectWifiStateChanged) {
        this.onConnectWifiStateChanged = onConnectWifiStateChanged;
    }

    @Override
    public void register() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // Events are ignored until a listener is set and a target has been stored by
                    // enableWiFi.
                    if (onConnectWifiStateChanged == null || networkInfo == null || mConnectAp == null) {
                        return;
                    }

                    Log.i("TAG", "-->>state changed ssid:" + networkInfo.getExtraInfo() + " detail state:" + networkInfo.getDetailedState());
                    // The broadcast's extra info carries the SSID, which may be quoted, so quotes
                    // are stripped before comparing with the target.
                    if (!TextUtils.isEmpty(networkInfo.getExtraInfo()) && WifiAccessPoint.removeDoubleQuotes(networkInfo.getExtraInfo()).equals(WifiAccessPoint.removeDoubleQuotes(mConnectAp.ssid))) {
                        NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
                        if (detailedState == NetworkInfo.DetailedState.CONNECTED) {
                            onConnectWifiStateChanged.onConnected();
                        } else if (detailedState == NetworkInfo.DetailedState.DISCONNECTED) {
                            checkAndReconnect(networkInfo.getReason());
                        }
                    } else {
                        // Another network becoming connected counts as a failed attempt on the
                        // target.
                        if (networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                            checkAndReconnect(networkInfo.getReason());
                        }
                    }
                }
            }
        };
        registerReceiver();
    }

    private void checkAndReconnect(String message) {
        // With RECONNECT_TIMES 3, the count goes 0→1→2→3 over three retries, and the fourth
        // failure event removes the network. The listener is non-null here because the receiver
        // checks it before calling.
        if (mReconnectTime < RECONNECT_TIMES) {
            mReconnectTime++;
            connect(mConnectAp, mPsd);
            LogUtil.e("-->>reconnect network ssid:" + mConnectAp.ssid);
        } else {
            LogUtil.e("-->>remove network id:" + mConnectNetworkId + " remove ssid:" + mConnectAp.ssid);
            mWifiManager.removeNetwork(mConnectNetworkId);
            onConnectWifiStateChanged.onDisconnected(message);
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        DorbevoApplication.mCtx.registerReceiver(mReceiver, filter);
        mRegisted = true;
    }

    @Override
    public void unregister() {
        if (mRegisted && mReceiver != null) {
            DorbevoApplication.mCtx.unregisterReceiver(mReceiver);
            // Clearing the flag lets a later register/unregister pair work again; register creates
            // a new receiver each time.
            mRegisted = false;
        }
    }

    @Override
    public void connectWiFi(WifiAccessPoint accessPoint, String psd) {
        mReconnectTime = 0;
        if (accessPoint != null) {
            mLastConnectSSID = accessPoint.ssid;
        }

        LogUtil.e("-->>last network ssid: " + mLastConnectSSID);
        connect(accessPoint, psd);
    }

    private void connect(WifiAccessPoint accessPoint, String psd) {
        // With no subscribeOn, enableWiFi runs synchronously on the calling thread, and only the
        // result is moved to the main thread. SUCCESS only means the network was enabled; the
        // receiver reports the real outcome.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(enableWiFi(accessPoint, psd));
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (!s.equals("SUCCESS")) {
                    if (onConnectWifiStateChanged != null) {
                        onConnectWifiStateChanged.onDisconnected(s);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (onConnectWifiStateChanged != null) {
                    onConnectWifiStateChanged.onDisconnected(DorbevoApplication.get().getString(R.string.network_error0));
                }
            }
        });
    }

    private String enableWiFi(WifiAccessPoint accessPoint, String psd) {
        String ret;
        if (accessPoint == null) {
            ret = DorbevoApplication.mCtx.getResources().getString(R.string.wi_fi_illegal);
            return ret;
        }

        // The target is stored before validation so the receiver and reconnect logic use this
        // access point.
        mConnectAp = accessPoint;
        mPsd = psd;
        final WifiConfiguration acsConfig = IsExsits(accessPoint.ssid);
        final WifiConfiguration config = mConnectAp.getConfig();
        if (accessPoint.security != 0) {
            // A secured access point needs a non-empty password unless its SSID is already saved
            // on the device.
            if ((psd == null || psd.equals(""))&&acsConfig==null) {
                ret = DorbevoApplication.mCtx.getResources().getString(R.string.wi_fi_psd_illegal);
                return ret;
            }
            mConnectAp.updatePassword(psd);
        }
        if (acsConfig==null) {
            // addNetwork returns -1 on failure. On success, enableNetwork with true also disables
            // the other saved networks so this one is tried.
            int netId = mWifiManager.addNetwork(config);
            if (netId == -1) {
                Log.e(TAG, "add Network failure.");
                ret = DorbevoApplication.mCtx.getResources().getString(R.string.wi_fi_connect_error0);
                return ret;
            }
            Log.d(TAG, "add Network success, id=" + netId);
            boolean connRet = mWifiManager.enableNetwork(netId, true);
            config.networkId = netId;
            mConnectNetworkId = netId;
            if (connRet) {
                ret = "SUCCESS";
            } else {
                ret = DorbevoApplication.mCtx.getResources().getString(R.string.wi_fi_connect_error0);
            }
        } else {
            // An already saved network is enabled by its existing id, and that id is recorded as
            // the one to remove after failed retries.
            config.networkId = acsConfig.networkId;
            mConnectNetworkId = acsConfig.networkId;
            if (mWifiManager.enableNetwork(acsConfig.networkId, true)) {
                ret = "SUCCESS";
            } else {
                ret = DorbevoApplication.mCtx.getResources().getString(R.string.wi_fi_connect_error0);
            }

        }
        return ret;
    }

    /**
     * Matches saved networks by SSID with quotes stripped on both sides, returning the first match
     * or null.
     */
    public WifiConfiguration IsExsits(String SSID) {
        final List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
        if (existingConfigs == null) {
            return null;
        }
        for (WifiConfiguration existingConfig : existingConfigs) {
            if (WifiAccessPoint.removeDoubleQuotes(existingConfig.SSID).equals(WifiAccessPoint.removeDoubleQuotes(SSID))) {
                return existingConfig;
            }
        }
        return null;
    }

}
