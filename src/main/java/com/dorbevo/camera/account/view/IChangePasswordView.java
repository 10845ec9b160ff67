/*
 * Callback that tells the change-password screen the account and the outcome.
 */
package com.dorbevo.camera.account.view;

import com.dorbevo.camera.base.mvp.IBaseView;

public interface IChangePasswordView extends IBaseView {

    void notifyChangePsdState(String account, String result);
}
