/*
 * Declares three operations over account lists or a device and account pair, with every parameter
 * marked @NonNull.
 */
package com.dorbevo.camera.device.presenter;

import android.support.annotation.NonNull;

import com.dorbevo.camera.base.mvp.IBasePresenter;

import java.util.List;

public interface IShareDevicePresenter extends IBasePresenter
{
    void loadDevices(@NonNull List<String> accountList);
    void cancelShareDevice(@NonNull String deviceId, @NonNull String account);
    void isNeedShowShareAnotherBtn(@NonNull List<String> accountList);
}
