/*
 * Fetches a device's current firmware version and polls for available firmware updates, handing
 * results to an IUpgradeView on the main thread. loadFirmwareVersion is a one-shot call through
 * the IUpgradeModel created in the constructor. startUpdateCheck starts a repeating check whose
 * Subscription is kept in a field, and cancelUpdateCheck ends it. That field holds only the most
 * recent poll, so each started check must be cancelled before another is started or the view goes
 * away.
 */
package com.dorbevo.camera.setting.presenter;

import android.util.Log;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.setting.model.IUpgradeModel;
import com.dorbevo.camera.setting.model.UpgradeModelImpl;
import com.dorbevo.camera.setting.view.IUpgradeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class UpgradePresenterImpl implements IUpgradePresenter {
    private IUpgradeView view;
    private IUpgradeModel model;
    /**
     * The subscription of the running update poll; it is null until startUpdateCheck is first
     * called.
     */
    Subscription checkObservable;

    public UpgradePresenterImpl(IUpgradeView view) {
        this.view = view;
        this.model = new UpgradeModelImpl();
    }

    @Override
    public void loadFirmwareVersion(String deviceId) {
        view.showLoadingDialog();
        model.getDeviceFirmwareVersion(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwareInfos) {
                        view.hideLoadingDialog();
                        Log.e("firmware", "devFirmwareInfos");
                        // Only the first entry is shown; a null or empty list just closes the
                        // loading dialog.
                        if (devFirmwareInfos!= null && devFirmwareInfos.size()> 0) {
                            DevFirmwaveInfo info = devFirmwareInfos.get(0);
                            view.onGetDeviceFirmwareVersion(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoadingDialog();
                        // Errors are only logged, and the view gets no failure callback beyond the
                        // dialog closing.
                        Log.e("firmware", "devFirmwareInfos error = " + throwable.getMessage());
                    }
                });
    }

    @Override
    public void startUpdateCheck(final String deviceId) {
        view.showLoadingDialog();
        final List deviceIds = new ArrayList();
        deviceIds.add(deviceId);
        // Observable.interval emits its first tick after the 6000 ms period, not at once, so the
        // first check and the dialog closing come about six seconds after the call.
        checkObservable = Observable.interval(6000L, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<List<DevFirmwaveInfo>>>() {
                    @Override
                    public Observable<List<DevFirmwaveInfo>> call(Long t) {
                        // Each tick runs a fresh firmware check for the current user's account and
                        // a one-element id list, with the upgrade type taken from UpgradeTypeUtil.
                        return FirmwaveChecker.checkFirmwave(DorbevoApplication.get(), UserCache.getCache().getUser().getAccountName(), deviceIds, UpgradeTypeUtil.getUpgradeType(deviceId));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfoList) {
                        view.hideLoadingDialog();
                        // The emitted list is not read here; both entries handed to the view are
                        // looked up from FirmwaveHelper with type 1 and type 0 for the same
                        // account and device.
                        DevFirmwaveInfo newReleaseBuild = FirmwaveHelper.getDevFirmwaveInfoByType(DorbevoApplication.get(), UserCache.getCache().getUser().getAccountName(),
                                deviceId, 1);
                        DevFirmwaveInfo newBetaBuild = FirmwaveHelper.getDevFirmwaveInfoByType(DorbevoApplication.get(), UserCache.getCache().getUser().getAccountName(),
                                deviceId, 0);
                        view.onFirmwareInfo(newReleaseBuild, newBetaBuild);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // An error ends the interval stream, so polling stops until
                        // startUpdateCheck is called again.
                        view.hideLoadingDialog();
                    }
                });

    }



    @Override
    public void cancelUpdateCheck() {
        // The guard makes the call do nothing when no check was started or the poll has already
        // ended or been cancelled.
        if (checkObservable != null && !checkObservable.isUnsubscribed()) {
            checkObservable.unsubscribe();
        }
    }
}
