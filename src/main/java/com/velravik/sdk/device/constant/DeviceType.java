/*
 * Catalogues device kinds by integer type code, including codes above 60000 for special devices,
 * with Unknown_type (-1) as the fallback value for lookups.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DeviceType {
	ALL(0) , //全部设备
	IPC(1), //IPC
	DVR(2), //DVR
	NVR(3), //NVR
	DVR_NO_MIX_NO_MULTI_CHANNEL(4), //DVR不可混合，也不可多路
	NVR_NO_MIX_NO_MULTI_CHANNEL(5), //NVR不可混合，也不可多路
	DVR_NO_MIX_MULTI_CHANNEL(6), //DVR不可混合，可多路
	NVR_NO_MIX_MULTI_CHANNEL(7), //NVR不可混合，可多路
	
	DVR_SPLIT(8),
	NVR_SPLIT(9),
	DANALENVR(100), // 0x64 converge nvr
	RING(60004),// 0xea64 ring conta door bell dev
	GARAGE_DOOR_OPENER_WITH_CAMERA(60005),
	NAS_DEVICE(60007), 
	IPC_HUB(64444),
	FISH_EYE_IPC(64445), //鱼眼
	DV(64446), //DV
    SMART_PHOTO(60618),// 智能相框
	
	Unknown_type(-1);
	
	private final int device_type;

	private DeviceType(int device_type) {
		this.device_type = device_type;
	}

	public int intVal() {
		return device_type;
	}
	
	/**
	 * Unlike most lookups here, this never returns null: an unmatched code or a failed field read
	 * gives Unknown_type. Code 0 resolves to ALL, not to Unknown_type. For static enum fields the
	 * object argument to field.get is ignored, so passing Unknown_type there does not change the
	 * result.
	 */
	public static DeviceType getDeviceType(int value) {
		Field[] fields = DeviceType.class.getFields();
		for(Field field : fields) {
			if(field.getDeclaringClass() == DeviceType.class && field.isEnumConstant()) {
				try {
					DeviceType type = (DeviceType) field.get(DeviceType.Unknown_type);
					if(type != null && type.intVal() == value) {
						return type;
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
                    return DeviceType.Unknown_type;
				}
			}
		}
		return DeviceType.Unknown_type;
	}
	
	
}
