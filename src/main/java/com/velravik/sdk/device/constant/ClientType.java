/*
 * Lists client platforms with codes 1 through 11 and resolves a code back to its constant by
 * scanning the enum's public fields.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum ClientType {

	PHONE_ANDROID(1), PHONE_IOS(2), PHONE_WP(3), PAD_ANDROID(4), PAD_IOS(5), PAD_WP(6), PC_WINDOWS(7), PC_MAC(8),
	PC_LINUX(9), WEB(10), TV(11);
	private final int intVal;

	ClientType(int intVal) {
		this.intVal = intVal;
	}
	public int intVal() {
		return intVal;
	}
	
	/**
	 * Returns null for codes outside 1 to 11, such as 0, and also when a field cannot be read.
	 */
	public static ClientType getClientType(int value) {
		Field[] fields = ClientType.class.getFields();
		for(Field field : fields) {
			if(field.getDeclaringClass() == ClientType.class && field.isEnumConstant()) {
				try {
					ClientType type = (ClientType) field.get(null);
					int intVal = type.intVal();
					if(intVal == value) {
						return type;
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
}
