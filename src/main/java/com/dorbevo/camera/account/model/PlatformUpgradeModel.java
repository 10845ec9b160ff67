package com.dorbevo.camera.account.model;

import com.dorbevo.camera.base.DorbevoApplication;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.common.base.GlobalData;
import com.dorbevo.common.utils.log.WatchDog;
import com.dorbevo.network.base.bean.BaseResponse;
import com.dorbevo.network.base.bean.StateCode;
import com.dorbevo.network.base.bean.entity.aws.AwsFilePreSign;
import com.dorbevo.network.cloud.CloudService;
import com.dorbevo.network.device.DeviceService;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Tells the Dorbevo platform the firmware of the platform's own (Dana) devices, and hands it the
 * app's log. A reported device comes back with its id in the response message.
 */
public class PlatformUpgradeModel implements IPlatformUpgradeModel {
    private static final String LOG_TYPE = "text/plain";

    @Override
    public void reportDevices(List<DeviceInfo> devices, Observer<List<BaseResponse>> observer) {
        getDeviceReportObservable(devices)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * One report a device, one after the other; a failed one is left out of the list.
     */
    @Override
    public Observable<List<BaseResponse>> getDeviceReportObservable(List<DeviceInfo> devices) {
        return Observable.from(devices).concatMap(new Func1<DeviceInfo, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(DeviceInfo info) {
                // DeviceService passes these on in the order of DanaDeviceAddRequest:
                // uuid, model, version, name, account, cloud_status, cloud_time.
                return DeviceService.getService().addDanaDevice(info.getDeviceId(), info.getModel(), info.getVersionCode(),
                        info.getName(), info.getAccount(), String.valueOf(info.isOpenCloud() ? 1 : 0), (int) info.getCloudTime())
                        .onErrorResumeNext(Observable.<BaseResponse>empty());
            }
        }).toList();
    }

    /**
     * Emits true once the current log file is uploaded to the address the platform signed for it;
     * false without one, or when either step fails.
     */
    @Override
    public Observable<Boolean> reportDorbevoLog(String uid, String account) {
        String name = GlobalData.getInstance().getLogFileName();
        final File log = new File(WatchDog.getLocalRootSavePathDir(DorbevoApplication.mCtx, "log"), name == null ? "" : name);
        if (name == null || !log.isFile()) {
            return Observable.just(false);
        }
        return CloudService.getService().getLogUploadPresignUrl(uid, account, name, (int) log.length())
                .map(new Func1<BaseResponse<AwsFilePreSign>, Boolean>() {
                    @Override
                    public Boolean call(BaseResponse<AwsFilePreSign> response) {
                        if (response == null || response.getCode() != StateCode.SUCCESS.code || response.getData() == null) {
                            return false;
                        }
                        // the log itself goes to the signed address the platform gave
                        try {
                            return CloudService.getService().upLoadFileToCloud(response.getData().getUrl(), LOG_TYPE, null, log)
                                    .execute().isSuccessful();
                        } catch (IOException e) {
                            return false;
                        }
                    }
                });
    }
}
