/*
 * Presenter for a device-sharing screen. It decides whether the view should offer sharing another
 * device, loads the devices whose IDs appear in a given list, and cancels one share, reporting
 * each outcome to the view passed to the constructor. Device data comes from DeviceCache and from
 * the observables of a DeviceListModelImpl that the constructor creates itself. Subscriber
 * callbacks run on the Android main thread, and each load or cancel opens the view's loading
 * dialog before subscribing.
 */
package com.dorbevo.camera.device.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.velravik.sdk.utils.LogUtil;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.model.DeviceListModelImpl;
import com.dorbevo.camera.device.model.IDevicesListModel;
import com.dorbevo.camera.device.view.IShareDeviceView;
import com.dorbevo.camera.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ShareDevicePresenterImpl implements IShareDevicePresenter {
    private IShareDeviceView mShareDeviceView;

    private IDevicesListModel devicesListModel;

    public ShareDevicePresenterImpl(@NonNull IShareDeviceView mShareDeviceView) {
        this.mShareDeviceView = mShareDeviceView;
        devicesListModel = new DeviceListModelImpl();
    }

    /**
     * Scans the cache and shows the button as soon as one device of type GetType.MINE has a
     * non-empty ID that is not in the given list; if none does, it hides the button. For example,
     * with own devices A and B cached and the list [A], device B qualifies and the button is
     * shown.
     */
    @Override
    public void isNeedShowShareAnotherBtn(@NonNull List<String> device) {
        List<Device> devices = DeviceCache.getInstance().getAllDevices();
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getGetType() == GetType.MINE &&
                    !TextUtils.isEmpty(devices.get(i).getDeviceId()) &&
                    !device.contains(devices.get(i).getDeviceId())) {
                mShareDeviceView.showShareAnotherBtn();
                return;
            }
        }
        mShareDeviceView.hideShareAnotherBtn();
    }

    /**
     * Keeps only the loaded devices that have a non-empty product-type list and an ID contained in
     * the given list. The filter returns one new list wrapped by Observable.just, so the
     * subscriber receives it in a single emission.
     */
    @Override
    public void loadDevices(@NonNull final List<String> device) {
        mShareDeviceView.showLoadingDialog();
        devicesListModel.loadDevices().flatMap(new Func1<List<Device>, Observable<List<Device>>>() {
            @Override
            public Observable<List<Device>> call(List<Device> devices) {
                List<Device> results = new ArrayList<>();
                for (Device dev : devices) {
                    if (dev.getProductTypes() != null && !dev.getProductTypes().isEmpty() && device.contains(dev.getDeviceId())) {
                        results.add(dev);
                    }
                }
                return Observable.just(results);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Device>>() {
            @Override
            public void call(List<Device> devs) {
                mShareDeviceView.showDeviceList(devs);
                mShareDeviceView.hideLoadingDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e(getClass().getSimpleName(), throwable.getMessage());
                // Fall back to the cached devices when loading fails
                List<Device> devices = DeviceCache.getInstance().getAllDevices();
                ArrayList<Device> devs = new ArrayList<>();
                // This fallback skips null entries and checks ID membership only, without the
                // product-type test used on success, so it can list devices the success path would
                // drop.
                for (int i =0;i<devices.size();i++){
                    if(devices.get(i) != null && device.contains(devices.get(i).getDeviceId())) {
                        devs.add(devices.get(i));
                    }
                }
                mShareDeviceView.showDeviceList(devs);
                mShareDeviceView.hideLoadingDialog();
            }
        });
    }

    /**
     * Sends a request holding a single Share entry, with action set to 2, for the given user and
     * device.
     */
    @Override
    public void cancelShareDevice(@NonNull final String deviceId, @NonNull String user_name) {
        mShareDeviceView.showLoadingDialog();
        List<UserDeviceShareRequest.Share> shares = new ArrayList<>();
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = user_name;
        share.device_id = deviceId;
        share.action = 2;
        shares.add(share);
        devicesListModel.cancelShareDevices(shares).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                    @Override
                    public void call(UserDeviceShareResult result) {
                        // The result can hold several entries. The view gets one success or
                        // failure callback per entry, and the dialog is hidden inside the loop, so
                        // an empty result list leaves it showing.
                        for (UserDeviceShareResult.UserDeviceShareResponseEntity share : result.getShareDevicesResult()) {
                            mShareDeviceView.hideLoadingDialog();
                            if (share.isSuccessful) {
                                mShareDeviceView.showCancelShareDeviceSuccess(deviceId);
                            } else {
                                mShareDeviceView.showCancelShareDeviceFailed(DorbevoApplication.get().getString(com.dorbevo.R.string.share_device_cancel_share_failed));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only this error path checks the view for null before using it.
                        if (mShareDeviceView != null) {
                            mShareDeviceView.hideLoadingDialog();
                            mShareDeviceView.showCancelShareDeviceFailed(Util.errorMsg(throwable));
                        }
                    }
                });
    }
}
