/*
 * Share permission codes, each carried as an int that is compared with
 * DevSharePermission.getPermissionValue().
 */
package com.velravik.sdk.sharepermission;

import java.lang.reflect.Field;

/**
 * Desc:
 * <p>
 * 设备分享权限
 */

public enum SharePermission {
	/**
	 * 直播权限
	 */
	LIVE_WATCH(10001),
	/**
	 * 直播说话权限
	 */
	LIVE_TALK(10002),
	/**
	 * 直播云台转动权限
	 */
	LIVE_CONTROL(10003),
	/**
	 * 警报服务推送权限
	 */
	ALARM_PUSH(10004),
	/**
	 * 设备设置权限
	 */
	DEV_SETTINGS(10005),
	/**
	 * 云存储权限
	 */
	CLOUD_RECORD(10006),
	/**
	 * SD卡录像回看权限
	 */
	SD_CARD_RECORD(10007),
	/**
	 * 车库门开关权限
	 */
	GARAGE_CONTROL(10008),

	/**
	 * 设备来访呼叫权限
	 */
	VISITOR_CALL(10009),

	;

	int value;

	SharePermission(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Scans public enum-constant fields by reflection and returns the constant whose value
	 * matches. An unknown value falls back to LIVE_WATCH through a recursive call, which ends
	 * because LIVE_WATCH's own value matches. For example, 10006 gives CLOUD_RECORD and 20000
	 * gives LIVE_WATCH.
	 */
	public static SharePermission getSharePermission(final int value) {
		Field[] fields = SharePermission.class.getFields();
		for (Field field : fields) {
			if (field != null
					&& field.isEnumConstant()
					&& field.getDeclaringClass() == SharePermission.class) {
				try {
					SharePermission permission = (SharePermission) field.get(null);
					if (permission.value == value) {
						return permission;
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return SharePermission.getSharePermission(SharePermission.LIVE_WATCH.getValue());
	}
}
