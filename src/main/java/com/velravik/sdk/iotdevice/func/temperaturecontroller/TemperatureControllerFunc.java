/*
 * Wraps the temperature controller's reads and commands as RxJava Observables bound to the device
 * held in the inherited mDevice. Each read asks the device service for the last data reported
 * under a command code, keyed by device id, and each command sends values through iotRunCmd, keyed
 * by hub id and sub-device id. Every raw reply is wrapped in its own result type and has handle()
 * run on it inside map before it is emitted. Timer lists go through TimeTaskUtil, and the list a
 * reply returns is stored in the device's extend data. addTemperatureTimeTask reads that stored
 * list, or fetches it once, before it sends an extended list.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlAutoModeTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlSceneModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlSwitchResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureTimeTaskResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureUnitResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlWindSpeedResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainAutoModeTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainSceneModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainSwitchResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureTimeTaskResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureUnitResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainWindSpeedResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * TemperatureControllerFunc
 * <p>控温器设备功能集合类</p>
 */

public class TemperatureControllerFunc extends BaseFunc {

    public TemperatureControllerFunc() {
        // Binds this function set to the temperature-control product type through the BaseFunc
        // constructor.
        super(ProductType.TEMPERATURE_CONTROL);
    }


