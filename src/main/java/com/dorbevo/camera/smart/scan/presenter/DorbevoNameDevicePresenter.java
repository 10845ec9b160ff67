package com.dorbevo.camera.smart.scan.presenter;

import com.dorbevo.camera.smart.scan.view.IDorbevoNameDeviceView;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.utils.RxUtil;
import com.dorbevo.network.device.DeviceService;

import rx.Observer;

/**
 * Names a camera on the Dorbevo backend (device/up-name). The view is told the id of the camera
 * whose name was saved, or null when it was not.
 */
public class DorbevoNameDevicePresenter implements IDorbevoNameDevicePresenter {
    private IDorbevoNameDeviceView mView;

    public DorbevoNameDevicePresenter(IDorbevoNameDeviceView view) {
        mView = view;
    }

    @Override
    public void updateDeviceName(final String deviceId, String alias) {
        // A failed call and a non-SUCCESS code both give the view null; only a success hands back
        // the id.
        RxUtil.wrapperObservable(DeviceService.getService().updateDeviceName(deviceId, alias))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.notifyUpdateDeviceNameState(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.notifyUpdateDeviceNameState(response.getCode() == StateCode.SUCCESS.code ? deviceId : null);
                    }
                });
    }
}
