/*
 * Manages device sharing with other accounts through three platform calls returned as Observables:
 * listing shared users, removing one sharer by account, and sharing or cancelling shares for a
 * batch of entries. Each call creates a new DeviceShareInterface proxy and builds a request around
 * the caller's seq and arguments. It returns the stream produced by an anonymous
 * PlatformObservableWrapper. The class keeps only its singleton reference.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.DeviceShareInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.share.DelDeviceSharerRequest;
import com.velravik.sdk.platform.share.DelDeviceSharerResponse;
import com.velravik.sdk.platform.share.DelDeviceSharerResult;
import com.velravik.sdk.platform.share.ListDeviceSharerRequest;
import com.velravik.sdk.platform.share.ListDeviceSharerResponse;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResponse;
import com.velravik.sdk.platform.share.UserDeviceShareResult;

import java.util.List;

import rx.Observable;

public class ShareService extends ModuleService {

    /**
     * Set by getInstance on first use and returned on every later call.
     */
    private static ShareService mInstance = null;

    private ShareService() {
    }

    /**
     * Creates the instance on the first call, without taking a lock, then returns the same
     * reference.
     */
    public static ShareService getInstance() {
        if (mInstance == null) {
            mInstance = new ShareService();
        }
        return mInstance;
    }

    /**
     * Lists the users devices are shared with; the request carries only seq.
     */
    public Observable<ListDeviceSharerResult> getDeviceSharedUserList(int seq) {
        DeviceShareInterface rxCallService = new PlatformApiRetrofit<>(DeviceShareInterface.class).getRxCallService();
        ListDeviceSharerRequest request = new ListDeviceSharerRequest(seq);
        return new PlatformObservableWrapper<ListDeviceSharerResponse, ListDeviceSharerResult>(rxCallService.getDeviceSharedUser(request), request, true) {
        }.get();
    }

    /**
     * Removes the share held by the given account.
     */
    public Observable<DelDeviceSharerResult> delDeviceShared(int seq, String account) {
        DeviceShareInterface rxCallService = new PlatformApiRetrofit<>(DeviceShareInterface.class).getRxCallService();
        DelDeviceSharerRequest request = new DelDeviceSharerRequest(seq, account);
        return new PlatformObservableWrapper<DelDeviceSharerResponse, DelDeviceSharerResult>(rxCallService.delDeviceSharedUser(request), request, true) {
        }.get();
    }

    /**
     * Sends the whole shareList in one request through the interface's ownerShareOrCancelDevice
     * call.
     */
    public Observable<UserDeviceShareResult> shareOrCancelDevices(int seq, List<UserDeviceShareRequest.Share> shareList) {
        DeviceShareInterface rxCallService = new PlatformApiRetrofit<>(DeviceShareInterface.class).getRxCallService();
        UserDeviceShareRequest request = new UserDeviceShareRequest(seq, shareList);
        return new PlatformObservableWrapper<UserDeviceShareResponse, UserDeviceShareResult>(rxCallService.ownerShareOrCancelDevice(request), request, true) {
        }.get();
    }

}
