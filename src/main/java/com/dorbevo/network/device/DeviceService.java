/*
 * Turns plain arguments into DeviceModule calls and hands the resulting Observables back to the
 * caller. Each public method fetches a fresh DeviceModule from DorbevoServiceManager, and if that
 * returns null it emits a default BaseResponse instead of calling the server. Otherwise it
 * forwards the arguments, either directly as query values or wrapped in a request object whose
 * body field becomes the POST body. The class holds no state besides its lazily created single
 * instance.
 */
package com.dorbevo.network.device;

import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.dorbevo.network.base.bean.entity.BindDeviceResult;
import com.dorbevo.network.base.bean.entity.CloudInfo;
import com.dorbevo.network.base.bean.entity.CloudInfoResult;
import com.dorbevo.network.base.bean.entity.DeviceBindStatusResult;
import com.dorbevo.network.base.bean.entity.DeviceOnlineResult;
import com.dorbevo.network.base.bean.entity.DeviceRelationResult;
import com.dorbevo.network.base.bean.entity.DeviceStatusResult;
import com.dorbevo.network.base.bean.entity.DeviceUpdateStatusResult;
import com.dorbevo.network.base.bean.entity.UpdateVersionResult;
import com.dorbevo.network.base.bean.entity.UserBindResult;
import com.dorbevo.network.base.bean.request.DanaDeviceAddRequest;
import com.dorbevo.network.base.bean.request.DeleteDeviceRequest;
import com.dorbevo.network.base.bean.request.FeedbackShareRequest;
import com.dorbevo.network.base.bean.request.ShareDeviceRequest;
import com.dorbevo.network.base.bean.request.UpdateDeviceNameRequest;
import com.dorbevo.network.base.bean.request.UpdateDeviceOnlineRequest;
import com.dorbevo.network.base.bean.request.UpdateDeviceOpenRequest;
import com.dorbevo.network.base.core.DorbevoServiceManager;

import java.util.List;

import rx.Observable;

public class DeviceService {
    /**
     * volatile makes sure that a thread reading a non-null value in the unlocked check in
     * getService also sees a fully constructed object.
     */
    private static volatile DeviceService mService = null;

    /**
     * Uses double-checked locking: the outer check skips the lock once the instance exists, and
     * the inner check inside the lock keeps two threads that both saw null from each creating one.
     */
    public static DeviceService getService() {
        if (mService == null){
            synchronized (DeviceService.class) {
                if (mService == null) {
                    mService = new DeviceService();
                }
            }
        }
        return mService;
    }

    /**
     * Nothing here is cached, so each service call asks the manager again and sees whatever module
     * createV1 returns at that moment, including null.
     */
    private DeviceModule getModule() {
        return DorbevoServiceManager.getInstance().createV1(DeviceModule.class);
    }

    /**
     * The parameter order differs from DeviceModule.bindUser: uid comes first here, while the
     * module takes the header first. uuid is therefore passed twice, once as the header and once
     * as the query value.
     */
    public Observable<BaseResponse<UserBindResult>> bindUser(String uid, String uuid, String sn, String mac, String version, String type, String timezone, int localIp) {
        DeviceModule module = getModule();
        // When no module is available, one BaseResponse built with its no-argument constructor is
        // emitted at once and the Observable completes without any request. Every method below
        // uses the same fallback, so callers must read that default envelope as "no result" rather
        // than expect an error.
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.bindUser(uuid, uid, uuid, sn, mac, version, type, timezone, localIp);
    }

    public Observable<BaseResponse<DeviceBindStatusResult>> getDeviceBindStatus() {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.getDeviceBindStatus();
    }

    public Observable<BaseResponse<List<BindDevice>>> getRecentBindDevices() {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.getRecentBindDevices();
    }

