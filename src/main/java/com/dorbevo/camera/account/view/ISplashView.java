package com.dorbevo.camera.account.view;

import com.dorbevo.camera.base.view.IBaseActivityView;

/**
 * Start-up screen; each call reports one finished step as a string.
 */
public interface ISplashView extends IBaseActivityView {

    /**
     * "SUCCESS" after a sign-in, otherwise the error.
     */
    void notifySignInResult(String result);

    /**
     * "SUCCESS" after both logouts, otherwise "".
     */
    void notifyLogoutState(String result);
}
