/*
 * Presenter contract with one operation: send a PTZ command, given as a PTZ code, to the device
 * passed in.
 */
package com.dorbevo.camera.device.ptz.presenter;

import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.entity.device.Device;
import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IPtzCtrlPresenter extends IBasePresenter {
    void ptzControl(Device device, PTZ ptz);
}