    public Observable<BaseResponse> updateDeviceName(String uuid, String name) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        // Only the body field of the request object is sent, so whatever else
        // UpdateDeviceNameRequest holds never reaches the wire.
        return module.updateDeviceName(new UpdateDeviceNameRequest(uuid, name).body);
    }

    public Observable<BaseResponse<DeviceStatusResult>> getDeviceStatus(String uuid) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.getDeviceStatus(uuid);
    }

    public Observable<BaseResponse<DeviceOnlineResult>> getDeviceOnline(String uuid) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.getDeviceOnline(uuid);
    }

    public Observable<BaseResponse<BindDeviceResult>> getBindDevices(int page, int pageSize) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.getBindDevices(page, pageSize);
    }

    public Observable<BaseResponse<DeviceStatusResult>> updateDeviceOpen(String uuid, int open) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        // open is passed through as an int without checking its range; the value is whatever the
        // server accepts for the status flag.
        return module.updateDeviceOpen(new UpdateDeviceOpenRequest(uuid, open).body);
    }

    public Observable<BaseResponse<DeviceOnlineResult>> updateDeviceOnline(String uuid, int online) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.updateDeviceOnline(new UpdateDeviceOnlineRequest(uuid, online).body);
    }

    public Observable<BaseResponse<BindDevice>> getDeviceInfo(String uuid) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.getDeviceInfo(uuid);
    }

    public Observable<BaseResponse> deleteDevice(String uuid) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.deleteDevice(new DeleteDeviceRequest(uuid).body);
    }

    public Observable<BaseResponse<DeviceRelationResult>> getDeviceRelationList(String uuid, int page, int pageSize) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.getDeviceRelationList(uuid, page, pageSize);
    }

    /**
     * deleteId is the relation id substituted into the device/del-bind/{id} path.
     */
    public Observable<BaseResponse> deleteDeviceRelation(int deleteId) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.deleteDeviceRelation(deleteId);
    }

    /**
     * Takes two separate uuids: the first becomes the uuid header and uuid2 the uuid query value,
     * so a caller may send different values for the two, unlike bindUser, which always sends one
     * value twice.
     */
    public Observable<BaseResponse<CloudInfoResult>> getCloudInfo(
            String uuid,
            String uid,
            String uuid2,
            String version,
            String localIp,
            String timezone) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.getCloudInfo(uuid, uid, uuid2, version, localIp, timezone);
    }

    public Observable<BaseResponse<CloudInfo>> verifyCloud(String uid, String appId, String uuid, int bindType) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.verifyCloud(uid, appId, uuid, bindType);
    }

    public Observable<BaseResponse> checkDeviceExist(String uuid) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.checkDeviceExist(uuid);
    }

    public Observable<BaseResponse> shareDevice(String uuid, String uid) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.shareDevice(new ShareDeviceRequest(uuid, uid).body);
    }

    public Observable<BaseResponse> feedbackShare(int objId, int type, int action) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        // The three ints are placed into FeedbackShareRequest in the order given, and only its
        // body is posted.
        return module.feedbackShare(new FeedbackShareRequest(objId, type, action).body);
    }

    /**
     * The seven values are passed positionally to DanaDeviceAddRequest, so any change to that
     * constructor's parameter order must be matched here or fields will be swapped silently.
     */
    public Observable<BaseResponse> addDanaDevice(String sn, String model, String power, String version, String mac, String uuid, int shareId) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.addDanaDevice(new DanaDeviceAddRequest(sn, model, power, version, mac, uuid, shareId).body);
    }

    public Observable<BaseResponse<UpdateVersionResult>> checkDanaDeviceUpdatePackage(String uuid, String version) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.checkDanaDeviceUpdatePackage(uuid, version);
    }

    public Observable<BaseResponse<UpdateVersionResult>> getDanaDeviceUpdateVersionInfo(String model) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.getDanaDeviceUpdateVersionInfo(model);
    }

    /**
     * state is sent under the query name type, so a call with state 1 requests
     * device/upgrade?uuid=…&type=1.
     */
    public Observable<BaseResponse> changeDanaDeviceUpdateState(String uuid, int state) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.changeDanaDeviceUpdateState(uuid, state);
    }

    public Observable<BaseResponse<DeviceUpdateStatusResult>> getDanaDeviceUpdateStatus(String uuid) {
        DeviceModule module = getModule();
        if (module == null) return Observable.just(new BaseResponse<>());
        return module.getDanaDeviceUpdateStatus(uuid);
    }
}
