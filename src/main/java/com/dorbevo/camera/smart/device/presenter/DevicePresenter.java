/*
 * Turns device requests from the home screen into network calls and sends each outcome to one
 * IHomeView callback. Every method subscribes at once, and every callback checks mHomeView for
 * null first, so with no view the results are dropped. Success means a non-null response whose
 * code equals StateCode.SUCCESS.code; other non-null responses report their message as a failure.
 * Most calls go through RxUtil.wrapperObservable, while loadDevicesConfig sets the io and
 * main-thread schedulers itself.
 */
package com.dorbevo.camera.smart.device.presenter;

import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.smart.device.model.DeviceModel;
import com.dorbevo.camera.smart.device.model.IDeviceModel;
import com.dorbevo.camera.smart.device.view.IHomeView;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.BindDeviceResult;
import com.dorbevo.network.base.bean.entity.DeviceOnlineResult;
import com.dorbevo.network.base.bean.entity.DeviceStatusResult;
import com.dorbevo.network.base.utils.RxUtil;
import com.dorbevo.network.device.DeviceService;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DevicePresenter implements IDevicePresenter {

    /**
     * Receives every result; it is set once in the constructor and may be null, which each
     * callback allows for.
     */
    private IHomeView mHomeView;
    /**
     * Created in the constructor as a DeviceModel; only loadDevicesConfig uses it.
     */
    private IDeviceModel mDeviceModel;

    public DevicePresenter(IHomeView homeView) {
        mHomeView = homeView;
        mDeviceModel = new DeviceModel();
    }
    @Override
    public void loadDevices(int page, int size) {
        // page and size go to the service unchanged; this presenter keeps no paging state.
        RxUtil.wrapperObservable(DeviceService.getService().getBindDevices(page, size))
                .subscribe(new Observer<BaseResponse<BindDeviceResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DorbevoLog.d("-->> DevicePresenter onError");
                        if (null != mHomeView) {
                            mHomeView.onLoadDorbevoDeviceFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<BindDeviceResult> baseResponse) {
                        DorbevoLog.d("-->> DevicePresenter onNext");
                        // This is the only method that also requires non-null data for success, so
                        // a success code with empty data is reported as a failure.
                        if (baseResponse != null
                                && baseResponse.getCode() == StateCode.SUCCESS.code
                                && baseResponse.getData() != null
                                && mHomeView != null) {
                            mHomeView.onLoadDorbevoDeviceSuccess(baseResponse.getData());
                        } else if (null != mHomeView) {
                            // A null response is still reported, with an empty message, unlike the
                            // other methods, which stay silent on null.
                            mHomeView.onLoadDorbevoDeviceFailed((baseResponse != null? baseResponse.getMsg(): ""));
                        }
                    }
                });
    }

    @Override
    public void loadDevicesConfig(List<ListDeviceItem> list) {
        // Requests run on the io scheduler and results are handled on the main thread. Per-device
        // lookup errors were already turned into a closed cloud state by the model, so onError
        // only sees failures outside those lookups.
        mDeviceModel.getDevicesConfig(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ListDeviceItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mHomeView) {
                            mHomeView.onLoadDorbevoDeviceConfigFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(List<ListDeviceItem> listDeviceItems) {
                        // The list holds the same item objects that were passed in, now carrying
                        // their cloud flag.
                        if (mHomeView != null) {
                            mHomeView.onLoadDorbevoDeviceConfigSuccess(listDeviceItems);
                        }
                    }
                });
    }

    @Override
    public void loadDeviceOnlineState(final String deviceId) {
        RxUtil.wrapperObservable(DeviceService.getService().getDeviceOnline(deviceId)).subscribe(new Observer<BaseResponse<DeviceOnlineResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (null != mHomeView) {
                    mHomeView.notifyGetDeviceOnlineStatusFailed(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse<DeviceOnlineResult> baseResponse) {
                // Success here does not check data, so the view can receive null online data. A
                // null response calls no callback at all.
                if (null != baseResponse
                        && baseResponse.getCode() == StateCode.SUCCESS.code
                        && mHomeView != null) {
                    mHomeView.notifyGetDeviceOnlineStatusSuccess(deviceId, baseResponse.getData());
                } else if (null != baseResponse && null != mHomeView) {
                    mHomeView.notifyGetDeviceOnlineStatusFailed(baseResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void removeDevice(final String deviceId) {
        RxUtil.wrapperObservable(DeviceService.getService().deleteDevice(deviceId)).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (null != mHomeView) {
                    mHomeView.notifyRemoveDeviceState(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (null != baseResponse
                        && baseResponse.getCode() == StateCode.SUCCESS.code
                        && mHomeView != null) {
                    // Success and failure share one callback; the view can tell them apart only by
                    // comparing the text with the literal "SUCCESS".
                    mHomeView.notifyRemoveDeviceState("SUCCESS");
                } else if (null != baseResponse && null != mHomeView) {
                    mHomeView.notifyRemoveDeviceState(baseResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void updateDeviceOpenStatus(final String deviceId, int open) {
        // open is sent unchanged, and deviceId is passed back to both callbacks so the view knows
        // which device the result is for.
        RxUtil.wrapperObservable(DeviceService.getService().updateDeviceOpen(deviceId, open)).subscribe(new Observer<BaseResponse<DeviceStatusResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (null != mHomeView) {
                    mHomeView.notifyUpdateDeviceOpenStatusFailed(deviceId, e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse<DeviceStatusResult> baseResponse) {
                if (null != baseResponse
                        && baseResponse.getCode() == StateCode.SUCCESS.code
                        && mHomeView != null) {
                    mHomeView.notifyUpdateDeviceOpenStatusSuccess(deviceId, baseResponse.getData());
                } else if (null != baseResponse && null != mHomeView) {
                    mHomeView.notifyUpdateDeviceOpenStatusFailed(deviceId, baseResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void getDeviceOpenStatus(final String deviceId) {
        // Same checks as updateDeviceOpenStatus: the data is not null-checked on success, and a
        // null response calls nothing.
        RxUtil.wrapperObservable(DeviceService.getService().getDeviceStatus(deviceId)).subscribe(new Observer<BaseResponse<DeviceStatusResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (mHomeView != null) {
                    mHomeView.notifyGetDeviceOpenStatusFailed(deviceId, e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse<DeviceStatusResult> baseResponse) {
                if (null != baseResponse
                        && baseResponse.getCode() == StateCode.SUCCESS.code
                        && mHomeView != null) {
                    mHomeView.notifyGetDeviceOpenStatusSuccess(deviceId, baseResponse.getData());
                } else if (null != baseResponse && null != mHomeView) {
                    mHomeView.notifyGetDeviceOpenStatusFailed(deviceId, baseResponse.getMsg());
                }
            }
        });
    }
}
