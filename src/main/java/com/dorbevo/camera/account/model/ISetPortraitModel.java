/*
 * Contract for uploading a local picture file as the account's portrait.
 */
package com.dorbevo.camera.account.model;

import com.dorbevo.camera.base.mvp.IBaseModel;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;

import rx.Observable;

public interface ISetPortraitModel extends IBaseModel {
    Observable<SetAccountPortraitResult> setPortrait(String filePath);
}
