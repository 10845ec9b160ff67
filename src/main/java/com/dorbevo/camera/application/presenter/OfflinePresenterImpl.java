/*
 * Checks whether a single device is online and reports the outcome to the offline view. The ID is
 * wrapped in a one-element list and sent to the model. The matching entry is picked from the
 * result, and delivery is switched to the main thread so the view callbacks run there. The view
 * receives either the status object or a failure message.
 */
package com.dorbevo.camera.application.presenter;

import android.support.annotation.NonNull;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceOnlineInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;
import com.dorbevo.R;
import com.dorbevo.camera.application.model.IOfflineModel;
import com.dorbevo.camera.application.model.OfflineModelImpl;
import com.dorbevo.camera.application.view.IOfflineView;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class OfflinePresenterImpl implements IOfflinePresenter {

  private IOfflineView mOfflineView;
  private IOfflineModel mOfflineModel;

  /**
   * The model is built here rather than passed in, so each presenter owns its own
   * OfflineModelImpl.
   */
  public OfflinePresenterImpl(@NonNull IOfflineView offlineView) {
    mOfflineView = offlineView;
    mOfflineModel = new OfflineModelImpl();
  }

  @Override
  public void loadDeviceOnlineStatus(String deviceId) {
    List<String> listDeviceIds = new ArrayList<>();
    listDeviceIds.add(deviceId);
    mOfflineModel.loadDevicesOnlineInfo(listDeviceIds)
            .flatMap(new Func1<GetDeviceOnlineInfoResult, Observable<DeviceOnlineInfo>>() {
              @Override
              public Observable<DeviceOnlineInfo> call(GetDeviceOnlineInfoResult getDeviceOnlineInfoResult) {
                List<DeviceOnlineInfo> listDeviceOnline = getDeviceOnlineInfoResult.getDeviceOnlineInfos();
                for (DeviceOnlineInfo deviceInfoResult : listDeviceOnline) {
                  // The result carries a list, so entries are matched by ID: for a request for
                  // "A", the entry for "A" is emitted and any others are skipped.
                  if (deviceInfoResult.getDeviceId().equals(deviceId)) {
                    return Observable.just(deviceInfoResult);
                  }
                }
                // When no entry matches, null is emitted, and the subscriber turns it into the
                // get_fail message.
                return Observable.just(null);
              }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<DeviceOnlineInfo>() {
              @Override
              public void call(DeviceOnlineInfo result) {
                if (result == null) {
                  mOfflineView.notifyCheckOnlineFailed(DorbevoApplication.get().getString(R.string.get_fail));
                  return;
                }
                mOfflineView.notifyCheckOnlineStatus(result);
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // Errors from the model call or the matching step arrive here and become a message
                // through Util.errorMsg.
                if (mOfflineView != null) mOfflineView.notifyCheckOnlineFailed(Util.errorMsg(throwable));
              }
            });
  }
}
