/*
 * Runs the network calls of the share screen through DeviceService and turns each reply into one
 * view callback. Only shareDevice shows and hides a loading dialog. checkUser decides whether
 * shareDevice is reached at all. Every callback first checks mView, which detachView clears, so
 * replies that arrive after the screen is gone are dropped.
 */
package com.dorbevo.camera.smart.device.presenter;

import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.smart.device.view.IDorbevoShareDeviceView;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.DeviceRelationResult;
import com.dorbevo.network.base.utils.RxUtil;
import com.dorbevo.network.device.DeviceService;

import java.util.List;

import rx.Observer;

/**
 * Shares a Dorbevo camera through the Dorbevo backend and lists or removes the accounts it is
 * bound to.
 */
public class DorbevoShareDevicePresenter implements IDorbevoShareDevicePresenter {

    /**
     * Set in the constructor and nulled by detachView. Every observer checks it before use, so it
     * must stay nullable.
     */
    private IDorbevoShareDeviceView mView;

    public DorbevoShareDevicePresenter(IDorbevoShareDeviceView view) {
        mView = view;
    }

    /**
     * Call this when the view goes away. Requests already sent still finish, but their results are
     * discarded.
     */
    public void detachView() {
        mView = null;
    }

    @Override
    public void shareDevice(final String uid, String deviceId) {
        // The dialog is hidden on both the reply path and the error path. onCompleted does
        // nothing, so a request that completes without any item would leave the dialog up.
        if (mView != null) {
            mView.showLoadingDialog();
        }
        RxUtil.wrapperObservable(DeviceService.getService().shareDevice(uid, deviceId))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            // The throwable's message may be null and is passed on as it is.
                            mView.onShareDevFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (mView == null) return;
                        mView.hideLoadingDialog();
                        // An unknown account gets a localized message naming the uid. Any other
                        // failure code shows the server's own msg.
                        if (response.getCode() == StateCode.SUCCESS.code) {
                            mView.onShareDevSuccess(uid);
                        } else if (response.getCode() == StateCode.ACCOUNT_NOT_EXIST.code) {
                            mView.onShareDevFailed(DorbevoApplication.get().getString(R.string.device_share_not_exist, uid));
                        } else {
                            mView.onShareDevFailed(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void deleteDeviceShared(int id) {
        // No loading dialog here. The view learns the outcome only through
        // notifyDeleteSharedResult, with either the text "SUCCESS" or a localized failure text.
        RxUtil.wrapperObservable(DeviceService.getService().deleteDeviceRelation(id))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A network error passes the exception message. It can never equal the
                            // success text, so it always reads as a failure.
                            mView.notifyDeleteSharedResult(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (mView != null) {
                            // "SUCCESS" is the sentinel the share screens compare against.
                            mView.notifyDeleteSharedResult(response.getCode() == StateCode.SUCCESS.code ? "SUCCESS"
                                    : DorbevoApplication.get().getString(R.string.share_delete_share_failed));
                        }
                    }
                });
    }

    @Override
    public void getDeviceSharedUserList(String deviceId, int page, int size) {
        // page and size go to the server unchanged; this presenter does no paging of its own.
        RxUtil.wrapperObservable(DeviceService.getService().getDeviceRelationList(deviceId, page, size))
                .subscribe(new Observer<BaseResponse<DeviceRelationResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onGetShareToUsersError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<DeviceRelationResult> response) {
                        if (mView == null) return;
                        // A success code with no data is treated as a failure, so
                        // onShowShareToUsers never receives null.
                        if (response.getCode() == StateCode.SUCCESS.code && response.getData() != null) {
                            mView.onShowShareToUsers(response.getData());
                        } else {
                            mView.onGetShareToUsersError(DorbevoApplication.get().getString(R.string.share_send_get_share_to_user_failed));
                        }
                    }
                });
    }

    /**
     * Refuses the signed-in account itself (head) and accounts the device is already shared
     * with; anyone else is sent the share.
     */
    @Override
    public void checkUser(String uid, String deviceId, String head, List<String> userIdList) {
        if (mView == null) return;
        // uid must not be null here. The self check ignores case, but the list check below uses
        // List.contains, which is case-sensitive.
        if (uid.equalsIgnoreCase(head)) {
            mView.onShowUserIsYourself(uid);
        } else if (userIdList != null && userIdList.contains(uid)) {
            mView.onUserIsYourSharer(uid);
        } else {
            shareDevice(uid, deviceId);
        }
    }
}
