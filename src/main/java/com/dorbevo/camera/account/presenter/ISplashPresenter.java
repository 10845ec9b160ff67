/*
 * Declares signing in with a name and password, and logging out.
 */
package com.dorbevo.camera.account.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface ISplashPresenter extends IBasePresenter {

    void signIn(String name, String psd);

    void logout();
}
