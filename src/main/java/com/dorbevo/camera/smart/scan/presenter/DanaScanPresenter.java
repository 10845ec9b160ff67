/*
 * Runs a smart Wi-Fi add flow. startAddSmart hands the SSID and password to the smart-add model,
 * then starts a LAN device search, a 5-second poll that asks the query model about every cached
 * device and pushes the sorted cache to the view, and a local broadcast receiver. When that
 * receiver gets a check code, it starts a 2-second poll of the devices in the target Wi-Fi. The
 * LAN search and the 2-second poll only add new device IDs to the shared DevInfoEntityCache, and
 * the 5-second poll then picks those IDs up. stopAddSmart stops the model, the search and both
 * polls, and removes the receiver.
 */
package com.dorbevo.camera.smart.scan.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.scan.bean.DevInfoEntityCache;
import com.dorbevo.camera.scan.bean.DeviceInfoEntity;
import com.dorbevo.camera.scan.bean.WifiInfoEntity;
import com.dorbevo.camera.scan.model.IQueryDevModel;
import com.dorbevo.camera.scan.model.ISmartAddModel;
import com.dorbevo.camera.scan.model.QueryDevModelImpl;
import com.dorbevo.camera.scan.model.SmartAddModelImpl;
import com.dorbevo.camera.smart.scan.view.IDorbevoScanView;
import com.dorbevo.camera.util.preference.GlobalPrefs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class DanaScanPresenter implements IDanaScanPresenter, OnLocalSearchCallback {
    private IDorbevoScanView mDorbevoScanView;
    private ISmartAddModel mSmartAddModel;
    private IQueryDevModel mQueryModel;
    /**
     * Handle to the 5-second device-info poll. It is replaced each time queryDeviceInfo runs.
     */
    private Subscription mOnSearchDeviceInfoResultBack;
    /**
     * Handle to the 2-second target-Wi-Fi poll, which a check-code broadcast starts.
     */
    private Subscription mSearchInTargetWifi;
    /**
     * Non-null only while the receiver is registered with LocalBroadcastManager.
     */
    private CheckCodeQueryBroadcastReceiver mCheckCodeQueryReceiver;

    public DanaScanPresenter(IDorbevoScanView view) {
        mDorbevoScanView = view;
        mSmartAddModel = new SmartAddModelImpl();
        mQueryModel = new QueryDevModelImpl();
    }

    @Override
    public void startAddSmart(String ssid, String password) {
        WifiInfoEntity wifiInfoEntity = new WifiInfoEntity();
        wifiInfoEntity.setSsid(ssid);
        wifiInfoEntity.setPassword(password);
        mSmartAddModel.startSmartAdd(wifiInfoEntity);
        startSmartSearch();
    }

    @Override
    public void stopAddSmart() {
        mSmartAddModel.stopSmartAdd();
        stopSmartSearch();
    }

    /**
     * This is an inner class so it can call this presenter's query methods.
     * ACTION_OBTAIN_CHECKCODE starts the Wi-Fi poll with the code from EXTRA_CHECK_CODE, and
     * ACTION_STOP_QUERY_DEV_IN_WIFI stops that poll. Any other action is ignored.
     */
    public class CheckCodeQueryBroadcastReceiver extends BroadcastReceiver {
        public static final String ACTION_OBTAIN_CHECKCODE = "ACTION_OBTAIN_CHECKCODE";
        public static final String ACTION_STOP_QUERY_DEV_IN_WIFI = "ACTION_STOP_QUERY_DEV_IN_WIFI";
        public static final String EXTRA_CHECK_CODE = "check_code";
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                String action = intent.getAction();
                if(ACTION_OBTAIN_CHECKCODE.equals(action)) {
                    String checkCode = intent.getStringExtra(EXTRA_CHECK_CODE);
                    // If the extra is missing, getStringExtra returns null and null is passed on
                    // as the check code.
                    queryDeviceIdInTargetWifi(checkCode);
                }
                else if(ACTION_STOP_QUERY_DEV_IN_WIFI.equals(action)) {
                    stopQueryDeviceIdInTargetWifi();
                }
            }
        }
    }

    public void startSmartSearch() {
        SdkManager sdkManager = Velravik.get().getDeviceSdk();
        // Registers this presenter so onDeviceSearched receives the LAN search results.
        sdkManager.cbDispatcher().searchDispatcher().register(this);
        sdkManager.command().startSearchLocalDevice();

        // The first poll tick fires at once because the initial delay is 0, so polling runs
        // alongside the LAN search from the start.
        queryDeviceInfo();

        // This null check stops repeated startSmartSearch calls from registering a second
        // receiver.
        if(null == mCheckCodeQueryReceiver) {
            mCheckCodeQueryReceiver = new CheckCodeQueryBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_OBTAIN_CHECKCODE);
            intentFilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_STOP_QUERY_DEV_IN_WIFI);
            LocalBroadcastManager.getInstance(DorbevoApplication.get()).registerReceiver(mCheckCodeQueryReceiver, intentFilter);
        }
    }

    public void stopSmartSearch() {
        SdkManager sdkManager = Velravik.get().getDeviceSdk();
        sdkManager.cbDispatcher().searchDispatcher().unregister();
        sdkManager.command().stopSearchLocalDevice();

        // The two poll stops and the receiver removal each check their handle, so a repeated call
        // skips whatever is already stopped.
        stopQueryDeviceInfo();
        stopQueryDeviceIdInTargetWifi();

        if(null != mCheckCodeQueryReceiver) {
            LocalBroadcastManager.getInstance(DorbevoApplication.get()).unregisterReceiver(mCheckCodeQueryReceiver);
            mCheckCodeQueryReceiver = null;
        }
    }

    @Override
    public void onDeviceSearched(int i, LocalDevice localDevice) {
        if(null != localDevice) {
            if (!TextUtils.isEmpty(localDevice.getDevice_id())) {
                DeviceInfoEntity dev = DevInfoEntityCache.getInstance().getDeviceInfoEntity(localDevice.getDevice_id());
                if(null == dev) {
                    dev = new DeviceInfoEntity();
                    dev.setDeviceId(localDevice.getDevice_id());
                    DevInfoEntityCache.getInstance().updateDevInfo(dev);
                }
            }
        }
    }

    private void queryDeviceInfo() {
        // Cancels any earlier poll first, so at most one 5-second loop runs.
        stopQueryDeviceInfo();
        // The interval ticks at 0 s, 5 s, 10 s and so on. Each tick sends the current cache list
        // to the query model, and flatMap merges the replies, so a slow reply can arrive after the
        // next tick's reply.
        mOnSearchDeviceInfoResultBack = Observable.interval(0, 5000, TimeUnit.MILLISECONDS).flatMap(new Func1<Long, Observable<List<DeviceInfoEntity>>>() {
            @Override
            public Observable<List<DeviceInfoEntity>> call(Long aLong) {
                return mQueryModel.obtainDeviceInfos(DevInfoEntityCache.getInstance().getDeviceInfoEntityList());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<DeviceInfoEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // restart polling after a failure
                queryDeviceInfo();
            }

            @Override
            public void onNext(List<DeviceInfoEntity> deviceInfoEntities) {
                // Merges the reply into the cache, then re-reads and sorts the whole cache. The
                // view therefore gets every known device, not only the ones in this reply.
                DevInfoEntityCache.getInstance().updateSearchDevList(deviceInfoEntities);
                List<DeviceInfoEntity> allList = DevInfoEntityCache.getInstance().getDeviceInfoEntityList();
                DevInfoEntityCache.getInstance().sortList(allList);
                // The view is checked for null before it is notified.
                if(null != mDorbevoScanView) {
                    mDorbevoScanView.onSearchDanaDeviceSuccess(allList);
                }
            }
        });
    }

    private void stopQueryDeviceInfo() {
        // Unsubscribes only if the poll is still live. The handle is kept afterwards and reports
        // isUnsubscribed as true.
        if(null != mOnSearchDeviceInfoResultBack && !mOnSearchDeviceInfoResultBack.isUnsubscribed()) {
            mOnSearchDeviceInfoResultBack.unsubscribe();
        }
    }

    public void stopQueryDeviceIdInTargetWifi() {
        if(null != mSearchInTargetWifi && !mSearchInTargetWifi.isUnsubscribed()) {
            mSearchInTargetWifi.unsubscribe();
        }
    }

    /**
     * Polls every 2 seconds for devices in the target Wi-Fi matching the check code
     * and adds unknown device IDs to the cache.
     */
    public void queryDeviceIdInTargetWifi(String checkCode) {
        // Stops any earlier Wi-Fi poll, so a new check code replaces the old one rather than both
        // running.
        stopQueryDeviceIdInTargetWifi();
        mSearchInTargetWifi = Observable.interval(0, 2000, TimeUnit.MILLISECONDS).flatMap(new Func1<Long, Observable<GetWifiDevicesResult>>() {
            @Override
            public Observable<GetWifiDevicesResult> call(Long aLong) {
                // Sends 1, the saved account and the check code. onErrorResumeNext turns a failed
                // request into an empty result, so one error skips only that tick and the poll
                // keeps running.
                return Velravik.get().getAirlinkService().getDevicesInTargetWifi(1, GlobalPrefs.getPreferences(DorbevoApplication.mCtx).account(), checkCode)
                        .onErrorResumeNext(Observable.<GetWifiDevicesResult>empty());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetWifiDevicesResult>() {
            @Override
            public void call(GetWifiDevicesResult getWifiDevicesResult) {
                // Uses the same add-only-if-absent rule as onDeviceSearched, and the 5-second poll
                // then fetches details for the new IDs.
                List<String> dids = getWifiDevicesResult.getDeviceIdsInWifi();
                if(dids != null && dids.size() > 0) {
                    for(String did : dids) {
                        DeviceInfoEntity dev = DevInfoEntityCache.getInstance().getDeviceInfoEntity(did);
                        if(null == dev) {
                            dev = new DeviceInfoEntity();
                            dev.setDeviceId(did);
                            DevInfoEntityCache.getInstance().updateDevInfo(dev);
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            // An error that reaches this handler ends the poll without any notice to the view.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
