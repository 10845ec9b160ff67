/*
 * Reads and sets the ring status of a sensor doorbell. obtainRingStatus reads report data by the
 * device's own id. controlRingStatus sends a run command through the hub id together with the
 * sub-device id. Both wrap the reply in a result object, call handle() on it, and return an error
 * Observable with NotInstalledDeviceException when no device is installed.
 */
package com.velravik.sdk.iotdevice.func.sensorbell;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.iotdevice.func.sensorbell.result.ControlRingStatusResult;
import com.velravik.sdk.iotdevice.func.sensorbell.result.ObtainRingStatusResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class SensorBellFunc extends BaseFunc {

    public SensorBellFunc() {
        super(ProductType.SENSOR_BELL);
    }

    /**
     * 查询门铃状态
     * @param seqNo
     * @return
     */
    public Observable<ObtainRingStatusResult> obtainRingStatus(int seqNo) {
        // The installation check comes first, so no service call is made for an uninstalled bell.
        if (isInstalled()){
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(seqNo, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_SENSOR_DOOR_BELL.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainRingStatusResult>() {
                        @Override
                        public ObtainRingStatusResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainRingStatusResult result = new ObtainRingStatusResult(getDeviceReportDataResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    public Observable<ControlRingStatusResult> controlRingStatus(int seqNo, RingStatus ringStatus) {
        if (isInstalled()){
            // The ring status travels as the only long argument. For example, OPEN sends [1] and
            // CLOSE sends [0]. A null ringStatus throws NullPointerException here instead of
            // producing an error Observable.
            ArrayList<Long> longArgs = new ArrayList<>();
            longArgs.add((long) ringStatus.getStatusValue());

            // Control is addressed by the hub id plus the sub-device id, while the query uses the
            // device id. The three trailing arguments are passed as null.
            return Velravik.get().getIotDeviceService().iotRunCmd(seqNo, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SENSOR_DOOR_BELL.getCmd(), mDevice.getSubDeviceId(), longArgs, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlRingStatusResult>() {
                        @Override
                        public ControlRingStatusResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlRingStatusResult result = new ControlRingStatusResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }
}
