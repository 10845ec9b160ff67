/*
 * Uploads a new account portrait from a file path through the portrait model. It reports "SUCCESS"
 * or an error message to the view on the Android main thread.
 */
package com.dorbevo.camera.account.presenter;

import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.dorbevo.camera.account.model.ISetPortraitModel;
import com.dorbevo.camera.account.model.SetPortraitModelImpl;
import com.dorbevo.camera.account.view.ISetPortraitView;
import com.dorbevo.camera.util.Util;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetPortraitPresenterImpl implements ISetPortraitPresenter{
    private ISetPortraitView setPortraitView;
    private ISetPortraitModel setPortraitModel;

    public SetPortraitPresenterImpl(ISetPortraitView setPortraitView) {
        this.setPortraitView = setPortraitView;
        setPortraitModel = new SetPortraitModelImpl();
    }

    /**
     * Shows the loading dialog before the upload. Success notifies and then hides the dialog;
     * failure hides it first and then passes Util.errorMsg of the throwable.
     */
    @Override
    public void setPortrait(String filePath) {
        setPortraitView.showLoadingDialog();
        setPortraitModel.setPortrait(filePath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetAccountPortraitResult>() {
                    @Override
                    public void call(SetAccountPortraitResult setAccountPortraitResult) {
                        // The result callbacks check the view for null before use.
                        if (setPortraitView != null) {
                            setPortraitView.notifySetPortraitState("SUCCESS");
                            setPortraitView.hideLoadingDialog();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (setPortraitView != null) {
                            setPortraitView.hideLoadingDialog();
                            setPortraitView.notifySetPortraitState(Util.errorMsg(throwable));
                        }
                    }
                });
    }
}
