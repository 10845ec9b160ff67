/*
 * Base for device feature classes. It binds a Device whose product types include the constructor's
 * ProductType, then reads and writes the serial number, the night mode switch, time and frequency,
 * the time season, the device time and the time zone, each as an Observable. Writes and obtainSn
 * send iotRunCmd addressed by hub and sub device ids. The other reads call getDeviceReportData by
 * device id. If install has not succeeded first, every one of these methods emits
 * NotInstalledDeviceException. Each raw result is wrapped in a typed result whose handle() is
 * called before emission, so subscribers always receive filled fields.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeFrequencyResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeSwitchResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlTimeSeasonResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainIotTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainIotTimeZoneResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeFrequencyResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeSwitchResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainSnResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainTimeSeasonResult;
import com.velravik.sdk.iotdevice.func.base.result.SetIotTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.SetIotTimeZoneResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseFunc {

    /**
     * The product type a device must list before install accepts it.
     */
    protected ProductType mProductType;
    /**
     * Null until install succeeds; every command reads its hub, sub or device id from it.
     */
    protected Device mDevice;

    public BaseFunc(ProductType productType) {
        mProductType = productType;
    }

    /**
     * Rejects a null device, a null product-type list, or a list without mProductType. The check
     * throws before the assignment, so a failed install leaves any earlier device in place, while
     * a successful one replaces it.
     */
    public void install(Device device) throws NotSupportFuncException {
        if(device == null || device.getProductTypes() == null || !device.getProductTypes().contains(mProductType)){
            throw new NotSupportFuncException();
        }
        mDevice = device;
    }

    /**
     * Installation is the only precondition the command methods test; the device's own ids are not
     * checked here.
     */
    protected boolean isInstalled(){
        return mDevice != null;
    }

    /**
     * Unlike the other obtain methods, this one runs a command on the device rather than reading
     * stored report data. All four payload arguments are null because the command carries no
     * values.
     */
    public Observable<ObtainSnResult> obtainSn(int requestId) {
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.OBTAIN_SN.getCmd(), mDevice
                            .getSubDeviceId(), null, null, null, null)
                    .map(new Func1<IotRunCmdResult, ObtainSnResult>() {
                        @Override
                        public ObtainSnResult call(IotRunCmdResult iotRunCmdResult) {
                            // handle() runs inside map, so fillData has already populated the
                            // result before any subscriber sees it.
                            ObtainSnResult result = new ObtainSnResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            // The failure is delivered through the Observable instead of being thrown, so callers
            // handle it in onError like any request failure.
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Reads the last report data stored for this device under the night mode command, rather than
     * querying the device directly.
     */
    public Observable<ObtainNightModeSwitchResult> obtainNightModeSwitch(int requestId) {
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_NIGHT_MODE.getCmd
                            ())
                    .map(new Func1<GetDeviceReportDataResult, ObtainNightModeSwitchResult>() {
                        @Override
                        public ObtainNightModeSwitchResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainNightModeSwitchResult result = new ObtainNightModeSwitchResult
                                    (getDeviceReportDataResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * The switch value is sent as a one-element payload, widened from int to long. A null mode
     * throws NullPointerException at call time, not through the Observable, because getValue()
     * runs before the request is built.
     */
    public Observable<ControlNightModeSwitchResult> controlNightModeSwitch(int requestId, NightModeSwitch mode) {
        if (isInstalled()) {
            ArrayList<Long> data = new ArrayList<>();
            data.add((long) mode.getValue());
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_NIGHT_MODE.getCmd(),
                            mDevice.getSubDeviceId(), data, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlNightModeSwitchResult>() {
                        @Override
                        public ControlNightModeSwitchResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlNightModeSwitchResult result = new ControlNightModeSwitchResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Reads report data keyed by SET_TIME_SEASON, the same command that controlTimeSeason sends.
     * obtainIotTime and obtainIotTimeZone pair with their setters the same way.
     */
    public Observable<ObtainTimeSeasonResult> obtainTimeSeason(int requestId) {
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.SET_TIME_SEASON
                            .getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainTimeSeasonResult>() {
                        @Override
                        public ObtainTimeSeasonResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainTimeSeasonResult result = new ObtainTimeSeasonResult(getDeviceReportDataResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Sends the season's value as a single long; as with the mode switch, a null season fails
     * synchronously on getValue().
     */
    public Observable<ControlTimeSeasonResult> controlTimeSeason(int requestId, TimeSeason season) {
        if (isInstalled()) {
            ArrayList<Long> data = new ArrayList<>();
            data.add((long) season.getValue());
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.SET_TIME_SEASON.getCmd(),
                            mDevice.getSubDeviceId(), data, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlTimeSeasonResult>() {
                        @Override
                        public ControlTimeSeasonResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlTimeSeasonResult result = new ControlTimeSeasonResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Unlike the season, device time and time zone reads, night mode time is read under its own
     * OBTAIN_NIGHT_MODE_TIME command, not under the control command.
     */
    public Observable<ObtainNightModeTimeResult> obtainNightModeTime(int requestId) {
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_NIGHT_MODE_TIME
                            .getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainNightModeTimeResult>() {
                        @Override
                        public ObtainNightModeTimeResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainNightModeTimeResult result = new ObtainNightModeTimeResult(getDeviceReportDataResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * startTime and endTime are passed on as given, with no range or ordering check in this
     * method.
     */
    public Observable<ControlNightModeTimeResult> controlNightModeTime(int requestId, int startTime, int endTime) {
        if (isInstalled()) {
            ArrayList<Long> data = new ArrayList<>();
            // The payload order is start then end. For example, startTime 22 and endTime 6 become
            // the list [22, 6].
            data.add((long) startTime);
            data.add((long) endTime);
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_NIGHT_MODE_TIME.getCmd
                            (), mDevice.getSubDeviceId(), data, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlNightModeTimeResult>() {
                        @Override
                        public ControlNightModeTimeResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlNightModeTimeResult result = new ControlNightModeTimeResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Reads the stored night mode frequency report for this device id.
     */
    public Observable<ObtainNightModeFrequencyResult> obtainNightModeFrequency(int requestId) {
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd
                            .OBTAIN_NIGHT_MODE_FREQUENCY
                            .getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainNightModeFrequencyResult>() {
                        @Override
                        public ObtainNightModeFrequencyResult call(GetDeviceReportDataResult
                                                                           getDeviceReportDataResult) {
                            ObtainNightModeFrequencyResult
                                    result = new ObtainNightModeFrequencyResult(getDeviceReportDataResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * The frequency is not validated here; any int, including zero or a negative value, is widened
     * to long and sent.
     */
    public Observable<ControlNightModeFrequencyResult> controlNightModeFrequency(int requestId, int frequency) {
        if (isInstalled()) {
            ArrayList<Long> data = new ArrayList<>();
            data.add((long) frequency);
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd
                            .CONTROL_NIGHT_MODE_FREQUENCY.getCmd(),
                            mDevice.getSubDeviceId(), data, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlNightModeFrequencyResult>() {
                        @Override
                        public ControlNightModeFrequencyResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlNightModeFrequencyResult result = new ControlNightModeFrequencyResult
                                    (iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Reads report data under SET_DEVICE_TIME, the command that setIotTime sends.
     */
    public Observable<ObtainIotTimeResult> obtainIotTime(int requestId) {
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.SET_DEVICE_TIME
                            .getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainIotTimeResult>() {
                        @Override
                        public ObtainIotTimeResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainIotTimeResult result = new ObtainIotTimeResult(getDeviceReportDataResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * The time is sent as a single payload value. Widening int to long keeps the value unchanged,
     * including negative numbers.
     */
    public Observable<SetIotTimeResult> setIotTime(int requestId, int time) {
        if (isInstalled()) {
            ArrayList<Long> data = new ArrayList<>();
            data.add((long) time);
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.SET_DEVICE_TIME.getCmd(),
                            mDevice.getSubDeviceId(), data, null, null, null)
                    .map(new Func1<IotRunCmdResult, SetIotTimeResult>() {
                        @Override
                        public SetIotTimeResult call(IotRunCmdResult iotRunCmdResult) {
                            SetIotTimeResult result = new SetIotTimeResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Reads report data under SET_DEVICE_TIME_ZONE, the command that setIotTimeZone sends.
     */
    public Observable<ObtainIotTimeZoneResult> obtainIotTimeZone(int requestId) {
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.SET_DEVICE_TIME_ZONE
                            .getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainIotTimeZoneResult>() {
                        @Override
                        public ObtainIotTimeZoneResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainIotTimeZoneResult result = new ObtainIotTimeZoneResult(getDeviceReportDataResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * The time zone int is widened to long and sent as the only payload value; no range check is
     * made.
     */
    public Observable<SetIotTimeZoneResult> setIotTimeZone(int requestId, int timeZone) {
        if (isInstalled()) {
            ArrayList<Long> data = new ArrayList<>();
            data.add((long) timeZone);
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.SET_DEVICE_TIME_ZONE
                                    .getCmd(), mDevice
                                    .getSubDeviceId(),
                            data, null, null, null)
                    .map(new Func1<IotRunCmdResult, SetIotTimeZoneResult>() {
                        @Override
                        public SetIotTimeZoneResult call(IotRunCmdResult iotRunCmdResult) {
                            SetIotTimeZoneResult result = new SetIotTimeZoneResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

}
