/*
 * Exposes hub operations as RxJava Observables that send a command through the SDK's IoT device
 * service and map the raw response into a typed result. Reads go through getDeviceReportData keyed
 * by the device ID. Control commands go through iotRunCmd addressed to the hub device ID. The
 * pairing, deletion and guard-mode methods first check isInstalled and otherwise emit
 * NotInstalledDeviceException without sending anything. The two defence-time methods delegate to
 * TimeTaskUtil and then store the returned task list in HubExtendData. All IDs come from the
 * inherited mDevice.
 */
package com.velravik.sdk.iotdevice.func.hub;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.iotdevice.func.hub.result.ControlDenfenceTimeResult;
import com.velravik.sdk.iotdevice.func.hub.result.ControlGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ControlMakePairStateResult;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainDefenceTimeResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainMaikPairStateResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.HubExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HubFunc extends BaseFunc {

    public HubFunc() {
        super(ProductType.HUB);
    }

    /**
     * Fetches the reported pair state for this device and wraps the response without calling
     * handle() on it.
     */
    public Observable<ObtainMaikPairStateResult> obtainMaikPairState(int timeout) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService().getDeviceReportData(timeout, mDevice.getDeviceId(),
                    SupportControlCmd.OBTAIN_MAKE_PAIR_STATE.getCmd()).map(new Func1<GetDeviceReportDataResult, ObtainMaikPairStateResult>() {
                @Override
                public ObtainMaikPairStateResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                    return new ObtainMaikPairStateResult(getDeviceReportDataResult);
                }
            });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * Sends CONTROL_MAKE_PAIR to the hub with the sub-device ID as target and one numeric
     * argument. For example, START becomes [1L] and STOP becomes [2L].
     */
    public Observable<ControlMakePairStateResult> controlMakePairState(int timeout, final MakePairState makePairState) {
        if (isInstalled()) {
            // The service takes numeric arguments as Long, so the int state code is widened before
            // it is added.
            List<Long> args = new ArrayList<>();
            args.add((long) makePairState.getState());
            return Velravik.get().getIotDeviceService().iotRunCmd(timeout, mDevice.getHubDeviceId(),
                    SupportControlCmd.CONTROL_MAKE_PAIR.getCmd(), mDevice.getSubDeviceId(), args, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlMakePairStateResult>() {
                        @Override
                        public ControlMakePairStateResult call(IotRunCmdResult iotRunCmdResult) {
                            return new ControlMakePairStateResult(iotRunCmdResult);
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * Unlike the other control calls, both the hub and target positions carry the hub ID. The
     * sub-device to remove travels alone in the string-argument list, so the list is [subDeviceId]
     * as passed in.
     */
    public Observable<DeleteSubDeviceResult> deleteSubDevice(int timeout, String subDeviceId) {
        if (isInstalled()) {
            List<String> deviceIds = new ArrayList<>();
            deviceIds.add(subDeviceId);
            return Velravik.get().getIotDeviceService().iotRunCmd(timeout, mDevice.getHubDeviceId(),
                    SupportControlCmd.DELETE_SUB_DEVICE.getCmd(),mDevice.getHubDeviceId(),null,null,deviceIds,null)
                    .map(new Func1<IotRunCmdResult, DeleteSubDeviceResult>() {
                        @Override
                        public DeleteSubDeviceResult call(IotRunCmdResult iotRunCmdResult) {
                            return new DeleteSubDeviceResult(iotRunCmdResult);
                        }
                    });

        }
        return Observable.error(new NotInstalledDeviceException());
    }
    /**
     * handle() runs inside map, so each response is processed before subscribers receive it.
     */
    public Observable<ObtainGuardModelResult> obtainGuardModel(int timeout) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService().getDeviceReportData(timeout, mDevice.getDeviceId(),
                    SupportControlCmd.OBTAIN_ALERT_MODE.getCmd()).map(new Func1<GetDeviceReportDataResult, ObtainGuardModelResult>() {
                @Override
                public ObtainGuardModelResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                    ObtainGuardModelResult result = new ObtainGuardModelResult(getDeviceReportDataResult);
                    result.handle();
                    return result;
                }
            });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * Mirrors controlMakePairState with the guard code as the only argument: OUT_GUARD sends [0L]
     * and IN_GUARD sends [1L]. handle() is again applied before emission.
     */
    public Observable<ControlGuardModelResult> controlGuardMode(int timeout, final GuardModel guardModel) {
        if (isInstalled()) {
            List<Long> args = new ArrayList<>();
            args.add((long) guardModel.getValue());
            return Velravik.get().getIotDeviceService().iotRunCmd(timeout, mDevice.getHubDeviceId(),
                    SupportControlCmd.CONTROL_ALERT_MODE.getCmd(), mDevice.getSubDeviceId(), args, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlGuardModelResult>() {
                        @Override
                        public ControlGuardModelResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlGuardModelResult result = new ControlGuardModelResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 设置布防定时任务，并更新缓存中设备的扩展数据
     */
    public Observable<ControlDenfenceTimeResult> controlDenfenceTime(int timeout, final List<HubDefenceTimeTask> taskList) {
        // TimeTaskUtil builds and sends the command from the hub ID, the device ID and the result
        // class. flatMap then updates the cache and re-emits the same result unchanged.
        return TimeTaskUtil.controlTimeTask(timeout, mDevice.getHubDeviceId(), mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_DENFENCE_TIME.getCmd(), ControlDenfenceTimeResult
                        .class, taskList).flatMap(new Func1<ControlDenfenceTimeResult, Observable<ControlDenfenceTimeResult>>() {
            @Override
            public Observable<ControlDenfenceTimeResult> call(ControlDenfenceTimeResult controlDenfenceTimeResult) {
                // This updates the Device held in DeviceCache, not mDevice. If the cache has no
                // entry for this ID, nothing is written and the result still passes through.
                Device device = DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
                if (device != null) {
                    DeviceExtendData extendData = device.getExtendData();
                    HubExtendData hubExtendData;
                    // Existing HubExtendData is reused so its other fields survive. Any other
                    // extend-data type, or none, is replaced by a fresh HubExtendData.
                    if (extendData != null && extendData instanceof HubExtendData) {
                        hubExtendData = (HubExtendData) extendData;
                    } else {
                        hubExtendData = new HubExtendData();
                    }
                    // If parsing of the response bytes bailed out, getTaskList() is null and that
                    // null is stored.
                    hubExtendData.setTimeTasks(controlDenfenceTimeResult.getTaskList());
                    device.setExtendData(hubExtendData);
                }
                return Observable.just(controlDenfenceTimeResult);
            }
        });
    }

    /**
     * 获取布防定时任务，并更新当前设备的扩展数据
     */
    public Observable<ObtainDefenceTimeResult> obtainDefenceTime(int timeout) {
        // The read uses the same CONTROL_DENFENCE_TIME code as the setter. Unlike
        // controlDenfenceTime, the parsed tasks are written into mDevice's own extend data rather
        // than the cached Device.
        return TimeTaskUtil.obtainTimeTask(timeout, mDevice.getDeviceId(), SupportControlCmd.CONTROL_DENFENCE_TIME
                .getCmd(), ObtainDefenceTimeResult.class)
                .flatMap(new Func1<ObtainDefenceTimeResult, Observable<ObtainDefenceTimeResult>>() {
                    @Override
                    public Observable<ObtainDefenceTimeResult> call(ObtainDefenceTimeResult result) {
                        HubExtendData hubExtendData;
                        // Reusing existing HubExtendData keeps its other fields, and any other
                        // type is replaced.
                        if (mDevice.getExtendData() != null && mDevice.getExtendData() instanceof HubExtendData) {
                            hubExtendData = (HubExtendData) mDevice.getExtendData();
                        } else {
                            hubExtendData = new HubExtendData();
                        }
                        hubExtendData.setTimeTasks(result.getTaskList());
                        mDevice.setExtendData(hubExtendData);
                        return Observable.just(result);
                    }
                });
    }
}
