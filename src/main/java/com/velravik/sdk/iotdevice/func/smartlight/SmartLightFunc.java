/*
 * Drives a smart light through the platform's IoT device service: each obtain method reads the
 * device's last reported data for one command, and each control method sends that command with a
 * list of long arguments. Every public call first checks isInstalled, and if that fails it returns
 * an Observable that fails with NotInstalledDeviceException instead of throwing. Each response is
 * wrapped in a result object, handle() is called on it, and the parsed value is then written into
 * the light extension data of the matching Device held in DeviceCache. These cache writes happen
 * only when the returned Observable is subscribed and emits. Time-task reads and writes go through
 * TimeTaskUtil rather than calling the service directly.
 */
package com.velravik.sdk.iotdevice.func.smartlight;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlColorThemeResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightBrightnessResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightColorResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightPowerStatusResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainColorThemeResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightBrightnessResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightColorResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightPowerStatusResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SmartLightFunc extends BaseFunc {

    /**
     * Binds this function set to the smart-light product type through BaseFunc.
     */
    public SmartLightFunc() {
        super(ProductType.SMART_LIGHT);
    }

    /* 智能灯-亮度获取 */
    public Observable<ObtainLightBrightnessResult> obtainLightBrightness(int channelId) {
        if (isInstalled()) {
            // Reads address mDevice's own device ID, while the control commands below address the
            // hub device ID plus the sub-device ID.
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(channelId, mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_BRIGHTNESS.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainLightBrightnessResult>() {
                        @Override
                        public ObtainLightBrightnessResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainLightBrightnessResult result = new ObtainLightBrightnessResult(getDeviceReportDataResult);
                            // handle() runs before any getter is read, and every mapper in this
                            // class keeps that same order.
                            result.handle();
                            // The cache update is a side effect inside the mapper, so it runs once
                            // per emitted report and only while something is subscribed.
                            setCacheDeviceBrightness(result.getCurrentBrightness());
                            return result;
                        }
                    });
        }
        // Returned rather than thrown, so a device that is not installed reaches the subscriber's
        // onError path.
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * A null brightness leaves the cache untouched; the other setCache methods below have no such
     * check and store whatever value they receive.
     */
    private void setCacheDeviceBrightness(Long currentBrightness) {
        if (currentBrightness == null) {
            return;
        }
        // Looks up the cached copy by device ID; when no cached device is found, nothing is
        // stored.
        Device device = getCachedDevice();
        if (device != null) {
            LightExtendData lightExtendData = getDeviceExtendData(device);
            lightExtendData.setBrightness(currentBrightness);
            // Needed because getDeviceExtendData may return a new LightExtendData that is not yet
            // attached to the device.
            device.setExtendData(lightExtendData);

        }
    }

    /* 智能灯-亮度配置 */
    public Observable<ControlLightBrightnessResult> controlLightBrightness(int channelId, final long brightness) {
        if (isInstalled()) {
            // The command takes a single argument, for example brightness 80 sends [80].
            List<Long> arg = new ArrayList<Long>();
            arg.add(brightness);
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(channelId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_BRIGHTNESS.getCmd(), mDevice.getSubDeviceId(), arg, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlLightBrightnessResult>() {
                        @Override
                        public ControlLightBrightnessResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlLightBrightnessResult result = new ControlLightBrightnessResult(iotRunCmdResult);
                            result.handle();
                            // Caches the brightness read from the command result, not the
                            // brightness argument passed in.
                            setCacheDeviceBrightness(result.getCurrentBightness());
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /* 智能灯-开关状态获取 */
    public Observable<ObtainLightPowerStatusResult> obtainLightPowerStatus(int channelId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(channelId, mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_SWITCH.getCmd())
                    .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainLightPowerStatusResult>>() {
                        @Override
                        public Observable<ObtainLightPowerStatusResult> call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainLightPowerStatusResult result = new ObtainLightPowerStatusResult(getDeviceReportDataResult);
                            result.handle();
                            // Stores the power status from the result as given, null included.
                            setCacheDevicePowerStatus(result.getPowerStatus());

                            return Observable.just(result);
                        }
                    });
        }

        return Observable.error(new NotInstalledDeviceException());
    }

    /* 智能灯-开关状态配置 */
    public Observable<ControlLightPowerStatusResult> controlLightPowerStatus(int channelId, PowerStatus powerStatus) {
        if (isInstalled()) {
            List<Long> arg = new ArrayList<Long>();
            // The status enum's int value is widened to long to fit the argument list.
            arg.add((long) powerStatus.intValue());
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(channelId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_SWITCH.getCmd(), mDevice.getSubDeviceId(), arg, null, null, null)
                    .flatMap(new Func1<IotRunCmdResult, Observable<ControlLightPowerStatusResult>>() {
                        @Override
                        public Observable<ControlLightPowerStatusResult> call(IotRunCmdResult iotRunCmdResult) {
                            ControlLightPowerStatusResult result = new ControlLightPowerStatusResult(iotRunCmdResult);
                            result.handle();
                            // The cached status comes from the response, not from the powerStatus
                            // argument.
                            setCacheDevicePowerStatus(result.getPowerStatus());
                            return Observable.just(result);
                        }
                    });
        }

        return Observable.error(new NotInstalledDeviceException());
    }

    /* 智能灯-颜色获取 */
    public Observable<ObtainLightColorResult> obtainLightColor(int channelId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(channelId, mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_COLORS.getCmd())
                    .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainLightColorResult>>() {
                        @Override
                        public Observable<ObtainLightColorResult> call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainLightColorResult result = new ObtainLightColorResult(getDeviceReportDataResult);
                            result.handle();
                            setCacheDeviceColor(result.getColor());
                            return Observable.just(result);
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /* 智能灯-颜色配置 */
    public Observable<ControlLightColorResult> controlLightColor(int channelId, LightColor lightColor) {
        // Arguments are a fixed leading 0 followed by red, green and blue, for example red 255,
        // green 0, blue 0 sends [0, 255, 0, 0].
        final List<Long> arg = new ArrayList<Long>();
        arg.add((long) 0);
        arg.add(lightColor.getRed());
        arg.add(lightColor.getGreen());
        arg.add(lightColor.getBlue());

        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(channelId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_COLORS.getCmd(), mDevice.getSubDeviceId(), arg, null, null, null)
                    .flatMap(new Func1<IotRunCmdResult, Observable<ControlLightColorResult>>() {
                        @Override
                        public Observable<ControlLightColorResult> call(IotRunCmdResult iotRunCmdResult) {
                            ControlLightColorResult result = new ControlLightColorResult(iotRunCmdResult);
                            result.handle();
                            // Caches the colour parsed from the command result, not the lightColor
                            // argument.
                            setCacheDeviceColor(result.getColor());
                            return Observable.just(result);
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /* 智能灯定时拉取 */
    public Observable<ObtainLightTimeTaskResult> obtainLightTimeTask(int channelId) {
        if (isInstalled()) {
            // TimeTaskUtil fetches the report and builds a result of the given class itself, so
            // this mapper only copies its task list into the cache.
            return TimeTaskUtil.obtainTimeTask(channelId, mDevice.getDeviceId(),
                    SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME.getCmd(), ObtainLightTimeTaskResult.class)
                    .flatMap(new Func1<ObtainLightTimeTaskResult, Observable<ObtainLightTimeTaskResult>>() {
                        @Override
                        public Observable<ObtainLightTimeTaskResult> call(ObtainLightTimeTaskResult obtainLightTimeTaskResult) {
                            // Replaces the whole cached task list with the fetched one rather than
                            // merging.
                            setCacheDeviceTimeTask(obtainLightTimeTaskResult.getTimeTasks());
                            return Observable.just(obtainLightTimeTaskResult);
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /* 智能灯定时配置 */
    public Observable<ControlLightTimeTaskResult> controlLightTimeTask(int channelId, List<SmartLightTimeTask> list) {
        if (isInstalled()) {
            // Sends the complete task list, addressed by both the hub ID and the device ID; on
            // success the cached list is replaced with the tasks carried by the result.
            return TimeTaskUtil.controlTimeTask(channelId, mDevice.getHubDeviceId(), mDevice.getDeviceId(),
                    SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME.getCmd(), ControlLightTimeTaskResult.class, list)
                    .flatMap(new Func1<ControlLightTimeTaskResult, Observable<ControlLightTimeTaskResult>>() {
                        @Override
                        public Observable<ControlLightTimeTaskResult> call(ControlLightTimeTaskResult result) {
                            setCacheDeviceTimeTask(result.getTimeTasks());
                            return Observable.just(result);
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * Appends one task to the list held in mDevice's extension data and sends the full list, so
     * the device receives the existing tasks plus the new one; for example two stored tasks plus
     * this one sends three.
     */
    public Observable<ControlLightTimeTaskResult> addLightTimeTask(int channelId, SmartLightTimeTask smartLightTimeTask) {
        if (isInstalled()) {
            LightExtendData extendData = getDeviceExtendData(this.mDevice);
            // Reads from mDevice itself, not from the cached Device, so the two can hold different
            // lists.
            List<SmartLightTimeTask> oldTaskList = extendData.getTimeTasks();
            if (oldTaskList == null) {
                // With no stored list, the new task is sent on its own.
                oldTaskList = new ArrayList<>();
            }
            // When a list already exists this adds to it in place, changing the extension data
            // before the command is sent.
            oldTaskList.add(smartLightTimeTask);
            extendData.setTimeTasks(oldTaskList);
            return controlLightTimeTask(channelId, oldTaskList);
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /* 智能灯颜色模式配置 var 1-3 */
    public Observable<ControlColorThemeResult> controlColorTheme(int channelId, final LightColorTheme theme) {
        if (isInstalled()) {
            List<Long> arg = new ArrayList<>();
            // The theme code comes from LightColorTheme.getIntVal, for example ThemeIllumination
            // sends [3].
            arg.add((long) theme.getIntVal());

            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(channelId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_COLOR_THEME.getCmd(), mDevice.getSubDeviceId(), arg, null, null, null)
                    .flatMap(new Func1<IotRunCmdResult, Observable<ControlColorThemeResult>>() {
                        @Override
                        public Observable<ControlColorThemeResult> call(IotRunCmdResult iotRunCmdResult) {
                            ControlColorThemeResult result = new ControlColorThemeResult(iotRunCmdResult);
                            result.handle();
                            // Stores whatever theme the result holds, null included, since
                            // setCacheDeviceTheme does no null check.
                            setCacheDeviceTheme(result.getColorTheme());
                            return Observable.just(result);
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /* 智能灯颜色模式获取 */
    public Observable<ObtainColorThemeResult> obtainColorTheme(int channelId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(channelId, mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_COLOR_THEME.getCmd())
                    .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainColorThemeResult>>() {
                        @Override
                        public Observable<ObtainColorThemeResult> call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainColorThemeResult result = new ObtainColorThemeResult(getDeviceReportDataResult);
                            result.handle();
                            setCacheDeviceTheme(result.getColorTheme());
                            return Observable.just(result);
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }


    /**
     * Like the other setters below, writes the value as given and then reattaches the extension
     * data to the cached device.
     */
    private void setCacheDeviceTheme(LightColorTheme theme) {
        Device device = getCachedDevice();
        if (device != null) {
            LightExtendData lightExtendData = getDeviceExtendData(device);
            lightExtendData.setTheme(theme);
            device.setExtendData(lightExtendData);
        }
    }

    /**
     * A null list from the result is stored as is, clearing the cached tasks.
     */
    private void setCacheDeviceTimeTask(List<SmartLightTimeTask> timeTasks) {
        Device device = getCachedDevice();
        if (device != null) {
            LightExtendData lightExtendData = getDeviceExtendData(device);
            lightExtendData.setTimeTasks(timeTasks);
            device.setExtendData(lightExtendData);
        }
    }

    private void setCacheDeviceColor(LightColor color) {
        Device device = getCachedDevice();
        if (device != null) {
            LightExtendData lightExtendData = getDeviceExtendData(device);
            lightExtendData.setColor(color);
            device.setExtendData(lightExtendData);
        }
    }


    private void setCacheDevicePowerStatus(PowerStatus powerStatus) {
        Device device = getCachedDevice();
        if (device != null) {
            LightExtendData lightExtendData = getDeviceExtendData(device);
            lightExtendData.setPowerStatus(powerStatus);
            device.setExtendData(lightExtendData);
        }

    }

    /**
     * Reuses the device's extension data only when it is already a LightExtendData; a null or
     * differently typed value is replaced by a fresh empty instance, and a caller that then passes
     * it to setExtendData drops the old data.
     */
    private LightExtendData getDeviceExtendData(Device device) {
        Device temp = device;
        DeviceExtendData oldExtendData = temp.getExtendData();
        LightExtendData lightExtendData;
        if (oldExtendData == null || !(oldExtendData instanceof LightExtendData)) {
            lightExtendData = new LightExtendData();
        } else {
            lightExtendData = (LightExtendData) oldExtendData;
        }
        return lightExtendData;
    }

    private Device getCachedDevice() {
        // Looks up by mDevice's device ID, so the returned object can be a different instance from
        // mDevice; callers treat null as no cached device.
        return DeviceCache.getInstance().getDevice(this.mDevice.getDeviceId());
    }


}
