/*
 * Turns the device lists of the two platforms into ListDeviceItem rows for the home list, and
 * looks up cached device data. The Velravik Device list comes in through convertDanaDevice, which
 * keeps per-row settings from an earlier list keyed by device id (see savedHistoryDevices). The
 * Dorbevo BindDevice list comes in through convertDorbevoDevice, and cached DeviceInfo through
 * convertListDeviceItem. The rows can then be split by platform, reduced to their ids, or patched
 * in place from a config reply with updateDevices. The open-camera flag is written straight into
 * the shared DeviceInfoCache entry, so every reader of that cache sees it.
 */
package com.dorbevo.camera.smart.device.helper;

import com.dorbevo.camera.bean.IpcType;
import com.dorbevo.camera.device.bean.DeviceInfo;
import com.dorbevo.camera.device.bean.ListDeviceItem;
import com.dorbevo.camera.device.cache.DeviceInfoCache;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.network.base.bean.entity.BindDevice;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds and looks up the home list rows of both platforms (0 Velravik "Dana", 1 Dorbevo).
 */
public class DorbevoDeviceHelper {

    /**
     * LivePlayerPresenter compares the result of compateSdStatus with the literal 2, so that check
     * depends on this value.
     */
    private static final int SD_STATUS_NONE = 2;

    /**
     * Returns whatever DeviceInfoCache holds for the id; updateDeviceOpenStatus changes that same
     * object.
     */
    public static DeviceInfo getDeviceInfoById(String deviceId) {
        return DeviceInfoCache.getInstance().getDeviceInfoByDeviceId(deviceId);
    }

    public static CmdDeviceInfo getCmdDeviceInfo(String deviceId) {
        // Null when DeviceCache has no device under this id, so callers must check the result.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return device != null ? device.getCmdDeviceInfo() : null;
    }

    /**
     * A device of platform 0 that the signed-in user owns (not shared with him).
     */
    public static boolean isMyDanaDevice(Device device) {
        // A null device counts as not owned, so callers need no null check of their own.
        return device != null && device.getGetType() == GetType.MINE;
    }

    /**
     * SD card state of a format reply: 0 ready, 1 formatting, anything else no card ({@value #SD_STATUS_NONE}).
     */
    public static int compateSdStatus(int formatStatus) {
        // For example, 0 stays 0, 1 stays 1, and 5 or -1 become 2.
        return formatStatus == 0 || formatStatus == 1 ? formatStatus : SD_STATUS_NONE;
    }

    /**
     * Returns 7 only for an IPC_200 that is a Dorbevo device; any other input, including IPC_200
     * with dorbevoDevice false, gives 6.
     */
    public static int convertDorbevoModel(IpcType ipcType, boolean dorbevoDevice) {
        if (!dorbevoDevice) {
            return 6;
        }
        return ipcType == IpcType.IPC_200 ? 7 : 6;
    }

