/*
 * Declares changing the password for an account, implemented by ChangedPasswordPresenterImpl.
 */
package com.dorbevo.camera.account.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface IChangedPasswordPresenter extends IBasePresenter {

    void changePassword(String account, String psd);
}
