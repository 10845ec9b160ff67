/*
 * Drives the add-device screen. It asks the model for a device's existence, added and online state
 * and turns the answer into one view callback. It also submits an add request with a password, and
 * reads one channel value from the device to report an open state. Results are delivered on the
 * Android main thread, and most callbacks check the view for null before using it. Model errors
 * are turned into messages by Util.errorMsg before they reach the view.
 */
package com.dorbevo.camera.scan.presenter;

import android.support.annotation.NonNull;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceAddResult;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.protocol.ProtocolHelper;
import com.dorbevo.camera.protocol.response.CCommonResponse;
import com.dorbevo.camera.protocol.response.CResponseImpl;
import com.dorbevo.camera.scan.model.AddDeviceModelImpl;
import com.dorbevo.camera.scan.model.IAddDeviceModel;
import com.dorbevo.camera.scan.view.IAddDeviceView;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.camera.util.Util;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddDevicePresenterImpl implements IAddDevicePresenter {
    /**
     * Set once by the constructor and never cleared in this class.
     */
    private IAddDeviceView mView;
    /**
     * Created here as AddDeviceModelImpl, so the model cannot be supplied through the constructor.
     */
    private IAddDeviceModel mModel;

    public AddDevicePresenterImpl(@NonNull IAddDeviceView view) {
        mView = view;
        mModel = new AddDeviceModelImpl();
    }

    @Override
    public void checkDevStatus(String devId) {
        // The loading dialog is hidden on both paths below before the outcome is shown.
        mView.showLoadingDialog();
        mModel.checkDeviceState(devId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
                    @Override
                    public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
                        mView.hideLoadingDialog();
                        handleStatus(deviceAddedOnlineInfoV4);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.onDeviceStatusCheckFailed(Util.errorMsg(throwable));
                        }
                    }
                });
    }

    @Override
    public void addDevice(String devId, String pwd) {
        // Unlike checkDevStatus, no loading dialog is shown here. The view gets one success call
        // per emitted result and one failure call on error.
        mModel.addDevice(devId, pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDeviceAddResult>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.onAddDevFailed(Util.errorMsg(throwable));
                        }
                    }

                    @Override
                    public void onNext(UserDeviceAddResult userDeviceAddResult) {
                        if (mView != null) {
                            mView.onAddDevSuccess();
                        }
                    }
                });
    }

    /**
     * Maps the state record to one view callback, checked in this order: unknown id; OTHER_ADDED,
     * passing the owner name; SELF_ADDED; OFFLINE or OTHER online type; otherwise addable.
     * Example: an existing id with an added state other than OTHER_ADDED or SELF_ADDED and online
     * type OFFLINE ends in onDeviceOffline.
     */
    private void handleStatus(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
        if (deviceAddedOnlineInfoV4.getExistedState() == ExistedState.ID_NOT_EXISTED) {
            if (mView != null) {
                // The message comes from the app's string resources, so it follows the device
                // locale.
                mView.onDeviceIdIllegal(DorbevoApplication.get().getString(com.dorbevo.R.string.add_device_not_exist));
            }
        } else {
            AddedState addedState = deviceAddedOnlineInfoV4.getAddedState();
            if (addedState == AddedState.OTHER_ADDED) {
                if (mView != null) {
                    mView.onDeviceAddedByOther(deviceAddedOnlineInfoV4.getDeviceId(),
                            deviceAddedOnlineInfoV4.getOwnerName());
                }
            } else if (addedState == AddedState.SELF_ADDED) {
                if (mView != null) {
                    mView.onDeviceAddedByMyself();
                }
            } else {
                // Reached only for an existing id whose added state is neither OTHER_ADDED nor
                // SELF_ADDED.
                OnlineType onlineType = deviceAddedOnlineInfoV4.getOnlineType();
                if (onlineType == OnlineType.OFFLINE
                        || onlineType == OnlineType.OTHER) {
                    if (mView != null) {
                        mView.onDeviceOffline(deviceAddedOnlineInfoV4.getDeviceId());
                    }
                } else {
                    if (mView != null) {
                        mView.onDeviceCanAdd(deviceAddedOnlineInfoV4.getDeviceId());
                    }
                }
            }
        }
    }

    @Override
    public void getSleep(final String devId) {
        final GetChannelNameRequest sleepReq = new GetChannelNameRequest();
        // Channel number 21 is requested, and ProtocolHelper interprets the returned channel name
        // in onNext.
        sleepReq.setCh_no(21);
        // The device list request runs first. The channel request below is sent whatever the list
        // holds, including a null or empty result.
        Velravik.get().getPlatformDeviceService().getDeviceList(1890, 1, Integer.MAX_VALUE)
                .flatMap(new Func1<GetDeviceListResult, Observable<GetChannelNameResponse>>() {
                    @Override
                    public Observable<GetChannelNameResponse> call(GetDeviceListResult deviceListResult) {
                        List devInfoList = new ArrayList<>();
                        // The list size and whether DeviceCache holds devId are logged only when
                        // the list is non-empty.
                        if (deviceListResult != null && CollectionUtil.isNotEmpty(deviceListResult.getDeviceList())) {
                            DorbevoLog.d("-->> AddDevicePresenterImpl getSleep devices size=" + deviceListResult.getDeviceList().size() + " device cache exist=" + DeviceCache.getInstance().containDevice(devId));
                            devInfoList.addAll(deviceListResult.getDeviceList());
                        }
                        // The command target is built from devId by the device helper, and the
                        // channel response replaces the device list in the stream.
                        return Velravik.get().getDeviceSdk().command().getChannelName(DorbevoDeviceHelper.getCmdDeviceInfo(devId), sleepReq);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetChannelNameResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error reports the same values as a response whose tag is neither 1
                        // nor 3: status "SUCCESS" with flag true.
                        if (mView != null) {
                            mView.onGetDeviceOpenStateResult("SUCCESS", true);
                        }
                    }

                    @Override
                    public void onNext(GetChannelNameResponse getChannelNameResponse) {
                        // cResponse stays null for a null response, which leaves isOpen false.
                        CResponseImpl cResponse = null;
                        if (getChannelNameResponse != null) {
                            cResponse = ProtocolHelper.parse(getChannelNameResponse.getChan_name());
                        }
                        boolean isOpen = false;
                        if (cResponse != null && cResponse instanceof CCommonResponse) {
                            // The value is cast to Integer. An exception thrown here, such as a
                            // failed cast, is routed to onError above by RxJava's wrapping
                            // subscriber.
                            int tag = ((Integer) cResponse.getValue()).intValue();
                            // Example: tag 1 or 3 makes isOpen true and the view receives false;
                            // tag 0 or 2 makes it false and the view receives true.
                            isOpen = tag == 1 || tag == 3;
                        }

                        if (mView != null) {
                            mView.onGetDeviceOpenStateResult("SUCCESS", !isOpen);
                        }
                    }
                });
    }
}
