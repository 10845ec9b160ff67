/*
 * Runs the storage-settings commands for one camera and reports each outcome to an IStorageView:
 * the loop-recording flag, cloud-storage info, SD-card capacity, a repeating SD-status poll and SD
 * formatting. Each method builds a device-SDK request or calls a helper, runs the work on the IO
 * scheduler (formatSDCard does not set one) and hands results to view callbacks on the Android
 * main thread. Loop-recording calls go through the IStorageModel created in the constructor; the
 * other device calls use the Velravik SDK directly. getCmdDeviceInfo supplies the target
 * descriptor for calls that take only a device id. loadSDCardInfo keeps polling until the caller
 * unsubscribes the Subscription it returns.
 */
package com.dorbevo.camera.setting.presenter;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.dorbevo.R;
import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.cloud.bean.CloudHelper;
import com.dorbevo.camera.cloud.bean.DeviceCloudInfo;
import com.dorbevo.camera.device.bean.AchieveType;
import com.dorbevo.camera.protocol.ProtocolHelper;
import com.dorbevo.camera.protocol.response.CCommonResponse;
import com.dorbevo.camera.protocol.response.CResponseImpl;
import com.dorbevo.camera.setting.model.IStorageModel;
import com.dorbevo.camera.setting.model.StorageModelImpl;
import com.dorbevo.camera.setting.view.IStorageView;
import com.dorbevo.camera.util.Util;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StoragePresenterImpl implements IStoragePresenter {
    private IStorageView mStorageView;
    private IStorageModel mStorageModel;

    public StoragePresenterImpl(IStorageView view) {
        this.mStorageView = view;
        this.mStorageModel = new StorageModelImpl();
    }

    /**
     * Reads the loop-recording flag by asking for the name of channel 18, which carries a protocol
     * string rather than a name; setLoopRecordStatus writes to the same channel number, so the two
     * must stay in step.
     */
    public void getLoopRecordStatus(String deviceId) {
        mStorageView.showLoadingDialog();
        GetChannelNameRequest getChannelNameRequest = new GetChannelNameRequest();
        getChannelNameRequest.setCh_no(18);
        mStorageModel.getData(getCmdDeviceInfo(deviceId), getChannelNameRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetChannelNameResponse>() {
                    @Override
                    public void call(GetChannelNameResponse response) {
                        LogUtil.e("-->>get LOOP_RECORD rsp data: " + response.getChan_name());
                        // ProtocolHelper.parse turns the returned text into a response object; a
                        // null result or any type other than CCommonResponse is shown as a parse
                        // failure.
                        CResponseImpl cResponseSetLoopRecord = ProtocolHelper.parse(response.getChan_name());

                        if (cResponseSetLoopRecord != null && cResponseSetLoopRecord instanceof CCommonResponse) {
                            // Only a parsed value of exactly 1 counts as enabled; 0 or any other
                            // number reports disabled.
                            mStorageView.notifyGetLoopRecordingSuccess((int) cResponseSetLoopRecord.getValue() == 1);
                        } else {
                            mStorageView.notifyGetLoopRecordingFailed(DorbevoApplication.get().getString(R.string.unable_to_parse_response));
                        }
                        mStorageView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mStorageView != null) {
                            mStorageView.hideLoadingDialog();
                            mStorageView.notifyGetLoopRecordingFailed(Util.errorMsg(throwable));
                        }
                    }
                });
    }

    @Override
    public void setLoopRecordStatus(String deviceId, boolean enable) {
        mStorageView.showLoadingDialog();
        SetChannelNameRequest setChannelNameRequest = new SetChannelNameRequest();
        setChannelNameRequest.setCh_no(18);
        // The on/off state is sent as a command string built by ProtocolHelper and placed in the
        // channel-name field.
        setChannelNameRequest.setChan_name(ProtocolHelper.buildSetLoopRecordCmd(enable));
        mStorageModel.setData(getCmdDeviceInfo(deviceId), setChannelNameRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        LogUtil.e("-->>set LOOP_RECORD rsp code: " + baseCmdResponse.getCode());
                        // Any reply that reaches this handler is reported with the literal
                        // "SUCCESS", whatever its code; the error path passes error text to the
                        // same callback, so the view tells them apart by that string.
                        mStorageView.notifySetLoopRecordingResult("SUCCESS");
                        mStorageView.hideLoadingDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mStorageView != null) {
                            mStorageView.hideLoadingDialog();
                            mStorageView.notifySetLoopRecordingResult(Util.errorMsg(throwable));
                        }
                    }
                });
    }

    @Override
    public void getCloudState(final Device device) {
        // A null device is reported at once as an unknown failure, and no request is made.
        if (device == null) {
            mStorageView.notifyGetCloudInfoFailed(DorbevoApplication.mCtx.getString(R.string.unknown));
            return;
        }
        List<Device> devList = new ArrayList<>();
        devList.add(device);
        // Cloud info is fetched for a one-device list with SERVER_FIRST, so only the first entry
        // of the result is relevant.
        CloudHelper.getCloudInoByDevList(devList, AchieveType.SERVER_FIRST).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                               @Override
                               public void call(List<DeviceCloudInfo> cloudInfoList) {
                                   if (mStorageView == null) {
                                       return;
                                   }
                                   // The result is applied only when the first entry's id matches
                                   // the device, ignoring case; an empty list or another id leaves
                                   // the view unchanged, with no failure callback.
                                   if (cloudInfoList.size() > 0 && cloudInfoList.get(0).getDeviceId().equalsIgnoreCase(device.getDeviceId())) {
                                       mStorageView.notifyGetCloudInfoSuccess(cloudInfoList.get(0));
                                   }
                               }
                           }
                        , new Action1<Throwable>() {

                            @Override
                            public void call(Throwable throwable) {
                                if (mStorageView != null) {
                                    mStorageView.notifyGetCloudInfoFailed(Util.errorMsg(throwable));
                                }
                            }
                        }, new Action0() {

                            @Override
                            public void call() {

                            }
                        });
    }

    @Override
    public void getSDCardCapacity(String deviceId) {
        final Device device = DeviceCache.getInstance().getDevice(deviceId);
        // A device missing from DeviceCache, or one marked OFFLINE, gets the offline message, and
        // no command is sent.
        if (device == null || device.getOnlineType() == OnlineType.OFFLINE) {
            mStorageView.notifyGetUseOfSpaceFailed(DorbevoApplication.get().getString(R.string.warn_message_offline));
            return;
        }
        final GetBaseInfoRequest getBaseInfoRequest = new GetBaseInfoRequest();
        getBaseInfoRequest.setCh_no(1);
        Velravik.get().getDeviceSdk()
                .command()
                .getBaseInfo(getCmdDeviceInfo(deviceId), getBaseInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetBaseInfoResponse>() {
                    @Override
                    public void call(GetBaseInfoResponse getBaseInfoResponse) {
                        mStorageView.hideLoadingDialog();
                        // The SD sizes arrive as numeric strings; dividing by 1024 three times and
                        // rounding the value times 100 keeps two decimals. Example: sdc_size
                        // "32212254720" gives 30.0 and sdc_free "16106127360" gives 15.0.
                        double sdFree = Double.valueOf(getBaseInfoResponse.getSdc_free());
                        sdFree = Math.round(sdFree / 1024 / 1024 / 1024 * 100);
                        double sdSize = Double.valueOf(getBaseInfoResponse.getSdc_size());
                        sdSize = Math.round(sdSize / 1024 / 1024 / 1024 * 100);
                        double totalSpace = Math.max(0.0f, sdSize / 100);
                        // usedSpace is derived from the free figure and clamped to the range 0 to
                        // totalSpace, so a free value larger than the size is shown as the size.
                        double usedSpace = Math.min(totalSpace, Math.max(0.0f, sdFree / 100));

                        // The last argument is false only when both figures are zero, for example
                        // when the reply reports a size of 0.
                        mStorageView.notifyGetUseOfSpaceSuccess(String.valueOf(usedSpace), String.valueOf(totalSpace), !(usedSpace == totalSpace && totalSpace == 0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mStorageView.hideLoadingDialog();
                        mStorageView.notifyGetUseOfSpaceFailed(Util.errorMsg(throwable));
                    }
                });
    }

    @Override
    public Subscription loadSDCardInfo(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null || device.getOnlineType() == OnlineType.OFFLINE) {
            mStorageView.notifyGetUseOfSpaceFailed(DorbevoApplication.get().getString(R.string.warn_message_offline));
            return null;
        }

        final GetSdcStatusRequest getSdcStatusRequest = new GetSdcStatusRequest();
        getSdcStatusRequest.setChannelNo(1);
        return Velravik.get().getDeviceSdk().command().getSdcStatus(device.getCmdDeviceInfo(), getSdcStatusRequest)
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        return observable.delay(2000, TimeUnit.MILLISECONDS);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetSdcStatusResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DorbevoLog.d("-->> StoragePresenterImpl onError e=" + e.toString());
                        if (mStorageView == null) {
                            return;
                        }
                        // An error that is itself a BaseCmdResponse with code 3001 is reported
                        // through notifyFormatCardResult as "SUCCESS", not as a status failure;
                        // the poll stops in either case.
                        if (e != null && e instanceof BaseCmdResponse && ((BaseCmdResponse) e).getCode() == 3001) {
                            mStorageView.notifyFormatCardResult("SUCCESS");
                        } else {
                            mStorageView.notifyQuerySDStatusFailed(Util.errorMsg(e));
                        }
                    }

                    @Override
                    public void onNext(GetSdcStatusResponse response) {
                        if (mStorageView == null || response == null) {
                            return;
                        }

                        Log.d("debug", "-->> StoragePresenterImpl onNext response status=" + response.getStatus() + " progress=" + response.getFormatProgress());

                        double sdFree = Double.valueOf(response.getSdFree());
                        // Unlike getSDCardCapacity, these sizes are divided by 1024 only once
                        // before keeping two decimals; for example, getSdSize "61440" gives 60.0.
                        sdFree = Math.round(sdFree / 1024 * 100);
                        double sdSize = Double.valueOf(response.getSdSize());
                        sdSize = Math.round(sdSize / 1024 * 100);
                        double totalSpace = Math.max(0.0f, sdSize / 100);
                        double usedSpace = Math.min(totalSpace, Math.max(0.0f, sdFree / 100));

                        // The format progress number is passed on with a percent sign appended,
                        // alongside the status and both space figures.
                        String progress = response.getFormatProgress() + "%";
                        mStorageView.notifyQuerySDStatusSuccess(response.getStatus(), String.valueOf(usedSpace), String.valueOf(totalSpace), progress);
                    }
                });
    }

    @Override
    public void formatSDCard(String deviceId, int ch) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // An unknown device returns silently: no loading dialog and no callback.
        if (device == null) {
            return;
        }
        final SdFormatRequest sdFormatRequest = new SdFormatRequest();
        sdFormatRequest.setCh_no(ch);
        mStorageView.showLoadingDialog();
        // With no subscribeOn here, the request starts on the calling thread unless the SDK's
        // observable switches threads itself; callbacks still arrive on the main thread.
        Velravik.get().getDeviceSdk().command().sdFormat(device.getCmdDeviceInfo(), sdFormatRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A PlatformApiError supplies its own description; every other error is
                        // shown as the generic network-error string.
                        if (e instanceof PlatformApiError) {
                            mStorageView.notifyFormatCardResult(((PlatformApiError) e).getErrorDescription());
                        } else {
                            mStorageView.notifyFormatCardResult(DorbevoApplication.get().getResources().getString(R.string.network_error0));
                        }
                        mStorageView.hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        mStorageView.notifyFormatCardResult("SUCCESS");
                        mStorageView.hideLoadingDialog();
                    }
                });
    }

    /**
     * Builds a command target from the id alone, with a fixed device type, live type and login
     * fields, and without consulting DeviceCache; loadSDCardInfo and formatSDCard use the cached
     * device's own CmdDeviceInfo instead.
     */
    private CmdDeviceInfo getCmdDeviceInfo(String deviceId) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();

        cmdDeviceInfo.setDevice_id(deviceId);
        cmdDeviceInfo.setDevice_type(DeviceType.IPC);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");

        return cmdDeviceInfo;
    }
}
