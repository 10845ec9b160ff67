/*
 * Sets the account nickname through NickNameModelImpl and reports "SUCCESS" or the Util.errorMsg
 * text to the view on the main thread.
 */
package com.dorbevo.camera.account.presenter;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.dorbevo.camera.account.model.INickNameModel;
import com.dorbevo.camera.account.model.NickNameModelImpl;
import com.dorbevo.camera.account.view.INickNameView;
import com.dorbevo.camera.util.Util;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NickNamePresenterImpl implements INickNamePresenter {

    /**
     * May be null; each callback checks it before reporting.
     */
    private INickNameView setAliasView;
    private INickNameModel setAliasModel;

    public NickNamePresenterImpl(INickNameView view) {
        this.setAliasView = view;
        this.setAliasModel = new NickNameModelImpl();
    }

    @Override
    public void setNickName(String nickName) {
        // No subscribeOn is applied, so the request starts on the caller's thread unless the
        // model's observable switches threads; only delivery is moved to the main thread.
        setAliasModel.setNickName(nickName).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetAccountAliasResult>() {
                    @Override
                    public void call(SetAccountAliasResult setAccountAliasResult) {
                        if (setAliasView != null) {
                            setAliasView.notifySetNickNameState("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (setAliasView != null) {
                            setAliasView.notifySetNickNameState(Util.errorMsg(throwable));
                        }
                    }
                });
    }
}
