/*
 * Changes the password through the model and then logs out of the network-layer account service,
 * reporting the outcome to the view on the main thread. changePassword builds the chain with
 * getModifyAndLogoutObservable, runs it on the io scheduler and turns its one emission or its
 * error into a status string for notifyChangePsdState. The view is checked for null in each
 * callback, so a null view passed to the constructor just drops the result.
 */
package com.dorbevo.camera.account.presenter;

import com.velravik.sdk.platform.result.v5.userinfo.ModifyPasswordResult;
import com.dorbevo.camera.account.model.ChangedPasswordModelImpl;
import com.dorbevo.camera.account.model.IChangedPasswordModel;
import com.dorbevo.camera.account.view.IChangePasswordView;
import com.dorbevo.camera.util.Util;
import com.dorbevo.network.account.AccountService;
import com.dorbevo.network.base.bean.BaseResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangedPasswordPresenterImpl implements IChangedPasswordPresenter {

    private IChangePasswordView mChangePsdView;
    private IChangedPasswordModel mChangePsdModel;

    public ChangedPasswordPresenterImpl(IChangePasswordView view) {
        mChangePsdView = view;
        mChangePsdModel = new ChangedPasswordModelImpl();
    }

    @Override
    public void changePassword(final String account, final String psd) {
        getModifyAndLogoutObservable(psd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ModifyPasswordResult>() {
                    @Override
                    public void call(ModifyPasswordResult modifyPasswordResult) {
                        if (mChangePsdView != null) {
                            mChangePsdView.notifyChangePsdState(account, "SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mChangePsdView != null) {
                            mChangePsdView.notifyChangePsdState(account, Util.errorMsg(throwable));
                        }
                    }
                });
    }

    /**
     * The logout is subscribed only after modifyPwd emits, so a failed password change never
     * triggers a logout, and its error reaches changePassword's error callback unchanged.
     */
    private Observable<ModifyPasswordResult> getModifyAndLogoutObservable(String psd) {
        Observable<ModifyPasswordResult> modifyObservable = mChangePsdModel.modifyPwd(psd);
        // A logout error is replaced by a null response, so a logout failure cannot fail the chain
        // once the password has already changed.
        Observable<BaseResponse> dorbevoLogoutObservable = AccountService.getService().logout()
                .onErrorReturn(new Func1<Throwable, BaseResponse>() {
                    @Override
                    public BaseResponse call(Throwable throwable) {
                        return null;
                    }
                });
        // If modifyPwd completes without emitting, this flatMap never runs and neither of
        // changePassword's callbacks is called.
        return modifyObservable.flatMap(new Func1<ModifyPasswordResult, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(ModifyPasswordResult modifyPasswordResult) {
                return dorbevoLogoutObservable;
            }
        }).flatMap(new Func1<BaseResponse, Observable<ModifyPasswordResult>>() {
            @Override
            public Observable<ModifyPasswordResult> call(BaseResponse logoutResult) {
                // The logout response is discarded and null is emitted; the success callback
                // ignores the value, so only the emission itself matters.
                return Observable.just(null);
            }
        });

    }
}