    /**
     * 获取当前温度
     */
    public Observable<ObtainTemperatureResult> obtainTemperature(int requestId) {
        // Each public read and command in this class starts with this check. When it fails, no
        // request is built, and the returned Observable signals NotInstalledDeviceException to its
        // subscriber instead of emitting a result.
        if (isInstalled()) {
            // Reads are addressed by the device id alone, unlike commands, which name the hub
            // device and the sub-device. The command code picks which reported value comes back.
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd
                            .OBTAIN_TEMPERATURE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainTemperatureResult>() {
                        @Override
                        public ObtainTemperatureResult call(GetDeviceReportDataResult
                                                                    result) {
                            // The raw report is wrapped in the typed result, and handle() runs on
                            // it before return. A subscriber therefore only sees a result that
                            // handle() has already processed.
                            ObtainTemperatureResult tmpResult = new ObtainTemperatureResult
                                    (result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            // Observable.error does nothing until subscribed, so the failure reaches the
            // subscriber's onError rather than being thrown to the caller.
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 设置温度
     */
    public Observable<ControlTemperatureResult> controlTemperature(int requestId, double temperature) {
        if (isInstalled()) {
            // The temperature is a double, so it travels in the second parameter list of
            // iotRunCmd. The first list, which the enum-based commands use for Long values, is
            // passed as null here.
            List<Double> params = new ArrayList<>();
            params.add(temperature);
            // The command goes to the hub id, with the sub-device id naming the controller behind
            // it. The two trailing nulls are left unset by every command in this class.
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd
                                    .CONTROL_TEMPERATURE.getCmd(), mDevice.getSubDeviceId(), null, params,
                            null, null)
                    .map(new Func1<IotRunCmdResult, ControlTemperatureResult>() {
                        @Override
                        public ControlTemperatureResult call(IotRunCmdResult
                                                                     result) {
                            // Same wrap-then-handle step as the reads, applied to the command
                            // reply instead of a report.
                            ControlTemperatureResult tmpResult = new ControlTemperatureResult
                                    (result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 获取风速
     */
    public Observable<ObtainWindSpeedResult> obtainWindSpeed(int requestId) {
        // Reads the last reported wind speed. Like the other reads, it depends only on the device
        // id and this command code.
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd
                            .OBTAIN_WIND_SPEED.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainWindSpeedResult>() {
                        @Override
                        public ObtainWindSpeedResult call(GetDeviceReportDataResult result) {
                            ObtainWindSpeedResult tmpResult = new ObtainWindSpeedResult(result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 控制风速
     */
    public Observable<ControlWindSpeedResult> controlWindSpeed(int requestId, WindSpeed windSpeed) {
        if (isInstalled()) {
            List<Long> params = new ArrayList<>();
            // The enum's numeric value is boxed to Long for the integer parameter list. A null
            // windSpeed throws NullPointerException here, at call time, not as an Observable
            // error.
            params.add(Long.valueOf(windSpeed.getValue()));
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd
                                    .CONTROL_WIND_SPEED.getCmd(), mDevice.getSubDeviceId(), params, null,
                            null, null)
                    .map(new Func1<IotRunCmdResult, ControlWindSpeedResult>() {
                        @Override
                        public ControlWindSpeedResult call(IotRunCmdResult
                                                                   result) {
                            ControlWindSpeedResult tmpResult = new ControlWindSpeedResult
                                    (result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 查询开关状态
     */
    public Observable<ObtainSwitchResult> obtainSwitch(int requestId) {
        // The switch state is read under the controller-specific switch code, not a generic switch
        // command.
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd
                            .OBTAIN_TEMPERATURE_CONTROLLER_SWITCH.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainSwitchResult>() {
                        @Override
                        public ObtainSwitchResult call(
                                GetDeviceReportDataResult result) {
                            ObtainSwitchResult tmpResult = new ObtainSwitchResult(result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }


    /**
     * 控制开关
     */
    public Observable<ControlSwitchResult> controlSwitch(int requestId, Switch value) {
        if (isInstalled()) {
            List<Long> params = new ArrayList<>();
            // getState() supplies the number sent for the chosen Switch constant. A null value
            // fails at this line, before any request exists.
            params.add(Long.valueOf(value.getState()));
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd
                                    .CONTROL_TEMPERATURE_CONTROLLER_SWITCH.getCmd(), mDevice
                                    .getSubDeviceId(), params, null,
                            null, null)
                    .map(new Func1<IotRunCmdResult, ControlSwitchResult>() {
                        @Override
                        public ControlSwitchResult call(IotRunCmdResult result) {
                            ControlSwitchResult tmpResult = new ControlSwitchResult(result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }


    /**
     * 查询当前模式
     */
    public Observable<ObtainModeResult> obtainMode(int requestId) {
        // The current mode is read under the mode-selection code, and ObtainModeResult interprets
        // the report.
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd
                            .OBTAIN_MODE_SELECTION.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainModeResult>() {
                        @Override
                        public ObtainModeResult call(
                                GetDeviceReportDataResult result) {
                            ObtainModeResult tmpResult = new ObtainModeResult(result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }


    /**
     * 控制模式
     */
    public Observable<ControlModeResult> controlMode(int requestId, Mode mode) {
        if (isInstalled()) {
            List<Long> params = new ArrayList<>();
            // The Mode constant is sent as its numeric value, in the same single-element Long list
            // used for wind speed and switch.
            params.add(Long.valueOf(mode.getValue()));
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd
                                    .CONTROL_MODE_SELECTION.getCmd(), mDevice.getSubDeviceId(), params, null,
                            null, null)
                    .map(new Func1<IotRunCmdResult, ControlModeResult>() {
                        @Override
                        public ControlModeResult call(IotRunCmdResult result) {
                            ControlModeResult tmpResult = new ControlModeResult(result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }


    /**
     * 获取当前温度单位
     */
    public Observable<ObtainTemperatureUnitResult> obtainTemperatureUnit(int requestId) {
        // Reads the unit the device currently reports temperatures in.
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd
                            .OBTAIN_TEMPERATURE_UNIT.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainTemperatureUnitResult>() {
                        @Override
                        public ObtainTemperatureUnitResult call(
                                GetDeviceReportDataResult result) {
                            ObtainTemperatureUnitResult tmpResult = new ObtainTemperatureUnitResult(result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 设置温度单位
     */
    public Observable<ControlTemperatureUnitResult> controlTemperatureUnit(int requestId, TemperatureUnit
            temperatureUnit) {
        if (isInstalled()) {
            List<Long> params = new ArrayList<>();
            // The unit travels as the number from getType(), one Long in the integer list.
            params.add(Long.valueOf(temperatureUnit.getType()));
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd
                                    .CONTROL_TEMPERATURE_UNIT.getCmd(), mDevice.getSubDeviceId(), params, null,
                            null, null)
                    .map(new Func1<IotRunCmdResult, ControlTemperatureUnitResult>() {
                        @Override
                        public ControlTemperatureUnitResult call(
                                IotRunCmdResult result) {
                            ControlTemperatureUnitResult tmpResult = new ControlTemperatureUnitResult(result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }


    /**
     * 获取自动模式温度
     */
    public Observable<ObtainAutoModeTemperatureResult> obtainAutoModeTemperature(int requestId) {
        // Reads the reported auto-mode temperature, which controlAutoModeTemperature sets as a
        // pair of thresholds.
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd
                            .OBTAIN_AUTOMODE_TEMPERATURE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainAutoModeTemperatureResult>() {
                        @Override
                        public ObtainAutoModeTemperatureResult call(
                                GetDeviceReportDataResult result) {
                            ObtainAutoModeTemperatureResult tmpResult = new ObtainAutoModeTemperatureResult(result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }


    /**
     * 设置自动模式温度
     */
    public Observable<ControlAutoModeTemperatureResult> controlAutoModeTemperature(int requestId, Double
            lowThreshold, Double highThreshold) {
        if (isInstalled()) {
            // The list is built high threshold first, the reverse of the argument order. For
            // example, controlAutoModeTemperature(id, 18.0, 26.0) sends [26.0, 18.0]. A null
            // threshold is stored as a null element, because the arguments are boxed Doubles.
            List<Double> params = new ArrayList<>();
            params.add(highThreshold);
            params.add(lowThreshold);
            // Both thresholds share the double parameter list, so the integer list is null for
            // this command.
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd
                                    .CONTROL_AUTOMODE_TEMPERATURE.getCmd(), mDevice.getSubDeviceId(), null, params,
                            null, null)
                    .map(new Func1<IotRunCmdResult, ControlAutoModeTemperatureResult>() {
                        @Override
                        public ControlAutoModeTemperatureResult call(
                                IotRunCmdResult result) {
                            ControlAutoModeTemperatureResult tmpResult
                                    = new ControlAutoModeTemperatureResult((result));
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }


    /**
     * 获取场景模式
     */
    public Observable<ObtainSceneModeResult> obtainSceneMode(int requestId) {
        // Reads the scene mode the device last reported.
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd
                            .OBTAIN_SCENE_MODE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainSceneModeResult>() {
                        @Override
                        public ObtainSceneModeResult call(
                                GetDeviceReportDataResult result) {
                            ObtainSceneModeResult tmpResult = new ObtainSceneModeResult(result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }


    /**
     * 设置场景模式
     */
    public Observable<ControlSceneModeResult> controlSceneMode(int requestId, SceneMode sceneMode) {
        if (isInstalled()) {
            List<Long> params = new ArrayList<>();
            // The SceneMode constant is sent as the number from getMode().
            params.add(Long.valueOf(sceneMode.getMode()));
            return Velravik.get()
                    .getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd
                                    .CONTROL_SCENE_MODE.getCmd(), mDevice.getSubDeviceId(), params, null,
                            null, null)
                    .map(new Func1<IotRunCmdResult, ControlSceneModeResult>() {
                        @Override
                        public ControlSceneModeResult call(IotRunCmdResult result) {
                            ControlSceneModeResult tmpResult = new ControlSceneModeResult(result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }


    /**
     * 获取室内温度
     */
    public Observable<ObtainIndoorTemperatureResult> obtainIndoorTemperature(int requestId) {
        // Indoor temperature is read under its own command code, separate from the current
        // temperature that obtainTemperature reads.
        if (isInstalled()) {
            return Velravik.get()
                    .getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd
                            .OBTAIN_INDOOR_TEMPERATURE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainIndoorTemperatureResult>() {
                        @Override
                        public ObtainIndoorTemperatureResult call(
                                GetDeviceReportDataResult result) {
                            ObtainIndoorTemperatureResult tmpResult = new ObtainIndoorTemperatureResult(result);
                            tmpResult.handle();
                            return tmpResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 查询定时列表
     */
    public Observable<ObtainTemperatureTimeTaskResult> obtainTemperatureTimeTask(int requestId) {
        if (isInstalled()) {
            // The list is fetched through TimeTaskUtil with the device id and the definite-time
            // control code, which controlTemperatureTimeTask also uses to write the list.
            // ObtainTemperatureTimeTaskResult.class tells the utility which result type to build.
            return TimeTaskUtil.obtainTimeTask(requestId, mDevice.getDeviceId(), SupportControlCmd
                    .CONTROL_TEMPERATURE_DEFINITE_TIME.getCmd(), ObtainTemperatureTimeTaskResult.class)
                    .flatMap(new Func1<ObtainTemperatureTimeTaskResult, Observable<ObtainTemperatureTimeTaskResult>>() {
                        @Override
                        public Observable<ObtainTemperatureTimeTaskResult> call(
                                ObtainTemperatureTimeTaskResult result) {
                            // After a successful fetch, the returned task list is stored in the
                            // device's extend data. This stored list is what
                            // getLocalOrRemoteTimeTasks reads later.
                            DeviceExtendData deviceExtendData = mDevice.getExtendData();
                            // An existing TemperatureExtendData only has its task list replaced,
                            // so its other fields survive.
                            if (deviceExtendData != null && deviceExtendData instanceof TemperatureExtendData) {
                                ((TemperatureExtendData) deviceExtendData).setTimeTasks(result.getTimeTasks());
                            } else {
                                // When the extend data is null or of another type, it is replaced
                                // by a fresh TemperatureExtendData that holds only the fetched
                                // tasks.
                                TemperatureExtendData temperatureControllerExtendData = new
                                        TemperatureExtendData();
                                temperatureControllerExtendData.setTimeTasks(result.getTimeTasks());
                                mDevice.setExtendData(temperatureControllerExtendData);
                            }
                            // The result is emitted unchanged, so the caller gets the same object
                            // whose tasks were just stored.
                            return Observable.just(result);
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 设置定时列表
     */
    public Observable<ControlTemperatureTimeTaskResult> controlTemperatureTimeTask(int
                                                                                           requestId, List<TemperatureTimeTask> tasks) {
        // The tasks argument is sent as the device's complete timer list, addressed by hub id and
        // device id under the definite-time code.
        return TimeTaskUtil.controlTimeTask(requestId, mDevice.getHubDeviceId(), mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME.getCmd(), ControlTemperatureTimeTaskResult.class,
                tasks)
                .flatMap(new Func1<ControlTemperatureTimeTaskResult, Observable<ControlTemperatureTimeTaskResult>>() {
                    @Override
                    public Observable<ControlTemperatureTimeTaskResult> call(
                            ControlTemperatureTimeTaskResult result) {
                        // On success, the stored list becomes the list the reply reports rather
                        // than the tasks argument, so the stored copy follows what the device
                        // answered.
                        DeviceExtendData deviceExtendData = mDevice.getExtendData();
                        if (deviceExtendData != null && deviceExtendData instanceof TemperatureExtendData) {
                            ((TemperatureExtendData) deviceExtendData).setTimeTasks(result.getTimeTasks());
                        } else {
                            // The same replace-or-create rule as in obtainTemperatureTimeTask:
                            // other extend data is discarded in favour of a new
                            // TemperatureExtendData.
                            TemperatureExtendData temperatureControllerExtendData = new TemperatureExtendData();
                            temperatureControllerExtendData.setTimeTasks(result.getTimeTasks());
                            mDevice.setExtendData(temperatureControllerExtendData);
                        }
                        return Observable.just(result);
                    }
                });
    }

    /**
     * 添加定时任务
     */
    public Observable<ControlTemperatureTimeTaskResult> addTemperatureTimeTask(final int requestId, final TemperatureTimeTask
            task) {
        // Adding works as read, copy, append, resend. The current list comes from the store or
        // from the device, and then the whole list is written back. For example, with two stored
        // tasks, a list of three is sent. No check for duplicates is made, so adding the same task
        // twice sends it twice.
        return getLocalOrRemoteTimeTasks().flatMap(new Func1<List<TemperatureTimeTask>,
                Observable<ControlTemperatureTimeTaskResult>>() {
            @Override
            public Observable<ControlTemperatureTimeTaskResult> call(List<TemperatureTimeTask> list) {
                // A fetch can yield no list when the device has no timers, so an empty list is the
                // starting point.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // The task is added to a copy, so the list held in the device's extend data only
                // changes once the device confirms the new list.
                list = new ArrayList<>(list);
                // The new task goes last, after the existing tasks in their current order.
                list.add(task);
                // The caller's requestId is used only for this write. Once the reply arrives,
                // controlTemperatureTimeTask updates the stored list.
                return controlTemperatureTimeTask(requestId, list);
            }
        });
    }

    /**
     * 优先使用缓存的定时列表, 否则从设备查询
     */
    private Observable<List<TemperatureTimeTask>> getLocalOrRemoteTimeTasks() {
        // The stored list is used only when the extend data is a TemperatureExtendData whose task
        // list is non-null. An empty stored list still counts, so no fetch follows.
        if (mDevice.getExtendData() != null && mDevice.getExtendData() instanceof TemperatureExtendData) {
            TemperatureExtendData temperatureControllerExtendData =
                    (TemperatureExtendData) mDevice.getExtendData();
            if (temperatureControllerExtendData != null && temperatureControllerExtendData.getTimeTasks() != null) {
                // Emits the stored list object itself, which is why addTemperatureTimeTask copies
                // it before appending.
                return Observable.just(temperatureControllerExtendData.getTimeTasks());
            }
        }

        // Nothing is stored, so the list is fetched under a fixed request id unrelated to the
        // caller's. This fetch also fills the store, so the next add skips it. When the device is
        // not installed, the NotInstalledDeviceException from obtainTemperatureTimeTask passes
        // through to addTemperatureTimeTask.
        return obtainTemperatureTimeTask(898)
                .flatMap(new Func1<ObtainTemperatureTimeTaskResult, Observable<List<TemperatureTimeTask>>>() {
                    @Override
                    public Observable<List<TemperatureTimeTask>> call(ObtainTemperatureTimeTaskResult obtainTimeResult) {
                        // Only the task list is passed on, and it may be null, a case
                        // addTemperatureTimeTask handles by starting from an empty list.
                        return Observable.just(obtainTimeResult.getTimeTasks());
                    }
                });
    }
}
