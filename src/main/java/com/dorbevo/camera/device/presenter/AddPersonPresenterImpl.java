/*
 * Runs the screen that lists who a device is shared with, and adds or removes those people. Each
 * public method starts an asynchronous request through MySharedModelImpl, AccountService or
 * ShareService. observeOn then moves the result onto the Android main thread, where it is reported
 * to the view as either data or a message. The view is held only through a WeakReference, so each
 * callback reads it again and drops the result once it has been collected. checkUser screens a
 * candidate name locally and only then queries the account service; shareDevice itself does no
 * such screening.
 */
package com.dorbevo.camera.device.presenter;

import android.support.annotation.NonNull;

import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.share.DelDeviceSharerResult;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.model.IMySharedModel;
import com.dorbevo.camera.device.model.MySharedModelImpl;
import com.dorbevo.camera.device.view.IAddPersonView;
import com.dorbevo.camera.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddPersonPresenterImpl implements IAddPersonPresenter {

    /**
     * Weak, so a finished screen is not kept alive by pending requests. Because the referent can
     * be cleared between two get() calls, each callback fetches it again rather than caching it.
     */
    private WeakReference<IAddPersonView> mSharedUsersView;
    /**
     * Built in the constructor and never replaced. It supplies the list and delete observables
     * used below.
     */
    private IMySharedModel mSharedUsersModel;


    public AddPersonPresenterImpl(IAddPersonView view) {
        mSharedUsersView = new WeakReference<>(view);
        mSharedUsersModel = new MySharedModelImpl();
    }

    @Override
    public void getDeviceSharedUserList() {
        // observeOn hands both the success and error actions to the main thread, so the view
        // methods they call run there.
        mSharedUsersModel.getDeviceSharedUserList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ListDeviceSharerResult>() {
                    @Override
                    public void call(ListDeviceSharerResult result) {
                        if (mSharedUsersView.get() == null) {
                            return;
                        }
                        // A result reporting failure gets a localized message from the application
                        // resources. A thrown error goes instead to the second action, which
                        // passes an empty message.
                        if (result.success()) {
                            List<ListDeviceSharerResult.DeviceSharedUserInfo> list = result.getUserInfos();
                            // Sorts the returned list ascending by account with String.compareTo,
                            // which is case-sensitive. For example, "bob", "Amy" and "amy" come
                            // out as "Amy", "amy", "bob", because 'A' sorts before 'a'.
                            Collections.sort(list, new Comparator<ListDeviceSharerResult.DeviceSharedUserInfo>() {
                                @Override
                                public int compare(ListDeviceSharerResult.DeviceSharedUserInfo lhs, ListDeviceSharerResult.DeviceSharedUserInfo rhs) {
                                    return lhs.getUserAccount().compareTo(rhs.getUserAccount());
                                }
                            });
                            // Like the error path, the weak view is null-checked before use.
                            mSharedUsersView.get().onShowShareToUsers(list);
                        } else {
                            mSharedUsersView.get().onGetShareToUsersError(DorbevoApplication.get().getString(R.string.share_send_get_share_to_user_failed));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSharedUsersView.get() != null) {
                            mSharedUsersView.get().onGetShareToUsersError("");
                        }
                    }
                });
    }

    @Override
    public void deleteDeviceShared(String sharerId) {
        // Every outcome goes through notifyDeleteSharedResult: "SUCCESS" on success, a localized
        // failure string when the result reports failure, or the Util.errorMsg text when the call
        // throws. The view can tell them apart only by the string.
        mSharedUsersModel.deleteDeviceShared(sharerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DelDeviceSharerResult>() {
                    @Override
                    public void call(DelDeviceSharerResult result) {
                        if (mSharedUsersView.get() == null) {
                            return;
                        }
                        if (result.success()) {
                            mSharedUsersView.get().notifyDeleteSharedResult("SUCCESS");
                        } else {
                            mSharedUsersView.get().notifyDeleteSharedResult(DorbevoApplication.get().getString(R.string.share_delete_share_failed));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSharedUsersView.get() != null) {
                            mSharedUsersView.get().notifyDeleteSharedResult(Util.errorMsg(throwable));
                        }
                    }
                });
    }

    @Override
    public void checkUser(String ownAccount, @NonNull String newSharer, List<String> sharers) {
        // The checks run in order, own account first and existing sharers second, so a name that
        // is both is reported as yourself. A null ownAccount skips the first check and a null
        // sharers list skips the second. equals and contains are exact and case-sensitive, so
        // "Bob" is not matched by "bob".
        if (ownAccount != null && ownAccount.equals(newSharer)) {
            //The user is yourself, please invite others
            if (mSharedUsersView.get() != null) {
                mSharedUsersView.get().onShowUserIsYourself(newSharer);
            }
        } else if (sharers != null && sharers.contains(newSharer)) {
            //The user is already a sharer
            if (mSharedUsersView.get() != null) {
                mSharedUsersView.get().onUserIsYourSharer(newSharer);
            }
        } else {
            if (mSharedUsersView.get() != null) {
                // The loading dialog is shown only on this server path. Both onError and onNext
                // hide it again.
                mSharedUsersView.get().showLoadingDialog();
            }
            // The emitted result's contents are never inspected: any emission counts as a new
            // sharer. Any error, whatever its cause, is reported as the user not existing.
            AccountService.getService().getUserInfo(1, newSharer)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserInfoResult>() {
                        // Left empty because the dialog has already been closed by onNext or
                        // onError.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mSharedUsersView.get() != null) {
                                mSharedUsersView.get().hideLoadingDialog();
                                mSharedUsersView.get().onShowUserNotExisted(newSharer);
                            }

                        }

                        @Override
                        public void onNext(UserInfoResult userInfoResult) {
                            if (mSharedUsersView.get() != null) {
                                mSharedUsersView.get().hideLoadingDialog();
                                mSharedUsersView.get().onUserIsNewSharer(newSharer);
                            }

                        }
                    });
        }
    }

    @Override
    public void shareDevice(String device_id, String user_name) {
        // The dialog opens before the request is built. It closes inside the response loop or in
        // the error action.
        if (mSharedUsersView.get() != null) {
            mSharedUsersView.get().showLoadingDialog();
        }
        // The request list holds a single entry. cancelShareDevice builds the same request and
        // differs only in its action value, 2 instead of 1.
        List<UserDeviceShareRequest.Share> requestList = new ArrayList<>();
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = user_name;
        share.device_id = device_id;
        share.action = 1;
        requestList.add(share);
        // The response entries are not read. Each one produces the same invitation-waiting
        // message.
        ShareService.getInstance().shareOrCancelDevices(51, requestList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                    @Override
                    public void call(UserDeviceShareResult userDeviceShareResult) {
                        if (mSharedUsersView.get() == null) {
                            return;
                        }
                        // The view is told once per entry in the response. With an empty result
                        // list the loading dialog is never hidden.
                        for (UserDeviceShareResult.UserDeviceShareResponseEntity shareResult : userDeviceShareResult.getShareDevicesResult()) {
                            mSharedUsersView.get().hideLoadingDialog();
                            mSharedUsersView.get().onShareDevSuccess(DorbevoApplication.get().getString(R.string.share_send_invitation_wait));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mSharedUsersView.get() != null) {
                            mSharedUsersView.get().hideLoadingDialog();
                            mSharedUsersView.get().onShareDevFailed(Util.errorMsg(throwable));
                        }
                    }
                });
    }

    @Override
    public void cancelShareDevice(String device_id, String user_name) {
        if (mSharedUsersView.get() != null) {
            mSharedUsersView.get().showLoadingDialog();
        }
        List<UserDeviceShareRequest.Share> requestList = new ArrayList<>();
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = user_name;
        share.device_id = device_id;
        share.action = 2;
        requestList.add(share);
        // The result is reported through the same channel as deleteDeviceShared. Any emitted
        // result gives "SUCCESS" without checking its contents, and an error gives the localized
        // delete-failure string.
        ShareService.getInstance().shareOrCancelDevices(51, requestList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDeviceShareResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mSharedUsersView.get() != null) {
                            mSharedUsersView.get().notifyDeleteSharedResult(DorbevoApplication.get().getString(R.string.share_delete_share_failed));
                        }
                    }

                    @Override
                    public void onNext(UserDeviceShareResult userDeviceShareResult) {
                        if (mSharedUsersView.get() != null) {
                            mSharedUsersView.get().notifyDeleteSharedResult("SUCCESS");
                        }
                    }
                });
    }
}
