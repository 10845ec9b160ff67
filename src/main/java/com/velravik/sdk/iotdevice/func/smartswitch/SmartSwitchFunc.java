/*
 * Exposes smart switch operations as RxJava Observables: reading and setting channel power, and
 * reading and replacing timer tasks. Each call goes through the iot device service, and a flatMap
 * wraps the raw reply in a typed result. It then copies the statuses or tasks into a
 * SwitchExtendData on the device, reusing the device's existing one when it has that type. The
 * power calls need the channel count from the product config JSON read by parseProductConfig, and
 * they fail with DeviceSdkNullPointerException when that config cannot be parsed. addTimeTask
 * relies on getTimeTasksLocalOrRemote, which prefers the cached task list and falls back to a
 * device read.
 */
package com.velravik.sdk.iotdevice.func.smartswitch;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.util.DeviceSdkNullPointerException;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.iotdevice.func.smartswitch.entity.SwitchProductConfig;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ControlSwitchPowerResult;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ControlSwitchTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ObtainSwitchOnOffStatusResult;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ObtainSwitchTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SwitchExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 智能开关
 */
public class SmartSwitchFunc extends BaseFunc {
    /**
     * Length in bytes of one timer task record, the same five-byte slice that the time task
     * results parse.
     */
    public static final int BYTE_DATA_LENGTH = 5;

    public SmartSwitchFunc() {
        super(ProductType.SMART_SWITCH);
    }

