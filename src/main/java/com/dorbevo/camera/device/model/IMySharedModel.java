/*
 * Declares two share operations as rx Observables: listing device sharers as a
 * ListDeviceSharerResult, and deleting a share for a given id as a DelDeviceSharerResult.
 */
package com.dorbevo.camera.device.model;

import com.velravik.sdk.platform.share.DelDeviceSharerResult;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.dorbevo.camera.base.mvp.IBaseModel;

import rx.Observable;

public interface IMySharedModel extends IBaseModel {

    Observable<ListDeviceSharerResult> getDeviceSharedUserList();

    Observable<DelDeviceSharerResult> deleteDeviceShared(String deviceId);
}
