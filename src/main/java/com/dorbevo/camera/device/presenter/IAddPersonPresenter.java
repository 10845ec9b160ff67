/*
 * Declares the five operations AddPersonPresenterImpl carries out: listing sharers, deleting one,
 * screening a candidate name, and sharing or unsharing a device for an account.
 */
package com.dorbevo.camera.device.presenter;

import android.support.annotation.NonNull;

import com.dorbevo.camera.base.mvp.IBasePresenter;

import java.util.List;

public interface IAddPersonPresenter extends IBasePresenter
{
    void getDeviceSharedUserList();
    void deleteDeviceShared(String sharerId);
    void checkUser(String ownAccount, @NonNull String newSharer, List<String> sharers);
    void shareDevice(String deviceId, String account);
    void cancelShareDevice(String deviceId, String account);
}