    /**
     * 获取开关状态
     */
    public Observable<ObtainSwitchOnOffStatusResult> obtainSwitchOnOffStatus(final int requestId) {
        // An uninstalled device yields an error Observable without contacting the service.
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException("switch"));
        }
        // Without a parsable product config, the config is fetched first and the status is then
        // read once; if the fetched data still does not parse, the stream ends with an error.
        if (parseProductConfig(mDevice.getProductConfig()) == null) {
            return getProductConfig()
                    .flatMap(new Func1<GetDeviceCmdResult, Observable<ObtainSwitchOnOffStatusResult>>() {
                        @Override
                        public Observable<ObtainSwitchOnOffStatusResult> call(GetDeviceCmdResult getDeviceCmdResult) {

                            // The status read parses the config again and reports an error if it is still missing.
                            return _obtainSwitchOnOff(requestId);
                        }
                    });
        } else {
            // The config already parses, so the status is read directly.
            return _obtainSwitchOnOff(requestId);
        }
    }

    /**
     * Reads the latest switch state the device reported, addressed by its device id, and updates
     * the device's stored power statuses from it.
     */
    private Observable<ObtainSwitchOnOffStatusResult> _obtainSwitchOnOff(final int requestId) {
        return Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId,
                        mDevice.getDeviceId(),
                        SupportControlCmd.OBTAIN_SWITCH_STATE.getCmd())
                .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainSwitchOnOffStatusResult>>() {
                    @Override
                    public Observable<ObtainSwitchOnOffStatusResult> call(GetDeviceReportDataResult result) {
                        // The config is parsed again once the report arrives. If it is still
                        // missing after the fetch path, the stream ends with an error instead of
                        // leaving the channel count unknown.
                        SwitchProductConfig productConfig = parseProductConfig(mDevice.getProductConfig());
                        if (productConfig == null) {
                            return Observable.error(new DeviceSdkNullPointerException("product config not parsed"));
                        } else {
                            ObtainSwitchOnOffStatusResult resultObject = new ObtainSwitchOnOffStatusResult(result);
                            resultObject.handle();
                            // An existing SwitchExtendData is reused so that fields this call does
                            // not set, such as stored time tasks, are kept. Extend data of any
                            // other type is replaced.
                            SwitchExtendData extendData;
                            if (mDevice.getExtendData() != null &&
                                    mDevice.getExtendData() instanceof SwitchExtendData) {
                                extendData = (SwitchExtendData) mDevice.getExtendData();
                            } else {
                                extendData = new SwitchExtendData();
                            }

                            if (productConfig != null) {
                                // Trims the decoded sub-statuses to switch_number; for example,
                                // switch_number 3 keeps only the first three sub-statuses.
                                resultObject.setSubItemsCount(productConfig.switch_number);
                            } else {
                                resultObject.setSubItemsCount(0);
                            }

                            extendData.setChiefPowerStatus(resultObject.getMainPowerStatus());
                            extendData.setItemsPowerStatuses(resultObject.getSubItemsStatus());
                            // Stores the extend data back on the device, which matters when a new
                            // SwitchExtendData was created above.
                            mDevice.setExtendData(extendData);
                            return Observable.just(resultObject);
                        }
                    }
                });
    }

    /**
     * Requests device command data for this device alone, passed as a one-element id list. The
     * caller ignores the reply and uses it only to run the status read after it.
     */
    private Observable<GetDeviceCmdResult> getProductConfig() {
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(mDevice.getDeviceId());
        return Velravik.get().getIotDeviceService().getDeviceCmd(6688, deviceIds);
    }

    /**
     * 控制智能开关
     *
     * @param which 例如开2通道，3,就是0b11，
     */
    public Observable<ControlSwitchPowerResult> controlSwitchPower(final int requestId, final int which, final PowerStatus type) {
        // An uninstalled device yields an error Observable and no command is sent.
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException("switch"));
        }
        // The command takes two longs: the power state value first, then the channel bitmask. For
        // example, which = 3 (0b11) applies the power state to channels 1 and 2 together.
        final ArrayList<Long> args = new ArrayList<>();
        args.add((long) type.intValue());
        args.add((long) which);
        // Power commands go to the hub device id, with the sub-device id passed as a separate
        // argument. The status read instead uses the device id.
        return Velravik.get().getIotDeviceService()
                .iotRunCmd(requestId,
                        mDevice.getHubDeviceId(),
                        SupportControlCmd.CONTROL_SWITCH_STATE.getCmd(),
                        mDevice.getSubDeviceId(),
                        args, null, null, null)
                .flatMap(new Func1<IotRunCmdResult, Observable<ControlSwitchPowerResult>>() {
                    @Override
                    public Observable<ControlSwitchPowerResult> call(IotRunCmdResult result) {
                        // The config is checked only after the command has been sent; without it,
                        // the reply is turned into an error.
                        SwitchProductConfig productConfig = parseProductConfig(mDevice.getProductConfig());
                        if (productConfig == null) {
                            return Observable.error(new DeviceSdkNullPointerException("product config not parsed"));
                        } else {
                            ControlSwitchPowerResult resultObject = new ControlSwitchPowerResult(result);
                            resultObject.handle();
                            // Reuses the device's SwitchExtendData when present so its time tasks
                            // survive; extend data of any other type is replaced by a new
                            // SwitchExtendData.
                            DeviceExtendData extendData1 = mDevice.getExtendData();
                            SwitchExtendData extendData;
                            if (extendData1 != null &&
                                    extendData1 instanceof SwitchExtendData) {
                                extendData = (SwitchExtendData) extendData1;
                            } else {
                                extendData = new SwitchExtendData();
                            }
                            if (productConfig != null) {
                                // Cuts the status list to the configured channel count before it
                                // is stored on the device.
                                resultObject.setSubItemsCount(productConfig.switch_number);
                            } else {
                                resultObject.setSubItemsCount(0);
                            }
                            extendData.setChiefPowerStatus(resultObject.getMainPowerStatus());
                            extendData.setItemsPowerStatuses(resultObject.getSubItemsStatus());
                            mDevice.setExtendData(extendData);
                            return Observable.just(resultObject);
                        }
                    }
                });
    }

    /**
     * Returns null for empty input, invalid JSON, a missing config key, or a switch_number that
     * getInt cannot read, because getInt throws JSONException and the catch returns null. Example:
     * {"60615":{"switch_number":2}} yields a config with switch_number 2.
     */
    public static SwitchProductConfig parseProductConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return null;
        } else {
            try {
                JSONObject o = new JSONObject(config);
                // The switch config sits under the key "60615"; if that key is missing,
                // configObject is null and no config is returned.
                JSONObject configObject = (JSONObject) o.opt(String.valueOf(60615));
                if (configObject == null) {
                    return null;
                }
                SwitchProductConfig productConfig = new SwitchProductConfig();
                productConfig.switch_number = configObject.getInt("switch_number");
                return productConfig;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 上报定时设置
     */
    public Observable<ObtainSwitchTimeTaskResult> obtainSmartSwitchTimeTask(final int requestId) {
        // Reads the timer tasks from device reports by device id through TimeTaskUtil, then caches
        // the list in the device's SwitchExtendData.
        return TimeTaskUtil.obtainTimeTask(requestId,
                mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_SMARTSWITCH_DEFINITE_TIME.getCmd(),
                ObtainSwitchTimeTaskResult.class)
                .flatMap(new Func1<ObtainSwitchTimeTaskResult, Observable<ObtainSwitchTimeTaskResult>>() {
                    @Override
                    public Observable<ObtainSwitchTimeTaskResult> call(ObtainSwitchTimeTaskResult result) {
                        SwitchExtendData extendData;
                        if (mDevice.getExtendData() != null &&
                                mDevice.getExtendData() instanceof SwitchExtendData) {
                            extendData = (SwitchExtendData) mDevice.getExtendData();
                        } else {
                            extendData = new SwitchExtendData();
                        }
                        // A null list is stored as is. getTimeTasksLocalOrRemote then sees no
                        // cached tasks and reads from the device again.
                        extendData.setTimeTasks(result.getTaskList());
                        mDevice.setExtendData(extendData);
                        return Observable.just(result);
                    }
                });
    }

    /**
     * 控制定时设置
     */
    public Observable<ControlSwitchTimeTaskResult> controlSmartSwitchTimeTask(int requestId, List<SmartSocketTimeTask> socketTimeTaskList) {
        // Sends the complete task list, addressed by hub id and device id, then stores the task
        // list from the reply on the cached device.
        return TimeTaskUtil.controlTimeTask(requestId,
                mDevice.getHubDeviceId(),
                mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_SMARTSWITCH_DEFINITE_TIME.getCmd(),
                ControlSwitchTimeTaskResult.class,
                socketTimeTaskList
        ).flatMap(new Func1<ControlSwitchTimeTaskResult, Observable<ControlSwitchTimeTaskResult>>() {
            @Override
            public Observable<ControlSwitchTimeTaskResult> call(ControlSwitchTimeTaskResult result) {
                // Looks the device up in DeviceCache by id rather than using mDevice. When the
                // cache has no entry, nothing is stored, but the result is still emitted.
                Device device = DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
                if (device != null) {
                    DeviceExtendData extendData1 = device.getExtendData();
                    SwitchExtendData extendData;
                    if (extendData1 != null &&
                            extendData1 instanceof SwitchExtendData) {
                        extendData = (SwitchExtendData) extendData1;
                    } else {
                        extendData = new SwitchExtendData();
                    }
                    extendData.setTimeTasks(result.getTaskList());
                    device.setExtendData(extendData);
                }
                return Observable.just(result);
            }
        });
    }


    /**
     * 设定时，需要提供本地内存中的任务信息
     */
    public Observable<ControlSwitchTimeTaskResult> addTimeTask(final int requestId, final SmartSocketTimeTask task) {
        return getTimeTasksLocalOrRemote()
                .flatMap(new Func1<List<SmartSocketTimeTask>, Observable<ControlSwitchTimeTaskResult>>() {
                    @Override
                    public Observable<ControlSwitchTimeTaskResult> call(List<SmartSocketTimeTask> smartSocketTimeTasks) {
                        // A null list, as when no tasks have ever been read, is treated as empty,
                        // so the new task becomes the only one sent.
                        if (smartSocketTimeTasks == null) {
                            smartSocketTimeTasks = new ArrayList<>();
                        } else {
                            smartSocketTimeTasks = new ArrayList<>(smartSocketTimeTasks);
                        }
                        // This appends to a copy, so the cached list changes only on success.
                        smartSocketTimeTasks.add(task);
                        // The caller's requestId is used for this write; any remote read done by
                        // getTimeTasksLocalOrRemote uses a fixed request id of its own.
                        return controlSmartSwitchTimeTask(requestId, smartSocketTimeTasks);
                    }
                });
    }

    /**
     * Emits the cached task list without any request when the device holds a SwitchExtendData with
     * a non-null list, even an empty one. Otherwise it reads the tasks from the device.
     */
    public Observable<List<SmartSocketTimeTask>> getTimeTasksLocalOrRemote() {
        DeviceExtendData extendData = mDevice.getExtendData();
        if (extendData != null && extendData instanceof SwitchExtendData) {
            SwitchExtendData specExtendData = (SwitchExtendData) extendData;
            List<SmartSocketTimeTask> tasks = specExtendData.getTimeTasks();
            if (tasks != null) {
                return Observable.just(tasks);
            }
        }
        // The remote read also caches the list through obtainSmartSwitchTimeTask. Later calls
        // therefore take the local path, unless the reply held no list.
        return obtainSmartSwitchTimeTask(123)
                .flatMap(new Func1<ObtainSwitchTimeTaskResult, Observable<List<SmartSocketTimeTask>>>() {
                    @Override
                    public Observable<List<SmartSocketTimeTask>> call(ObtainSwitchTimeTaskResult extendData) {
                        return Observable.just(extendData.getTaskList());
                    }
                });
    }

}
