/*
 * Contract for changing the signed-in account's password; the platform's result arrives through
 * the returned Observable.
 */
package com.dorbevo.camera.account.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.velravik.sdk.platform.result.v5.userinfo.ModifyPasswordResult;

import rx.Observable;

public interface IChangedPasswordModel extends IBaseModel {
    Observable<ModifyPasswordResult> modifyPwd(String password);
}
