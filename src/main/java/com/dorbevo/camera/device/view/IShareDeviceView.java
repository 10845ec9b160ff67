/*
 * Callbacks for the share-device screen: the loading dialog, the device list, showing or hiding
 * the share-another button, and cancel-share success or failure messages.
 */
package com.dorbevo.camera.device.view;

import com.velravik.sdk.platform.entity.device.Device;
import com.dorbevo.camera.base.mvp.IBaseView;

import java.util.List;

public interface IShareDeviceView extends IBaseView {
    void showLoadingDialog();
    void hideLoadingDialog();
    void showDeviceList(List<Device> listDeviceItemList);
    void hideShareAnotherBtn();
    void showShareAnotherBtn();
    void showCancelShareDeviceSuccess(String msg);
    void showCancelShareDeviceFailed(String err);
}
