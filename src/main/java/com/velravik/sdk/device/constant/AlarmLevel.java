/*
 * Maps alarm sensitivity levels to the integer codes 0 to 3 and looks up a constant from its code
 * by reflection, falling back to Close.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public  enum AlarmLevel {
	Close(0), Low(1), Medium(2), High(3);
	private final int intVal;

	public int getIntVal() {
		return intVal;
	}

	AlarmLevel(int intVal) {
		this.intVal = intVal;
	}

	/**
	 * Scans the enum-constant fields in order and returns the first whose code matches. An
	 * unmatched value such as 7 recurses once with 0, which matches Close and ends the recursion.
	 */
	public static AlarmLevel getAlarmLevel(int value) {
		AlarmLevel result = null;
		Field[] fields = AlarmLevel.class.getFields();
		if (fields != null && fields.length > 0) {
			for (Field field : fields) {
				if (field != null && field.isEnumConstant()) {
					Class<?> clazz = field.getDeclaringClass();
					if (clazz == AlarmLevel.class) {
						try {
							AlarmLevel tmp = (AlarmLevel) field.get(null);
							if (tmp.getIntVal() == value) {
								result = tmp;
								break;
							}
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		if(result == null){
			result = AlarmLevel.getAlarmLevel(0);
		}
		return result;
	}
}
