/*
 * Tags packet payloads as audio, video, picture, extension or vendor-extended data using codes 1
 * to 5, with a reverse lookup by reflection.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DataType {
	AUDIO_DATA   (0x01), //音频
	VIDEO_DATA   (0x02), //视频
	PIC_DATA     (0x03), //图片
	EXTEND_DATA  (0x04), //扩展数据
	
	DANA_DATA    (0x05), //Danale扩展定义的类型
	;
	
	private final int intVal;
	DataType(int intVal) {
		this.intVal = intVal;
	}
	public int intVal() {
		return intVal;
	}
	
	/**
	 * Returns the constant whose code matches, or null for any value outside 1 to 5 or when
	 * reading a field fails.
	 */
	public static DataType getDataType(int value) {
		Field[] fields = DataType.class.getFields();
		for(Field field : fields) {
			if(field.getDeclaringClass() == DataType.class && field.isEnumConstant()) {
				try {
					DataType type = (DataType) field.get(null);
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
