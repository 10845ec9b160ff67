/*
 * Callbacks for the verification code screen: the check result, the resend countdown, and hiding
 * the illegal-input notice.
 */
package com.dorbevo.camera.account.view;

import com.dorbevo.camera.base.view.IBaseActivityView;

public interface IInputVerifyCodeView extends IBaseActivityView {

    void hideIllegalLayout();

    void notifyCheckVerifyCodeResult(String result);

    /**
     * Seconds left before a resend, or InputVerifyCodePresenterImpl.RESEND_CODE.
     */
    void notifyResendVerifyCodeState(int time);
}
