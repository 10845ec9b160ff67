/*
 * Presenter that runs device, cloud and firmware queries as RxJava chains and hands each result
 * either to the attached player view or to a listener the caller supplies. Most chains do their
 * work on the io scheduler and deliver on the Android main thread. The view reference is the
 * shared state: detachView nulls it, so every callback checks it before use. getDeviceStorageState
 * zips an SD card query with a cloud subscription lookup, records the cloud cycle length in
 * mPackDayNum, and also starts loadSDCardRecentDay. Device-side settings are read and written as
 * channel names on fixed channel numbers, and ProtocolHelper builds and parses the payloads.
 */
package com.dorbevo.camera.smart.velravik.presenter;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.cloud.bean.CloudDetailState;
import com.dorbevo.camera.cloud.bean.CloudHelper;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.device.bean.AchieveType;
import com.dorbevo.camera.protocol.ProtocolHelper;
import com.dorbevo.camera.protocol.response.CGetAlarmResponse;
import com.dorbevo.camera.protocol.response.CRecentSDRecordsResponse;
import com.dorbevo.camera.protocol.response.CResponseImpl;
import com.dorbevo.camera.smart.velravik.view.IVelravikLivePlayerView;
import com.dorbevo.camera.smart.db.dao.DeviceCacheService;
import com.dorbevo.camera.smart.db.entity.DeviceEntity;
import com.dorbevo.camera.smart.device.helper.DorbevoDeviceHelper;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.DeviceUpdateStatusResult;
import com.dorbevo.network.base.bean.entity.UpdateVersionResult;
import com.dorbevo.network.device.DeviceService;
import com.dorbevo.sdk.device.DeviceCmdService;
import com.dorbevo.sdk.device.listener.OnSwitchStateListener;
import com.dorbevo.sdk.listener.OnActionResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class VelravikLivePlayerPresenter implements IVelravikLivePlayerPresenter {

    /**
     * Receives every result; it is null after detachView, and each callback checks for that before
     * calling into it.
     */
    private IVelravikLivePlayerView mPlayerView;
    /**
     * Cloud package cycle length in days, starting at 7. The zip in getDeviceStorageState writes
     * it before emitting, and that chain's onNext reports it; if the cloud list is null or empty,
     * it keeps its previous value.
     */
    private int mPackDayNum = 7;

    public VelravikLivePlayerPresenter(IVelravikLivePlayerView playerView) {
        mPlayerView = playerView;
    }

    @Override
    public void detachView() {
        // Pending subscriptions are not cancelled here. They still finish, but their callbacks
        // skip the view once this is null.
        mPlayerView = null;
    }

    @Override
    public void getDeviceStorageState(final String deviceId, boolean detectSdcard) {
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        // A device missing from the cache ends the call with no view callback, and
        // loadSDCardRecentDay is not started either.
        if (device == null) {
            return;
        }
        final GetSdcStatusRequest sdcardReq = new GetSdcStatusRequest();
        sdcardReq.setChannelNo(1);

        // Wrapping the flag in just/flatMap makes the SD query conditional. When detectSdcard is
        // false, a single null is emitted instead, so the zip below still gets one item from this
        // side.
        Observable<GetSdcStatusResponse> storageObb = Observable.just(detectSdcard).flatMap(new Func1<Boolean, Observable<GetSdcStatusResponse>>() {
            @Override
            public Observable<GetSdcStatusResponse> call(Boolean detectSdcard) {
                Observable<GetSdcStatusResponse> observable = detectSdcard ? Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(), sdcardReq) : Observable.just(null);
                return observable;
            }
        }).onErrorReturn(new Func1<Throwable, GetSdcStatusResponse>() {
            @Override
            public GetSdcStatusResponse call(Throwable throwable) {
                return null;
            }
        });

        List<Device> devList = new ArrayList<>();
        devList.add(device);
        // The cloud lookup is for this one device only. A failure maps to null, which reads as "no
        // cloud service", so the zip still emits.
        Observable<List<DeviceCloudInfo>> cloudObb = CloudHelper.getCloudInoByDevList(devList, AchieveType.SERVER_FIRST).onErrorReturn(new Func1<Throwable, List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(Throwable throwable) {
                return null;
            }
        });
        // Result map: key 0 = sd card available, key 1 = cloud service active
        Observable.zip(storageObb, cloudObb, new Func2<GetSdcStatusResponse, List<DeviceCloudInfo>, Map<Integer, Boolean>>() {
            @Override
            public Map<Integer, Boolean> call(GetSdcStatusResponse getSdcStatusResponse, List<DeviceCloudInfo> deviceCloudInfos) {
                // A card counts as absent only when the response is null or both size and free are
                // 0. For example, size 32 and free 0 (a full card) gives true, and size 0 and free
                // 0 gives false.
                boolean hasSdCard = getSdcStatusResponse == null ? false : (getSdcStatusResponse.getSdSize() == getSdcStatusResponse.getSdFree() && getSdcStatusResponse.getSdSize() == 0 ? false : true);
                boolean hasCloud = false;
                if (deviceCloudInfos != null && deviceCloudInfos.size() > 0) {
                    // Only the first cloud entry is considered, and only NEAR_EXPIRE or
                    // OPENED_NORMAL count as an active service.
                    hasCloud = deviceCloudInfos.get(0).getCloudState() == CloudDetailState.NEAR_EXPIRE || deviceCloudInfos.get(0).getCloudState() == CloudDetailState.OPENED_NORMAL;
                    // Falls back to 7 days when the entry has no cloud info.
                    mPackDayNum = deviceCloudInfos.get(0).getCloudInfo() != null ? deviceCloudInfos.get(0).getCloudInfo().getCycleDays() : 7;
                }

                Map<Integer, Boolean> result = new HashMap<>();
                result.put(0, hasSdCard);
                result.put(1, hasCloud);
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<Integer, Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both sources already turn their errors into null, so this runs only if
                        // the zip function or delivery throws. Pack days are not reported on this
                        // path.
                        if (mPlayerView != null) {
                            mPlayerView.notifyGetDeviceStorageState(false, false);
                        }
                    }

                    @Override
                    public void onNext(Map<Integer, Boolean> result) {
                        // Reads are defensive: a null map or a missing key gives false.
                        boolean hasSdCard = result == null || !result.containsKey(0) ? false : result.get(0);
                        boolean hasCloudService = result == null || !result.containsKey(1) ? false : result.get(1);
                        if (mPlayerView != null) {
                            // Pack days are reported before the storage state. Note that
                            // notifyGetDeviceStorageState takes cloud first, then SD, the opposite
                            // of the map's key order.
                            mPlayerView.onLoadPackInfoSuccess(mPackDayNum);
                            mPlayerView.notifyGetDeviceStorageState(hasCloudService, hasSdCard);
                        }
                    }
                });
        // Starts right away, in parallel with the zip above rather than after it, so its result
        // can reach the view before or after the storage state.
        loadSDCardRecentDay(deviceId);
    }

    @Override
    public void loadSdCardRecordInfo(String deviceId, long time) {

    }

    @Override
    public void loadSDCardRecentDay(String deviceId) {
        GetChannelNameRequest request = new GetChannelNameRequest();
        // Channel 20 is read as a channel name whose text carries a protocol payload, and
        // ProtocolHelper.parse turns it into a typed response.
        request.setCh_no(20);
        Velravik.get().getDeviceSdk().command().getChannelName(DorbevoDeviceHelper.getCmdDeviceInfo(deviceId), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetChannelNameResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are dropped, and the view gets no callback on this path.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GetChannelNameResponse response) {
                        CResponseImpl result = ProtocolHelper.parse(response.getChan_name());
                        // Only a CRecentSDRecordsResponse is forwarded. A null or any other parsed
                        // type is ignored with no callback.
                        if (result != null && result instanceof CRecentSDRecordsResponse) {
                            if (mPlayerView != null) {
                                // The parsed value is passed on as a raw List, so its element type
                                // is not checked here.
                                mPlayerView.onLoadSDCardRecentDaySuccess((List) result.getValue());
                            }
                        }
                    }
                });
    }

    @Override
    public void loadDorbevoFirmwareVersion(String deviceId, String version) {
        // Two network steps run in sequence: first the device's update status, then the package
        // check. Only the second one's data reaches onNext.
        DeviceService.getService().getDanaDeviceUpdateStatus(deviceId)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<BaseResponse<DeviceUpdateStatusResult>, Observable<BaseResponse<UpdateVersionResult>>>() {
                    @Override
                    public Observable<BaseResponse<UpdateVersionResult>> call(BaseResponse<DeviceUpdateStatusResult> response) {
                        // Only a successful status whose data type is 0 leads to the package
                        // check. Any other outcome emits null, which ends in
                        // onLoadFirmwareInfoFailed.
                        if (response != null
                                && response.getCode() == StateCode.SUCCESS.code
                                && response.getData() != null
                                && response.getData().getType() == 0) {
                            return DeviceService.getService().checkDanaDeviceUpdatePackage(deviceId, version);
                        } else {
                            return Observable.just(null);
                        }
                    }
                }).flatMap(new Func1<BaseResponse<UpdateVersionResult>, Observable<UpdateVersionResult>>() {
                    @Override
                    public Observable<UpdateVersionResult> call(BaseResponse<UpdateVersionResult> response) {
                        // The data can still be null on a successful code. That null travels to
                        // onNext and is reported as a failure.
                        if (response != null
                                && response.getCode() == StateCode.SUCCESS.code) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.just(null);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateVersionResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            // Failures on both paths pass an empty message.
                            mPlayerView.onLoadFirmwareInfoFailed("");
                        }
                    }

                    @Override
                    public void onNext(UpdateVersionResult updateVersionResult) {
                        if (updateVersionResult != null && mPlayerView != null) {
                            mPlayerView.onLoadFirmwareInfoSuccess(updateVersionResult);
                        } else if (mPlayerView != null) {
                            mPlayerView.onLoadFirmwareInfoFailed("");
                        }
                    }
                });
    }

    @Override
    public void loadDanaFirmwareInfo(String deviceId, String currentVersion) {
        List<String> list = new ArrayList<>();
        list.add(deviceId);
        // The id is wrapped in a one-element list for the checker, and the upgrade type is derived
        // from the id. No subscribeOn is set, so the checker's own Observable decides the worker
        // thread.
        FirmwaveChecker.checkFirmwave(DorbevoApplication.get(), currentVersion, list, UpgradeTypeUtil.getUpgradeType(deviceId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DevFirmwaveInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            mPlayerView.onLoadDanaFirmwareFailed("");
                        }
                    }

                    @Override
                    public void onNext(List<DevFirmwaveInfo> devFirmwaves) {
                        if (devFirmwaves != null
                                && devFirmwaves.size() > 0 && mPlayerView != null) {
                            // Only the first returned entry is reported. A null or empty list
                            // counts as a failure.
                            mPlayerView.onLoadDanaFirmwareInfoSuccess(devFirmwaves.get(0));
                        } else if (mPlayerView != null) {
                            mPlayerView.onLoadDanaFirmwareFailed("");
                        }
                    }
                });
    }

    @Override
    public void queryDorbevoDeviceUpdateStatus(String deviceId, final String account) {
        // Checks the local device cache first. If the cached upgrade state is 0, it builds a
        // successful response with type 0 and skips the network; otherwise it asks the server.
        Observable.just(deviceId).flatMap(new Func1<String, Observable<BaseResponse<DeviceUpdateStatusResult>>>() {
            @Override
            public Observable<BaseResponse<DeviceUpdateStatusResult>> call(String deviceId) {
                DeviceEntity deviceEntity = DeviceCacheService.getInstance().getDevice(account, deviceId);
                if (deviceEntity != null && deviceEntity.getUpgradeState() == 0) {
                    BaseResponse<DeviceUpdateStatusResult> response = new BaseResponse<>();
                    response.setCode(StateCode.SUCCESS.code);
                    DeviceUpdateStatusResult statusResult = new DeviceUpdateStatusResult();
                    statusResult.setType(0);
                    response.setData(statusResult);
                    return Observable.just(response);
                } else {
                    return DeviceService.getService().getDanaDeviceUpdateStatus(deviceId);
                }
            }
        }).flatMap(new Func1<BaseResponse<DeviceUpdateStatusResult>, Observable<BaseResponse<DeviceUpdateStatusResult>>>() {
            @Override
            public Observable<BaseResponse<DeviceUpdateStatusResult>> call(BaseResponse<DeviceUpdateStatusResult> response) {
                if (response != null
                        && response.getCode() == StateCode.SUCCESS.code
                        && response.getData() != null) {
                    int upgradeState = 1;

                    // Server types 0 and 6 map to a cached upgrade state of 0, and any other type
                    // maps to 1. For example, type 6 caches 0, so the next call takes the shortcut
                    // above and the view then sees 0 instead of 6.
                    if (response.getData().getType() == 0
                            || response.getData().getType() == 6) {
                        upgradeState = 0;
                    } else {
                        upgradeState = 1;
                    }
                    DeviceCacheService.getInstance().updateUpgradeState(account, deviceId, 0, upgradeState);
                }
                // Unsuccessful or empty responses pass through unchanged, and onNext reports them
                // as state 0.
                return Observable.just(response);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<DeviceUpdateStatusResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPlayerView != null) {
                            // An error is reported as state 0, the same value as the cached
                            // shortcut.
                            mPlayerView.onQueryDeviceUpdateState(0);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<DeviceUpdateStatusResult> response) {
                        if (response != null
                                && response.getCode() == StateCode.SUCCESS.code
                                && response.getData() != null
                                && mPlayerView != null) {
                            // The raw type from the server, or from the cached shortcut, goes to
                            // the view as is.
                            mPlayerView.onQueryDeviceUpdateState(response.getData().getType());
                        } else if (mPlayerView != null) {
                            mPlayerView.onQueryDeviceUpdateState(0);
                        }
                    }
                });
    }

    @Override
    public void setDeviceAlarmAudio(String deviceId, boolean enabled, int alarmType, int alarmInterval, int alarmVolume, final OnActionResultListener listener) {
        SetChannelNameRequest request = new SetChannelNameRequest();
        // Channel 40 carries the alarm audio settings. The payload encodes enabled, type, interval
        // and volume through ProtocolHelper, and getDeviceAlarmAudio reads the same channel back.
        request.setCh_no(40);
        request.setChan_name(ProtocolHelper.buildSetAlarmAudioCmd(enabled, alarmType, alarmInterval, alarmVolume));

        Velravik.get().getDeviceSdk().command().setChannelName(DorbevoDeviceHelper.getCmdDeviceInfo(deviceId), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Errors report -1 to the listener.
                            listener.onResult(-1);
                        }
                    }

                    @Override
                    public void onNext(BaseCmdResponse response) {
                        if (listener != null) {
                            DorbevoLog.d("-->> VelravikLivePlayerPresenter onNext setDeviceAlarmAudio code=" + (response != null ? response.getCode() : -1));
                            // Success (0) is reported whenever any response arrives; the response
                            // code itself is only logged.
                            listener.onResult(0);
                        }
                    }
                });
    }

    @Override
    public void getDeviceAlarmAudio(String deviceId, final OnSwitchStateListener listener) {
        GetChannelNameRequest request = new GetChannelNameRequest();
        // Reads back channel 40, the same channel setDeviceAlarmAudio writes.
        request.setCh_no(40);

        Velravik.get().getDeviceSdk().command().getChannelName(DorbevoDeviceHelper.getCmdDeviceInfo(deviceId), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetChannelNameResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Transport errors and unexpected payloads both end as (-1, false).
                            listener.onStateInfo(-1, false);
                        }
                    }

                    @Override
                    public void onNext(GetChannelNameResponse response) {
                        CResponseImpl result = ProtocolHelper.parse(response.getChan_name());
                        // The parsed payload must be a CGetAlarmResponse; anything else falls
                        // through to the -1 branch.
                        if (result != null && result instanceof CGetAlarmResponse && listener != null) {
                            CGetAlarmResponse alarmResponse = (CGetAlarmResponse) result;
                            DorbevoLog.d("-->> VelravikLivePlayerPresenter getDeviceAlarmAudio onNext value=" + ((byte[])alarmResponse.getValue()) + " alarmState=" + alarmResponse.getAlarmState() + " talkState=" + alarmResponse.getTalkState());
                            // The switch reads as on only when both alarmState and talkState are
                            // 0. For example, alarmState 0 with talkState 1 gives false.
                            boolean on = (alarmResponse != null && alarmResponse.getAlarmState() == 0 && alarmResponse.getTalkState() == 0);
                            listener.onStateInfo(0, on);
                        } else if (listener != null) {
                            listener.onStateInfo(-1, false);
                        }
                    }
                });
    }

    private DeviceCmdService getDeviceCmdService() {
        return DeviceCmdService.getInstance();
    }
}
