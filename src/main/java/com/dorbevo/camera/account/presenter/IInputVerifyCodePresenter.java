/*
 * Declares the verification-code screen actions: restarting the resend countdown and checking an
 * entered code with the account service.
 */
package com.dorbevo.camera.account.presenter;

import com.velravik.sdk.platform.constant.user.VerifyType;
import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IInputVerifyCodePresenter extends IBasePresenter {

    void countDownResend();

    /**
     * InputVerifyCodePresenterImpl receives the fourth argument as token and forwards it to the
     * check request.
     */
    void checkVerifyCode(String account, String verifyCode, VerifyType type, String twoParams);

}
