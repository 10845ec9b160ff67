/*
 * Declares sign-in screen actions: signing in, checking an account, finding the current country
 * code, loading and pruning account history, and loading cameras.
 */
package com.dorbevo.camera.account.presenter;

import com.dorbevo.camera.base.mvp.IBasePresenter;

public interface ISignInPresenter extends IBasePresenter {

    void signIn(String account, String password);

    void verifyAccount(String account);

    void obtainCurrentCountryCode();

    void loadAccountHistory();

    void removeAccountFromHistory(String account);

    void loadAllCamera();
}
