/*
 * Declares one operation that sends a whole list of UserDeviceShareRequest.Share entries in a
 * single call and emits the platform's UserDeviceShareResult.
 */
package com.dorbevo.camera.device.model;

import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.dorbevo.camera.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface IShareAnotherModel extends IBaseModel {

    Observable<UserDeviceShareResult> shareOrCancelDevices(List<UserDeviceShareRequest.Share> list);
}
