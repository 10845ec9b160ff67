/*
 * Callbacks with the results of creating the account and of signing in.
 */
package com.dorbevo.camera.account.view;

import com.dorbevo.camera.base.view.IBaseActivityView;

public interface ISetPasswordView extends IBaseActivityView {

    void notifyCreateAccountResult(String result);

    void notifySignInResult(String result);
}
