/*
 * Changes the signed-in account's password through the platform SDK's account service, with the
 * request subscribed on the IO scheduler.
 */
package com.dorbevo.camera.account.model;

import com.velravik.sdk.platform.result.v5.userinfo.ModifyPasswordResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ChangedPasswordModelImpl implements IChangedPasswordModel {
    /**
     * Sequence number that each request in this class carries.
     */
    private static final int CLIENT_SEQ = 1;

    @Override
    public Observable<ModifyPasswordResult> modifyPwd(String password) {
        return AccountService.getService().modifyPassword(CLIENT_SEQ, password).subscribeOn(Schedulers.io());
    }
}
