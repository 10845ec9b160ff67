/*
 * Queries the state of a door-magnet device. obtainMagnetState first checks that a device is
 * installed through the base class. It then asks the IoT device service for that device's report
 * data under the magnet-state command. Each reply is wrapped in an ObtainMagnetStateResult, and
 * handle() is run on it before it is emitted. With no installed device, the returned Observable
 * fails with NotInstalledDeviceException and the service is never called.
 */
package com.velravik.sdk.iotdevice.func.magnet;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.magnet.reault.ObtainMagnetStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import rx.Observable;
import rx.functions.Func1;

public class MagnetFunc extends BaseFunc {

    public MagnetFunc() {
        // Ties this helper to the door-magnet product type held by the base class.
        super(ProductType.DOOR_MAGNET);
    }

    /**
     * 查询 Magnet 状态
     * @param seqNo
     * @return
     */
    public Observable<ObtainMagnetStateResult> obtainMagnetState(int seqNo) {
        // mDevice is only read inside this branch, so the device id lookup depends on the
        // installation check passing first.
        if (isInstalled()){
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(seqNo, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_MAGNET_STATE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainMagnetStateResult>() {
                        @Override
                        public ObtainMagnetStateResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainMagnetStateResult result = new ObtainMagnetStateResult(getDeviceReportDataResult);
                            // handle() runs inside map, so a subscriber always receives a result
                            // that has already been processed.
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

}
