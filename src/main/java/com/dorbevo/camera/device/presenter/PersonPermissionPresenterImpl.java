/*
 * Deletes a device sharer by id through MySharedModelImpl and reports the outcome to a permission
 * view on the Android main thread. The messages are the same three kinds used by
 * AddPersonPresenterImpl: "SUCCESS", a localized failure text, or Util.errorMsg of the thrown
 * error. Unlike that class, it holds the view strongly.
 */
package com.dorbevo.camera.device.presenter;

import android.support.annotation.NonNull;

import com.velravik.sdk.platform.share.DelDeviceSharerResult;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.model.IMySharedModel;
import com.dorbevo.camera.device.model.MySharedModelImpl;
import com.dorbevo.camera.device.view.IPersonPermissionView;
import com.dorbevo.camera.util.Util;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PersonPermissionPresenterImpl implements IPersonPermissionPresenter {

    private IPersonPermissionView permissionView;
    private IMySharedModel mSharedUsersModel;


    public PersonPermissionPresenterImpl(@NonNull IPersonPermissionView iPersonPermissionView) {
        this.permissionView = iPersonPermissionView;
        mSharedUsersModel = new MySharedModelImpl();
    }

    @Override
    public void deleteDeviceShared(String sharerId) {
        mSharedUsersModel.deleteDeviceShared(sharerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DelDeviceSharerResult>() {
                    @Override
                    public void call(DelDeviceSharerResult result) {
                        // result.success() chooses between the two strings. A thrown error
                        // bypasses this action and reaches the second one.
                        if (result.success()) {
                            permissionView.notifyDeleteSharedResult("SUCCESS");
                        } else {
                            permissionView.notifyDeleteSharedResult(DorbevoApplication.get().getString(R.string.share_delete_share_failed));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (permissionView != null) {
                            permissionView.notifyDeleteSharedResult(Util.errorMsg(throwable));
                        }
                    }
                });
    }
}
