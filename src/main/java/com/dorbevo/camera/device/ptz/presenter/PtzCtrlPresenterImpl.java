/*
 * Sends a PTZ command to a device through the Velravik device SDK and reports the outcome to the
 * view given to the constructor. Each ptzControl call builds a fresh request and posts it. The
 * response, or the error, is delivered on the Android main thread. There the view's success or
 * failure callback is invoked, and nothing from the response itself is passed on.
 */
package com.dorbevo.camera.device.ptz.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.dorbevo.camera.device.ptz.view.IPtzCtrlView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PtzCtrlPresenterImpl implements IPtzCtrlPresenter {

    private IPtzCtrlView ptzCtrlView;

    public PtzCtrlPresenterImpl(IPtzCtrlView ptzCtrlView) {
        this.ptzCtrlView = ptzCtrlView;
    }

    @Override
    public void ptzControl(Device device, PTZ ptz) {
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        // The channel number is fixed at 1 for every call; neither argument changes it.
        ptzCtrlRequest.setCh_no(1);
        ptzCtrlRequest.setCode(ptz);
        Velravik.get().getDeviceSdk().command()
                .ptzCtrl(device.getCmdDeviceInfo(), ptzCtrlRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        ptzCtrlView.ptzCtrlSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the command stream ends here; the throwable is dropped
                        // and the view gets only a failure signal.
                        ptzCtrlView.ptzCtrlFail();
                    }
                });
    }
}
