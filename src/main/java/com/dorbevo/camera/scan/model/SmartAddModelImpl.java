/*
 * Runs one smart-add session at a time. A start caches the chosen Wi-Fi details, then waits
 * briefly and fetches serial Wi-Fi info from the platform for the current access point. It starts
 * the Airlink instance with that info and, after a pause, broadcasts the returned check code
 * within the app. A volatile flag marks a running session: startSmartAdd sets it, and stopSmartAdd
 * clears it, cancels the pending pipeline, stops Airlink and broadcasts a stop action. Any error
 * in the pipeline ends the session through stopSmartAdd.
 */
package com.dorbevo.camera.scan.model;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.utils.PhoneUtil;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.scan.bean.WifiCache;
import com.dorbevo.camera.scan.bean.WifiInfoEntity;
import com.dorbevo.camera.util.preference.GlobalPrefs;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SmartAddModelImpl implements ISmartAddModel {
    /**
     * Written by startSmartAdd, stopSmartAdd and the pipeline's error path, which can run on
     * different threads. volatile makes each write visible to the others.
     */
    private volatile boolean mIsAirLinkStarted = false;
    /**
     * Handle to the running pipeline so stopSmartAdd can cancel it. It is null before the first
     * start and after a stop that cancelled it.
     */
    private Subscription mGetSerialWifiInfoSubscription = null;

    @Override
    public void startSmartAdd(final WifiInfoEntity wifiInfo) {
        // The cache is updated on every call, even when a session is already running and the call
        // returns just below.
        WifiCache.getInstance().saveWifiInfo(wifiInfo);

        if (isAirLinkStarted()) {
            return;
        }

        // Set before the pipeline is built, so a second call returns early instead of starting a
        // second pipeline.
        setIsAirLinkStarted(true);

        // Make sure that airlink is initialized
        if (!Airlink.getInstance().isPrepared()) {
            Airlink.getInstance().setInterval(2);
            Airlink.getInstance().prepare();
        }

        // The interval stays at 100 during the wait and the server request. The steps below change
        // it to 2 once Airlink starts and to 21 once the check code is sent.
        Airlink.getInstance().setInterval(100);

        // Pipeline: wait 500 ms, fetch serial Wi-Fi info for the current BSSID, start airlink,
        // wait 6 s, then broadcast the check code. On error the session is stopped via stopSmartAdd,
        // which clears mIsAirLinkStarted and sends the stop broadcast.
        mGetSerialWifiInfoSubscription = Observable.just(null)
                .delay(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Object, Observable<GetSerialWifiInfoResult>>() {
                    @Override
                    public Observable<GetSerialWifiInfoResult> call(Object o) {
                        // delay emits on RxJava's computation scheduler by default, so this lookup
                        // and the server request run off the main thread.
                        WifiManager systemService =
                                (WifiManager) Velravik.get().getBuilder().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        systemService.getScanResults();
                        if (NetStateDetailUtil.getCurrentWifiInfo() != null) {
                            String _bssId = NetStateDetailUtil.getCurrentWifiInfo().getBssid();
                            // Example: a BSSID "0a:1b:2c:3d:4e:5f" becomes [10, 27, 44, 61, 78,
                            // 95].
                            int[] bssId = convertBssidToIntArray(_bssId);
                            // The request carries the account stored in preferences, the phone
                            // language, the SSID and password from wifiInfo, and the BSSID octets.
                            return AirlinkService.getService().getSerialWifiInfo(1, GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account(),
                                    PhoneUtil.getCurrentLangue(), wifiInfo.getSsid(), wifiInfo.getPassword(), bssId);
                        } else {
                            // With no current Wi-Fi the next step receives null, and its
                            // getSerialWifiInfo call throws into the error handler.
                            return Observable.just(null);
                        }
                    }
                })
                .flatMap(new Func1<GetSerialWifiInfoResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(GetSerialWifiInfoResult serialWifiInfoResult) {
                        Airlink.getInstance().setInterval(2);
                        Airlink.getInstance().start(serialWifiInfoResult.getSerialWifiInfo());
                        // The check code is held back 6000 ms after Airlink starts. Unsubscribing
                        // during this wait drops it, and no broadcast is sent.
                        return Observable.just(serialWifiInfoResult.getCheckCode()).delay(6000, TimeUnit.MILLISECONDS);
                    }
                })
                .map(new Func1<String, Object>() {
                    @Override
                    public Object call(String checkCode) {
                        Airlink.getInstance().setInterval(21);
                        // Sent from the delay scheduler's thread, before observeOn moves the
                        // remaining signals to the main thread.
                        sendStartCheckCodeBroadcast(checkCode);
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    // Success needs no handling here: Airlink keeps running and the flag stays set
                    // until stopSmartAdd is called.
                    @Override
                    public void call(Object o) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures from the Wi-Fi lookup, BSSID parsing, the server request or a
                        // null result all arrive here. Calling stopSmartAdd clears the flag, stops
                        // Airlink and broadcasts the stop action.
                        stopSmartAdd();
                    }
                });
    }

    @Override
    public void stopSmartAdd() {
        // Only the first call after a start does the teardown and sends the stop broadcast; later
        // calls return here.
        if (!isAirLinkStarted()) {
            return;
        }
        setIsAirLinkStarted(false);
        // If the pipeline has already terminated, its handle is left as it is.
        if (mGetSerialWifiInfoSubscription != null && !mGetSerialWifiInfoSubscription.isUnsubscribed()) {
            mGetSerialWifiInfoSubscription.unsubscribe();
            mGetSerialWifiInfoSubscription = null;
        }
        // Airlink is stopped and the stop broadcast is sent even when the pipeline had already
        // finished.
        Airlink.getInstance().stop();

        sendStopCheckCodeBroadcast();
    }

    private void sendStopCheckCodeBroadcast() {
        // Delivered through LocalBroadcastManager, so only receivers inside the app process that
        // are registered for this exact action string get it.
        Intent intent = new Intent("ACTION_STOP_QUERY_DEV_IN_WIFI");
        LocalBroadcastManager.getInstance(DorbevoApplication.get()).sendBroadcast(intent);
    }

    /**
     * Parses a colon-separated BSSID into six octet values. Fewer than six parts throws
     * ArrayIndexOutOfBoundsException, and a non-hex part throws NumberFormatException; inside the
     * pipeline either one ends in stopSmartAdd. Parts after the sixth are ignored.
     */
    private int[] convertBssidToIntArray(String bssid) {
        String[] bssidArray = bssid.split(":");
        int[] result = new int[6];
        for (int i = 0; i < 6; i++) {
            result[i] = Integer.parseInt(bssidArray[i], 16);
        }
        return result;
    }

    private void sendStartCheckCodeBroadcast(String checkCode) {
        Intent intent = new Intent("ACTION_OBTAIN_CHECKCODE");
        // Receivers read the code from the "check_code" extra.
        intent.putExtra("check_code", checkCode);
        LocalBroadcastManager.getInstance(DorbevoApplication.get()).sendBroadcast(intent);
    }

    public boolean isAirLinkStarted() {
        return mIsAirLinkStarted;
    }

    /**
     * Changes only the flag and starts or stops nothing. startSmartAdd and stopSmartAdd read this
     * flag to decide whether to act.
     */
    public void setIsAirLinkStarted(boolean isAirLinkStarted) {
        this.mIsAirLinkStarted = isAirLinkStarted;
    }
}
