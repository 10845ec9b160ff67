/*
 * Answers, for a device shown to the current user, whether each shared capability was granted, and
 * when the cloud, SD card or alarm grant was last updated. The user's own device
 * (DeviceHelper.isMyDevice) passes every check. For a shared device, each check scans
 * device.getGivenPermissions() for the entry whose permission value matches a SharePermission code
 * and reads its status, where 1 means granted. The String overloads first look the device up in
 * DeviceCache, so an uncached id becomes a null device.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.List;

/**
 * Desc:
 * 各分享权限的工具类
 */

public class DeviceSharePermissionHelper {

	/**
	 * Device must be non-null here, as it is used without a check; a null or empty permission list
	 * counts as granted, unlike the cloud, SD card, alarm, settings and garage checks.
	 */
	public static boolean isGivenTalkPermission(Device device) {
		if (DeviceHelper.isMyDevice(device)) {
			return true;
		}
		List<DevSharePermission> list = device.getGivenPermissions();
		if (list != null && list.size() > 0) {
			for (DevSharePermission p : list) {
				// Only the first entry with the LIVE_TALK code is read, so a later duplicate with
				// status 1 cannot override an earlier one with another status.
				if (p.getPermissionValue() == SharePermission.LIVE_TALK.getValue()) {
					// status 1 means the permission is granted
					return p.getStatus() == 1;
				}
			}
			// Permissions are listed but none is for talk, so talk is denied.
			return false;
		} else {
			return true;
		}
	}

	public static boolean isGivenCloudWatchPermission(String deviceId) {
		// An unknown id gives a null device from the cache, which the overload below turns into
		// false.
		return DeviceSharePermissionHelper.isGivenCloudWatchPermission(DeviceCache.getInstance().getDevice(deviceId));
	}

	public static boolean isGivenCloudWatchPermission(Device device) {
		if (device == null) {
			return false;
		}
		if (DeviceHelper.isMyDevice(device)) {
			return true;
		}

		// For a shared device, an absent or empty list means nothing was granted, so both
		// fallbacks return false.
		List<DevSharePermission> list = device.getGivenPermissions();
		if (list != null && list.size() > 0) {
			for (DevSharePermission p : list) {
				if (p.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()) {
					return p.getStatus() == 1;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 得到云录像的最近一次权限设置时间
	 */
	public static long getCloudWatchPermissionTime(Device device) {
		// A null device returns the current time, the user's own device returns 0, a granted entry
		// returns its update time, and anything else returns -1. Unlike the boolean check, the
		// loop skips entries whose status is not 1. With duplicates [(10006, status 0), (10006,
		// status 1, time T)], this returns T while isGivenCloudWatchPermission returns false.
		if (device == null) {
			return System.currentTimeMillis();
		}
		if (DeviceHelper.isMyDevice(device)) {
			return 0;
		}
		List<DevSharePermission> list = device.getGivenPermissions();
		if (list != null && list.size() > 0) {
			for (DevSharePermission p : list) {
				if (p.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue() && p.getStatus() == 1) {
					return p.getUpdateTime();
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	public static boolean isGivenSDCloudWatchPermission(String deviceId) {
		return DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(DeviceCache.getInstance().getDevice(deviceId));
	}

	public static boolean isGivenSDCloudWatchPermission(Device device) {
		if (device == null) {
			return false;
		}
		if (DeviceHelper.isMyDevice(device)) {
			return true;
		}
		List<DevSharePermission> list = device.getGivenPermissions();
		if (list != null && list.size() > 0) {
			for (DevSharePermission p : list) {
				if (p.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
					return p.getStatus() == 1;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 得到SD卡的最近一次权限设置时间
	 */
	public static long getSDCloudWatchPermissionTime(Device device) {
		// Same return scheme as getCloudWatchPermissionTime, keyed on SD_CARD_RECORD.
		if (device == null) {
			return System.currentTimeMillis();
		}
		if (DeviceHelper.isMyDevice(device)) {
			return 0;
		}
		List<DevSharePermission> list = device.getGivenPermissions();
		if (list != null && list.size() > 0) {
			for (DevSharePermission p : list) {
				if (p.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue() && p.getStatus() == 1) {
					return p.getUpdateTime();
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * As in the talk check, a null or empty list grants control, but a null device is denied.
	 */
	public static boolean isGivenLiveControlPermission(Device device) {
		if (device == null) {
			return false;
		}
		if (DeviceHelper.isMyDevice(device)) {
			return true;
		}
		List<DevSharePermission> list = device.getGivenPermissions();
		if (list != null && list.size() > 0) {
			for (DevSharePermission p : list) {
				if (p.getPermissionValue() == SharePermission.LIVE_CONTROL.getValue()) {
					return p.getStatus() == 1;
				}
			}
			return false;
		} else {
			return true;
		}
	}

	public static boolean isGivenAlarmPushPermission(Device device) {
		if (device == null) {
			return false;
		}
		if (DeviceHelper.isMyDevice(device)) {
			return true;
		}
		List<DevSharePermission> list = device.getGivenPermissions();
		if (list != null && list.size() > 0) {
			for (DevSharePermission p : list) {
				if (p.getPermissionValue() == SharePermission.ALARM_PUSH.getValue()) {
					return p.getStatus() == 1;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	public static boolean isGivenAlarmPushPermission (String deviceId) {
		// Resolves through DeviceCache, so an uncached id yields false.
		return isGivenAlarmPushPermission(DeviceCache.getInstance().getDevice(deviceId));
	}

	/**
	 * 得到警报推送的最近一次权限设置时间
	 */
	public static long getAlarmPushPermissionTime(Device device) {
		// Same return scheme as getCloudWatchPermissionTime, keyed on ALARM_PUSH.
		if (device == null) {
			return System.currentTimeMillis();
		}
		if (DeviceHelper.isMyDevice(device)) {
			return 0;
		}
		List<DevSharePermission> list = device.getGivenPermissions();
		if (list != null && list.size() > 0) {
			for (DevSharePermission p : list) {
				if (p.getPermissionValue() == SharePermission.ALARM_PUSH.getValue() && p.getStatus() == 1) {
					return p.getUpdateTime();
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	public static boolean isGivenSettingsPermission(String deviceId) {
		return isGivenSettingsPermission(DeviceCache.getInstance().getDevice(deviceId));
	}

	public static boolean isGivenSettingsPermission(Device device) {
		if (device == null) {
			return false;
		}
		if (DeviceHelper.isMyDevice(device)) {
			return true;
		}
		List<DevSharePermission> list = device.getGivenPermissions();
		if (list != null && list.size() > 0) {
			for (DevSharePermission p : list) {
				if (p.getPermissionValue() == SharePermission.DEV_SETTINGS.getValue()) {
					return p.getStatus() == 1;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Garage control is granted to a shared device only by an explicit entry with status 1.
	 */
	public static boolean isGivenGarageControlPermission(Device device) {
		if (device == null) {
			return false;
		}
		if (DeviceHelper.isMyDevice(device)) {
			return true;
		}
		List<DevSharePermission> list = device.getGivenPermissions();
		if (list != null && list.size() > 0) {
			for (DevSharePermission p : list) {
				if (p.getPermissionValue() == SharePermission.GARAGE_CONTROL.getValue()) {
					return p.getStatus() == 1;
				}
			}
			return false;
		} else {
			return false;
		}
	}


}
