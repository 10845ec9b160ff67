/*
 * Exposes smart socket operations as RxJava Observables: reading the on/off status of the main
 * switch and each jack or USB port, switching one port, and reading or replacing the list of timed
 * tasks. Each callback parses its service result and copies the outcome into a SocketExtendData
 * attached to the device. An existing SocketExtendData is reused, so fields set by other calls are
 * kept. Port counts and name prefixes come from the device's product config JSON, which
 * parseProductConfig reads. addTimeTask chains getTimeTasksLocalOrRemote with
 * controlSmartSocketTimeTask, so the whole task list is resent.
 */
package com.velravik.sdk.iotdevice.func.smartsocket;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.util.DeviceSdkNullPointerException;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SocketProductConfig;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSmartSocketTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSocketPowerResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSmartSocketTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSocketOnOffStatusResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SocketExtendData;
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
 * 智能插座功能
 * <ul>
 * <li>{@link #obtainSocketOnOffStatus(int)}获取各个插口的开关状态
 * </ul>
 */

public class SmartSocketFunc extends BaseFunc {
    public static final int BYTE_DATA_LENGTH = 5;

    public SmartSocketFunc() {
        super(ProductType.SMART_SOCKET);
    }

    /**
     * 获取插座开关状态
     *
     * @param requestId 请求id
     * @return 获取结果.通过<code>ObtainSocketOnOffStatusResult</code>类来提供字段.
     * @see ObtainSocketOnOffStatusResult
     */
    public Observable<ObtainSocketOnOffStatusResult> obtainSocketOnOffStatus(final int requestId) {
        // Status and control both check installation first; when the device is not installed the
        // service is never called and subscribers get a NotInstalledDeviceException.
        if (isInstalled()) {
            SocketProductConfig socketProductConfig = parseProductConfig(
                    mDevice.getProductConfig());
            // If the stored config cannot be parsed, the device command list is requested first
            // and the status read is chained after it. The fetched result itself is discarded, and
            // _obtainSocketOnOff parses mDevice's config again, emitting
            // DeviceSdkNullPointerException if it still cannot be parsed.
            if (socketProductConfig == null) {
                return getProductConfig().flatMap(new Func1<GetDeviceCmdResult, Observable<ObtainSocketOnOffStatusResult>>() {
                    @Override
                    public Observable<ObtainSocketOnOffStatusResult> call(GetDeviceCmdResult result) {
                        return _obtainSocketOnOff(requestId);
                    }
                });
            } else {
                return _obtainSocketOnOff(requestId);
            }
        } else {
            return Observable.error(new NotInstalledDeviceException("socket"));
        }
    }

    /**
     * Requests the device's report data for the on/off command, wraps it in an
     * ObtainSocketOnOffStatusResult, and mirrors the port counts, name prefixes and power statuses
     * into the device's SocketExtendData before emitting the result.
     */
    private Observable<ObtainSocketOnOffStatusResult> _obtainSocketOnOff(int requestId) {
        final String deviceId = mDevice.getDeviceId();
        final String cmd = SupportControlCmd.CONTROL_ON_OFF.getCmd();
        return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, deviceId, cmd)
                .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainSocketOnOffStatusResult>>() {
                    @Override
                    public Observable<ObtainSocketOnOffStatusResult> call(GetDeviceReportDataResult result) {
                        // The config is parsed at emission time rather than captured from the
                        // caller; without a config the port count is unknown, so the stream errors
                        // instead of emitting a result.
                        SocketProductConfig socketProductConfig = parseProductConfig(
                                mDevice.getProductConfig());
                        if (socketProductConfig == null) {
                            return Observable.error(new DeviceSdkNullPointerException("product config not parsed"));
                        }

                        ObtainSocketOnOffStatusResult _result = new ObtainSocketOnOffStatusResult(result);

                        // handle() runs before the sub-item count is set and before the statuses
                        // are read; for a config with jack_number 1 and usb_number 1, the count is
                        // 2.
                        _result.handle();
                        SocketExtendData extendData;
                        // An existing SocketExtendData is reused so that fields such as time tasks
                        // survive; any other extend data type is replaced by a fresh object at
                        // setExtendData below.
                        if(mDevice.getExtendData() != null && mDevice.getExtendData() instanceof SocketExtendData){
                            extendData = ((SocketExtendData) mDevice.getExtendData());
                        }else {
                            extendData = new SocketExtendData();
                        }
                        if (socketProductConfig != null) {
                            int socketCount = socketProductConfig.jackNum + socketProductConfig.usbNum;
                            _result.setSubItemsCount(socketCount);

                            extendData.setJackCount(socketProductConfig.jackNum);
                            extendData.setUsbCount(socketProductConfig.usbNum);
                            extendData.setJackPrefix(socketProductConfig.jackNamePrefix);
                            extendData.setUsbPrefix(socketProductConfig.usbNamePrefix);
                        }
                        extendData.setChiefPowerStatus(_result.getMainPowerStatus());
                        extendData.setItemsPowerStatuses(_result.getSubItemsStatus());
                        // The updated object is written back, so later calls on this device see
                        // the new statuses.
                        mDevice.setExtendData(extendData);
                        return Observable.just(_result);
                    }
                });
    }

    private Observable<GetDeviceCmdResult> getProductConfig() {
        // A fixed request id is used for this internal lookup, independent of the caller's
        // requestId.
        final int requestId = 666;
        // The service takes a list of device ids, and only this device is queried.
        List<String> deviceId = new ArrayList<>();
        deviceId.add(mDevice.getDeviceId());
        return Velravik.get().getIotDeviceService().getDeviceCmd(requestId, deviceId);
    }

    /**
     * 控制插座电源
     *
     * @param requestId   请求id
     * @param socketIndex 插座/USB 索引
     * @param powerStatus 电源状态
     * @return 控制结果
     */
    public Observable<ControlSocketPowerResult> controlSocketPower(int requestId, int socketIndex, PowerStatus powerStatus) {
        // The command payload is positional, with the power status first and then the port index,
        // so switching port 2 to a status whose intValue is 1 sends [1, 2].
        if (isInstalled()) {
            ArrayList<Long> longDatas = new ArrayList<>();
            longDatas.add((long) powerStatus.intValue());
            longDatas.add((long) socketIndex);
            final String cmd = SupportControlCmd.CONTROL_ON_OFF.getCmd();

            // The command goes through the hub device id with the sub-device id as target, and the
            // three trailing arguments are passed as null.
            return Velravik.get().getIotDeviceService().
                    iotRunCmd(requestId, mDevice.getHubDeviceId(), cmd, mDevice.getSubDeviceId(), longDatas, null, null, null)
                    .flatMap(new Func1<IotRunCmdResult, Observable<ControlSocketPowerResult>>() {
                        @Override
                        public Observable<ControlSocketPowerResult> call(IotRunCmdResult result) {
                            // As in the status path, the config is parsed again when the reply
                            // arrives, and a missing config turns the reply into an error even
                            // though the command was already sent.
                            SocketProductConfig socketProductConfig = parseProductConfig(
                                    mDevice.getProductConfig());
                            if (socketProductConfig == null) {
                                return Observable.error(new DeviceSdkNullPointerException("product config not parsed"));
                            }

                            ControlSocketPowerResult _result = new ControlSocketPowerResult(result);

                            _result.handle();
                            // The reply updates the stored extend data the same way a status read
                            // does, so the stored main and per-port statuses come from this reply.
                            DeviceExtendData deviceExtendData = mDevice.getExtendData();
                            SocketExtendData socketExtendData;
                            if(deviceExtendData != null && deviceExtendData instanceof SocketExtendData){
                                socketExtendData = ((SocketExtendData) deviceExtendData);
                            }else {
                                socketExtendData = new SocketExtendData();
                            }
                            if (socketProductConfig != null) {
                                int socketCount = socketProductConfig.jackNum + socketProductConfig.usbNum;
                                _result.setSubItemsCount(socketCount);
                                socketExtendData.setJackCount(socketProductConfig.jackNum);
                                socketExtendData.setUsbCount(socketProductConfig.usbNum);
                                socketExtendData.setJackPrefix(socketProductConfig.jackNamePrefix);
                                socketExtendData.setUsbPrefix(socketProductConfig.usbNamePrefix);
                            }
                            socketExtendData.setChiefPowerStatus(_result.getMainPowerStatus());
                            socketExtendData.setItemsPowerStatuses(_result.getSubItemsStatus());
                            mDevice.setExtendData(socketExtendData);

                            return Observable.just(_result);
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException("socket"));
        }
    }

    /**
     * product_config的json字符串
     * <p>
     * {
     *     "60609":
     *     {
     *         "usb_name_prefix":"USB",
     *         "jack_name_prefix":"CH",
     *         "usb_number":1,
     *         "jack_number":1
     *     }
     * }
     * json转换为对象的函数
     *
     * @param jsonStr product_config的json字符串
     * @return 解析出的配置, 解析失败时为null
     */
    public static SocketProductConfig parseProductConfig(String jsonStr) {
        // Null or empty input yields null without touching the JSON parser.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);

            // The socket settings are nested under the key 60609, as in the example above; if that
            // key is absent, the method returns null.
            JSONObject socketConfigJson = (JSONObject) json.opt(String.valueOf(60609));
            if (socketConfigJson == null) {
                return null;
            }
            SocketProductConfig socketProductConfig = new SocketProductConfig();
            // All four fields are required: a missing field or a non-numeric count makes getInt or
            // getString throw JSONException, which is caught below, so the method returns null
            // rather than a half-filled config.
            socketProductConfig.jackNum = socketConfigJson.getInt("jack_number");
            socketProductConfig.usbNum = socketConfigJson.getInt("usb_number");
            socketProductConfig.jackNamePrefix = socketConfigJson.getString("jack_name_prefix");
            socketProductConfig.usbNamePrefix = socketConfigJson.getString("usb_name_prefix");
            return socketProductConfig;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the timed tasks through TimeTaskUtil with the definite-time command and stores the
     * returned list on mDevice's SocketExtendData, which later lets getTimeTasksLocalOrRemote
     * answer without a request.
     */
    public Observable<ObtainSmartSocketTimeTaskResult> obtainSmartSocketTimeTask(int requestId) {
        return TimeTaskUtil
                .obtainTimeTask(requestId, mDevice.getDeviceId(),
                        SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(),
                        ObtainSmartSocketTimeTaskResult.class
                ).flatMap(new Func1<ObtainSmartSocketTimeTaskResult, Observable<ObtainSmartSocketTimeTaskResult>>() {
                    @Override
                    public Observable<ObtainSmartSocketTimeTaskResult> call(ObtainSmartSocketTimeTaskResult timeTaskResult) {
                        SocketExtendData extendData;
                        if(mDevice.getExtendData() != null && mDevice.getExtendData() instanceof SocketExtendData){
                            extendData = ((SocketExtendData) mDevice.getExtendData());
                        }else{
                            extendData = new SocketExtendData();
                        }
                        extendData.setTimeTasks(timeTaskResult.getTaskList());
                        mDevice.setExtendData(extendData);

                        return Observable.just(timeTaskResult);
                    }
                });
    }

    /**
     * Sends the given task list through the hub for this device with the definite-time command,
     * then records the list the reply reports.
     */
    public Observable<ControlSmartSocketTimeTaskResult> controlSmartSocketTimeTask(int requestId, List<SmartSocketTimeTask> timeTasks) {

        return TimeTaskUtil.controlTimeTask(requestId, mDevice.getHubDeviceId(), mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(),
                ControlSmartSocketTimeTaskResult.class,
                timeTasks
        ).flatMap(new Func1<ControlSmartSocketTimeTaskResult, Observable<ControlSmartSocketTimeTaskResult>>() {
            @Override
            public Observable<ControlSmartSocketTimeTaskResult> call(ControlSmartSocketTimeTaskResult timeTaskResult) {
                // This callback updates the DeviceCache entry rather than mDevice; if the cache
                // has no device with this id, the list is not stored anywhere, but the result is
                // still emitted.
                Device device = DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
                if(device != null){
                    SocketExtendData extendData;
                    DeviceExtendData deviceExtendData = device.getExtendData();
                    if(deviceExtendData != null && deviceExtendData instanceof SocketExtendData){
                        extendData = ((SocketExtendData) deviceExtendData);
                    }else{
                        extendData = new SocketExtendData();
                    }
                    extendData.setTimeTasks(timeTaskResult.getTaskList());
                    device.setExtendData(extendData);
                }

                return Observable.just(timeTaskResult);
            }
        });
    }

    /**
     * Appends to a copy of the current list and resends the whole list, so the cached list changes
     * only on success.
     */
    public Observable<ControlSmartSocketTimeTaskResult> addTimeTask(final int requestId, final SmartSocketTimeTask task){
        return getTimeTasksLocalOrRemote().flatMap(new Func1<List<SmartSocketTimeTask>, Observable<ControlSmartSocketTimeTaskResult>>() {
            @Override
            public Observable<ControlSmartSocketTimeTaskResult> call(List<SmartSocketTimeTask> tasks) {
                // A null list starts empty; for example, a cached list of two tasks becomes a new
                // list of three, which is sent as a whole.
                if(tasks == null){
                    tasks = new ArrayList<>();
                } else {
                    tasks = new ArrayList<>(tasks);
                }
                tasks.add(task);
                return controlSmartSocketTimeTask(requestId, tasks);
            }
        });
    }
    /**
     * Emits the task list held on mDevice's SocketExtendData when present, returning that cached
     * list object itself; otherwise it fetches the list from the device, which also stores it for
     * later calls.
     */
    public Observable<List<SmartSocketTimeTask>> getTimeTasksLocalOrRemote(){
        DeviceExtendData deviceExtendData = mDevice.getExtendData();
        if (deviceExtendData != null && deviceExtendData instanceof SocketExtendData) {
            List<SmartSocketTimeTask> timeTasks = ((SocketExtendData) deviceExtendData).getTimeTasks();
            if(timeTasks != null){
                return Observable.just(timeTasks);
            }
        }
        // The fallback uses a fixed request id and emits only the task list, which may be null;
        // addTimeTask handles that case.
        return obtainSmartSocketTimeTask(123).flatMap(new Func1<ObtainSmartSocketTimeTaskResult, Observable<List<SmartSocketTimeTask>>>() {
            @Override
            public Observable<List<SmartSocketTimeTask>> call(ObtainSmartSocketTimeTaskResult result) {
                return Observable.just(result.getTaskList());
            }
        });
    }
}
