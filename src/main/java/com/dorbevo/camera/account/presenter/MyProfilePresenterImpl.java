/*
 * Runs the profile screen: uploading a portrait, loading the display name and photo, setting the
 * nickname, and logging out of both the platform SDK account and the network-layer account
 * service. Each action subscribes to a model or service observable, observes on the main thread
 * and reports to IMyProfileView with "SUCCESS" or the Util.errorMsg text. getLogoutObservable
 * builds the two-step logout without schedulers or view calls, and logout runs it on the io
 * scheduler. Each callback that touches the view checks it for null first.
 */
package com.dorbevo.camera.account.presenter;

import android.text.TextUtils;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.dorbevo.camera.account.model.IMyProfileModel;
import com.dorbevo.camera.account.model.MyProfileModelImpl;
import com.dorbevo.camera.account.view.IMyProfileView;
import com.dorbevo.camera.util.Util;
import com.dorbevo.network.account.AccountService;
import com.dorbevo.network.base.bean.BaseResponse;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyProfilePresenterImpl implements IMyProfilePresenter {

    private IMyProfileView mMyProfileView;
    private IMyProfileModel mMyProfileModel;

    public MyProfilePresenterImpl(IMyProfileView view) {
        mMyProfileView = view;
        mMyProfileModel = new MyProfileModelImpl();
    }

    @Override
    public void setPortrait(String path) {
        // The dialog is shown before the request and hidden in both callbacks; on success the
        // state is reported before hiding, on error after.
        if (mMyProfileView != null) {
            mMyProfileView.showLoadingDialog();
        }
        mMyProfileModel.setPortrait(path).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetAccountPortraitResult>() {
                    @Override
                    public void call(SetAccountPortraitResult setAccountPortraitResult) {
                        if (mMyProfileView != null) {
                            mMyProfileView.notifySetPortraitState("SUCCESS");
                            mMyProfileView.hideLoadingDialog();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mMyProfileView != null) {
                            mMyProfileView.hideLoadingDialog();
                            mMyProfileView.notifySetPortraitState(Util.errorMsg(throwable));
                        }
                    }
                });
    }

    @Override
    public void getUserInfo(String account) {
        mMyProfileModel.getUserInfo(account).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoResult>() {
                    @Override
                    public void call(UserInfoResult userInfoResult) {
                        if (mMyProfileView != null) {
                            // TextUtils.isEmpty treats null and "" alike, so an alias that is null
                            // or empty falls back to the user name.
                            String displayName = userInfoResult.getUserInfo().getAlias();
                            if (TextUtils.isEmpty(displayName)) {
                                displayName = userInfoResult.getUserInfo().getUserName();
                            }
                            mMyProfileView.notifyUserInfoState(displayName, userInfoResult.getUserInfo().getPhotoUrl());
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are dropped, so the view keeps whatever it showed before.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void logout() {
        final IMyProfileView logoutView = mMyProfileView;
        try {
            Observable<String> logoutObservable = getLogoutObservable();
            // subscribeOn(Schedulers.io()) moves both logout requests off the calling thread, and
            // the results come back on the main thread.
            logoutObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Both logout errors are already replaced by null upstream, so this
                            // runs only for other failures; it hides the dialog but reports no
                            // state.
                            if (mMyProfileView != null) {
                                mMyProfileView.hideLoadingDialog();
                            }
                        }

                        @Override
                        public void onNext(String logoutResult) {
                            if (mMyProfileView != null) {
                                mMyProfileView.notifyLogoutState("SUCCESS");
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    public Observable<String> getLogoutObservable() {
        // An SDK logout error becomes a null result, so a failed first logout still lets the
        // network-layer logout run.
        Observable<UserLogoutResult> logoutObservable = mMyProfileModel.logout().onErrorReturn(new Func1<Throwable, UserLogoutResult>() {
            @Override
            public UserLogoutResult call(Throwable throwable) {
                return null;
            }
        });

        // Dorbevo-side logout errors are also turned into null. The chain therefore reaches
        // "SUCCESS" even if both logouts fail.
        Observable<BaseResponse> dorbevoLogoutObservable = AccountService.getService().logout()
                .onErrorReturn(new Func1<Throwable, BaseResponse>() {
                    @Override
                    public BaseResponse call(Throwable throwable) {
                        return null;
                    }
                });

        // The network-layer logout is subscribed only after the SDK logout emits; if the SDK
        // observable completes without emitting, no "SUCCESS" is produced.
        return logoutObservable.flatMap(new Func1<UserLogoutResult, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(UserLogoutResult userLogoutResult) {
                return dorbevoLogoutObservable;
            }
        }).flatMap(new Func1<BaseResponse, Observable<String>>() {
            @Override
            public Observable<String> call(BaseResponse logoutResult) {
                // The response value is ignored; each response emission becomes one "SUCCESS".
                return Observable.just("SUCCESS");
            }
        });
    }

    @Override
    public void setNickName(String nickName) {
        // Reports the same way as NickNamePresenterImpl.setNickName, but to the profile view and
        // without a loading dialog.
        mMyProfileModel.setNickName(nickName).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetAccountAliasResult>() {
                    @Override
                    public void call(SetAccountAliasResult setAccountAliasResult) {
                        if (mMyProfileView != null) {
                            mMyProfileView.notifySetNickNameState("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mMyProfileView != null) {
                            mMyProfileView.notifySetNickNameState(Util.errorMsg(throwable));
                        }
                    }
                });
    }
}
