/*
 * Groups device helpers for ownership, hub and sub-device links, product classification, list
 * sorting, service-type mapping and closing connections. A device is a sub device when its hub id
 * differs from its own id, and its hub is looked up in DeviceCache by that id. Ownership compares
 * the cached user's account name with an owner account, ignoring case. A sub device whose hub is
 * cached uses the hub's owner for this. DeviceComparator orders devices by online state, then
 * ownership through isMyDevice, then Chinese-collated alias, then device id. Because of that,
 * every comparison reads UserCache and may read DeviceCache. closeAll asks the SDK's command
 * service to close every connection.
 */
package com.velravik.sdk.utils.device;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class DeviceHelper {

    /**
     * 是否是我的设备.
     * 注：对于与分享给我的设备，其所拥有者不是我，则返回false
     */
    public static boolean isMyDevice(Device device) {
        if (device == null) {
            return false;
        }
        // getUser() is dereferenced directly, so a user is expected in UserCache before any
        // ownership check or sort.
        String userName = UserCache.getCache().getUser().getAccountName();
        // A sub device whose hub is cached is judged by the hub's owner; if the hub lookup gives
        // null, the device's own owner account is used below.
        if (isSubDevice(device) && getHubDevice(device) != null) {
            String hubOwner = getHubDevice(device).getOwnerAccount();
            // Both sides are lowercased so that case is ignored, and TextUtils.equals treats two
            // nulls as equal, so a null account name matched against a null owner counts as mine.
            return TextUtils.equals(userName != null ? userName.toLowerCase() : null,
                    hubOwner != null ? hubOwner.toLowerCase() : null);
        }
        return TextUtils.equals(userName != null ? userName.toLowerCase() : null,
                device.getOwnerAccount() != null ? device.getOwnerAccount().toLowerCase() : null);
    }

    /**
     * 传入一台子设备，获取其父设备。对于非子设备，返回null
     *
     * @param subDevice 子设备
     * @return 该设备的父设备
     */
    public static Device getHubDevice(Device subDevice) {
        if (isSubDevice(subDevice)) {
            String hubId = subDevice.getHubDeviceId();
            Device makeDevice = DeviceCache.getInstance().getDevice(hubId);
            return makeDevice;
        }
        return null;
    }

    /**
     * 判断是否是子设备
     */
    public static boolean isSubDevice(Device device) {
        if (device == null) {
            return false;
        }
        // Example: hubId "A" with deviceId "A" gives false, meaning a hub or a standalone device,
        // while hubId "A" with deviceId "B" gives true; two null ids also count as equal.
        return !TextUtils.equals(device.getHubDeviceId(), device.getDeviceId());
    }

    /**
     * 判断是简单判断是否是视频类设备，准确性由Device的解析过程控制
     */
    public static boolean isVideoDevice(Device device) {
        // Any one of the six product types is enough; DV is included here although getServiceType
        // has no mapping for it.
        return device != null && (device.getProductTypes().contains(ProductType.IPC)
                || device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)
                || device.getProductTypes().contains(ProductType.DOORBELL)
                || device.getProductTypes().contains(ProductType.NVR)
                || device.getProductTypes().contains(ProductType.DVR)
                || device.getProductTypes().contains(ProductType.DV));
    }

    public static boolean isIpc(Device device) {
        return device != null && device.getProductTypes().contains(ProductType.IPC);
    }

    public static boolean isDvrOrNvr(Device device) {
        return device != null && (device.getProductTypes().contains(ProductType.DVR)
                || device.getProductTypes().contains(ProductType.NVR));
    }

    public static void sortVideoDevice(List<Device> deviceList, Comparator<Device> comparator) {
        // Sorts the caller's list in place, for example with DeviceComparator.
        Collections.sort(deviceList, comparator);
    }

    public static List<String> getDeviceIdList(List<Device> deviceList) {
        List<String> idList = new ArrayList<>();
        // Null and empty input both return a new empty list rather than null.
        if (deviceList == null || deviceList.isEmpty()) {
            return idList;
        }
        for (Device device : deviceList) {
            idList.add(device.getDeviceId());
        }
        return idList;
    }

    public static String getDeviceOwnerAccount(Device device) {
        // Only a device counted as mine can report its hub's owner; other devices report their own
        // owner account.
        if (isMyDevice(device)) {
            if (isSubDevice(device) && getHubDevice(device) != null) {
                // A sub device whose hub is not cached falls back to its own owner account
                // below, matching isMyDevice.
                return getHubDevice(device).getOwnerAccount();
            }
            return device.getOwnerAccount();
        }
        return device.getOwnerAccount();
    }

    public static String getDeviceOwnerAlias(Device device) {
        // Follows the same hub-or-own choice as getDeviceOwnerAccount, but returns the alias.
        if (isMyDevice(device)) {
            if (isSubDevice(device) && getHubDevice(device) != null) {
                return getHubDevice(device).getOwnerAlias();
            }
            return device.getOwnerAlias();
        }
        return device.getOwnerAlias();
    }

    public static class DeviceComparator implements Comparator<Device> {

        @Override
        public int compare(Device first, Device last) {
            /**
             * 排序按如下规则：
             * 1 在线（含暂停、休眠）的排在前面
             * 2 同一状态下，属于我的排在前面
             * 3 其余按别名排列，别名相同按设备ID排列
             */
            OnlineType firstTempState = first.getOnlineType();
            OnlineType lastTempState = last.getOnlineType();

            // Online, suspended and sleeping all count as 1; any other state, including null,
            // counts as 0.
            int firstState = 0;
            int lastState = 0;
            if (firstTempState == OnlineType.ONLINE || firstTempState == OnlineType.SUSPEND
                    || firstTempState == OnlineType.SLEEP) {
                firstState = 1;
            }
            if (lastTempState == OnlineType.ONLINE || lastTempState == OnlineType.SUSPEND || lastTempState == OnlineType.SLEEP) {
                lastState = 1;
            }

            boolean firstIsMy = DeviceHelper.isMyDevice(first);
            boolean lastIsMy = DeviceHelper.isMyDevice(last);
            String firstDeviceId = first.getDeviceId();
            String lastDeviceId = last.getDeviceId();

            String firstAlias = first.getAlias();
            String lastAlias = last.getAlias();

            // The alias comparison uses collation rules for Locale.CHINA. It is computed on every
            // call, although it is only used once state and ownership tie.
            int move = Collator.getInstance(Locale.CHINA).compare(firstAlias, lastAlias);

            // Example: an online device that is not mine against an offline device that is mine
            // returns -1, because state is decided before ownership; when both are online, a
            // device that is not mine against one that is mine returns 1.
            if (firstState != 0 && lastState == 0) {
                return -1;
            } else if (firstState == 0 && lastState != 0) {
                return 1;
            } else if (firstIsMy && !lastIsMy) {
                return -1;
            } else if (!firstIsMy && lastIsMy) {
                return 1;
            } else if (move != 0) {
                return move;
            } else {
                // The last tie-break ignores case, so ids that differ only in letter case compare
                // as equal.
                return firstDeviceId.compareToIgnoreCase(lastDeviceId);
            }
        }
    }

    public static boolean isFishDevice(Device device) {
        // Classification by device type; a null device gives false.
        return device!= null && device.getDeviceType() == DeviceType.FISH_EYE_IPC;
    }
    public static boolean isEapilDevice(Device device){
        return device!= null && device.getFeatures().contains(Feature.EAPIL_720_FISH_EYE);
    }
    public static boolean isFishExternal(Device device) {
        return device!= null && device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
    }
    public static boolean isGarage(Device device) {
        return device!= null && device.getDeviceType() == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA;
    }
    public static boolean isNewGarageDoor(Device device) {
        return device.getFeatures().contains(Feature.SUPPORT_GARAGEDOOR_NEW_ONE)||device.getFeatures().contains(Feature.SUPPORT_GARAGEDOOR_NEW_TWO);
    }

    public static boolean isSupportFloodLight(Device device) {
        return device.getFeatures().contains(Feature.SUPPORT_FLOOD_LIGHT);
    }

    public static boolean isRing(Device device) {
        return device!= null && device.getDeviceType() == DeviceType.RING;
    }

    public static boolean isC314Device(Device device) {
        String product_code = device.getProduct_code();
        // Matches the product code against a fixed list of seven codes, ignoring case.
        return product_code.equalsIgnoreCase("113G5N")
            || product_code.equalsIgnoreCase("113G6L")
            || product_code.equalsIgnoreCase("113G6K")
            || product_code.equalsIgnoreCase("113G4Q")
            || product_code.equalsIgnoreCase("113G5K")
            || product_code.equalsIgnoreCase("113G5R")
            || product_code.equalsIgnoreCase("113G6Z");
    }

    /**
     * Maps the four video product groups to a cloud service type, and DVR and NVR share one type.
     */
    public static ServiceType getServiceType(ProductType productType) {
        if (productType == ProductType.IPC) {
            return ServiceType.IPCAM;
        } else if (productType == ProductType.DOORBELL) {
            return ServiceType.DOORBELL;
        } else if (productType == ProductType.VISUAL_GARAGE_DOOR) {
            return ServiceType.GARAGE_DOOR;
        } else if (productType == ProductType.DVR || productType == ProductType.NVR) {
            return ServiceType.DVR_NVR;
        }
        // Any other product type, including DV, throws instead of returning null.
        throw new IllegalArgumentException("only video-class device has ServiceType");
    }

    public static void closeAll() {
        // Closes every connection. The response and any error are ignored.
        Velravik.get().getDeviceSdk().command().closeAllConn().subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {
                // Responses are discarded; the subscription exists only to make the command run.
                return;
            }
        }, new Action1<Throwable>() {
            // With an error callback supplied, RxJava passes failures here instead of raising an
            // error-not-implemented exception.
            @Override
            public void call(Throwable throwable) {
                return;
            }
        });
    }
}