    /**
     * Null entries and any device whose type is not IPC are dropped. A null device list gives an
     * empty result, because safeFor is used for the loop and historyDevices may be null.
     */
    public static List<ListDeviceItem> convertDanaDevice(List<Device> devices, Map<String, ListDeviceItem> historyDevices) {
        List<ListDeviceItem> result = new ArrayList<>();
        for (Device device : CollectionUtil.safeFor(devices)) {
            if (device == null || device.getDeviceType() != DeviceType.IPC) {
                continue;
            }
            ListDeviceItem history = historyDevices != null ? historyDevices.get(device.getDeviceId()) : null;
            // A row found in the history keeps its camera, SD card and cloud flags. A device seen
            // for the first time starts with the first two true and cloud false.
            ListDeviceItem item = history != null
                    ? new ListDeviceItem(device, history.isopenCamera(), history.isMountedSDCard(), history.isOpenCloud())
                    : new ListDeviceItem(device, true, true, false);
            // Order, model, version and cloud time are copied only from history, so on a first
            // listing they stay at whatever the constructor sets.
            if (history != null) {
                item.setOrder(history.getOrder());
                item.setModel(history.getModel());
                item.setVersion(history.getVersion());
                item.setCloudTime(history.getCloudTime());
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Each non-null BindDevice gives one row, in input order; no filtering by type is done.
     */
    public static List<ListDeviceItem> convertDorbevoDevice(List<BindDevice> bindDevices) {
        List<ListDeviceItem> result = new ArrayList<>();
        for (BindDevice bindDevice : CollectionUtil.safeFor(bindDevices)) {
            if (bindDevice != null) {
                result.add(new ListDeviceItem(bindDevice));
            }
        }
        return result;
    }

    public static List<ListDeviceItem> convertListDeviceItem(List<DeviceInfo> deviceInfos) {
        List<ListDeviceItem> result = new ArrayList<>();
        for (DeviceInfo info : CollectionUtil.safeFor(deviceInfos)) {
            // A DeviceInfo that has neither a Velravik nor a Dorbevo device is skipped, so every
            // row built here has one of them behind it.
            if (info != null && (info.getDevice() != null || info.getDorbevoDevice() != null)) {
                result.add(new ListDeviceItem(info));
            }
        }
        return result;
    }

    /**
     * Keeps the rows whose platform equals the given one, in their original order; null rows are
     * dropped.
     */
    public static List<ListDeviceItem> filterDevices(List<ListDeviceItem> devices, int platform) {
        List<ListDeviceItem> result = new ArrayList<>();
        for (ListDeviceItem item : CollectionUtil.safeFor(devices)) {
            if (item != null && item.getDevicePlatform() == platform) {
                result.add(item);
            }
        }
        return result;
    }

    public static List<String> getDorbevoDeviceIds(List<BindDevice> bindDevices) {
        List<String> ids = new ArrayList<>();
        for (BindDevice bindDevice : CollectionUtil.safeFor(bindDevices)) {
            // Devices without a uuid are left out, so the list can be shorter than the input.
            if (bindDevice != null && bindDevice.getUuid() != null) {
                ids.add(bindDevice.getUuid());
            }
        }
        return ids;
    }

    public static List<String> getListDeviceItemIds(List<ListDeviceItem> devices) {
        List<String> ids = new ArrayList<>();
        for (ListDeviceItem item : CollectionUtil.safeFor(devices)) {
            if (item != null && item.getDeviceId() != null) {
                ids.add(item.getDeviceId());
            }
        }
        return ids;
    }

    /**
     * Keyed by device id; if two rows share an id, the later one wins.
     */
    public static Map<String, ListDeviceItem> savedHistoryDevices(List<ListDeviceItem> devices) {
        Map<String, ListDeviceItem> history = new HashMap<>();
        for (ListDeviceItem item : CollectionUtil.safeFor(devices)) {
            if (item != null && item.getDeviceId() != null) {
                history.put(item.getDeviceId(), item);
            }
        }
        return history;
    }

    /**
     * Puts the rows of a config reply in place of the rows with the same id.
     */
    public static void updateDevices(List<ListDeviceItem> devices, List<ListDeviceItem> results) {
        // A null target list is left alone. A null or empty results list changes nothing.
        if (devices == null) {
            return;
        }
        for (ListDeviceItem result : CollectionUtil.safeFor(results)) {
            // Every reply row is compared with every list row, so one reply row replaces all rows
            // that share its id. A reply id not in the list is ignored, and the list never grows.
            for (int i = 0; i < devices.size(); i++) {
                if (result != null && result.getDeviceId() != null && result.getDeviceId().equals(devices.get(i).getDeviceId())) {
                    // When the reply has no order, the replaced row's order is copied onto the
                    // reply object itself. This keeps the row's position and changes the caller's
                    // reply item.
                    if (result.getOrder() == null) {
                        result.setOrder(devices.get(i).getOrder());
                    }
                    devices.set(i, result);
                }
            }
        }
    }

    /**
     * Only forwards to updateDeviceOpenStatus with the same arguments.
     */
    public static void updateDanaDeviceOpenStatus(int platform, String deviceId, int openStatus) {
        updateDeviceOpenStatus(platform, deviceId, openStatus);
    }

    public static void updateDeviceOpenStatus(int platform, String deviceId, int openStatus) {
        DeviceInfo info = getDeviceInfoById(deviceId);
        // Changes nothing when the id is not cached or the cached entry belongs to another
        // platform. Only openStatus 1 means open; 0, 2 or any other value sets it closed.
        if (info != null && info.getPlatform() == platform) {
            info.setOpenCamera(openStatus == 1);
        }
    }
}
