/*
 * Forwards both share operations straight to the ShareService singleton, passing the fixed value
 * 41 as the first argument in each call, and returns the service's Observables unchanged to the
 * caller.
 */
package com.dorbevo.camera.device.model;

import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.share.DelDeviceSharerResult;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;

import rx.Observable;

public class MySharedModelImpl implements IMySharedModel {
    @Override
    public Observable<ListDeviceSharerResult> getDeviceSharedUserList() {
        return ShareService.getInstance().getDeviceSharedUserList(41);
    }

    @Override
    public Observable<DelDeviceSharerResult> deleteDeviceShared(String id) {
        return ShareService.getInstance().delDeviceShared(41, id);
    }
}
