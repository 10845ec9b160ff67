/*
 * Lists media codec identifiers, with video codecs at 0x01–0x06, audio codecs at 0x65–0x70 and two
 * further codes at 0xC8 and 0xC9, and maps a raw code back to its constant by reflection.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DataCode {
	H264         (0x01), //H264
	MPEG         (0x02), //MPEG
	MJPEG        (0x03), //MJPEG
	H265         (0x04), //H265
	H265_HISILICON         (0x05), //H265
	MJPEG_DIFT   (0x06), //MJPEG
	
	G711A        (0x65),   //G711_A
	ULAW         (0x66),   //G711_U (ALAW)
	G711U        (0x67),   //G711_U (ULAW)
	PCM          (0x68),   //PCM
	ADPCM        (0x69),   //ADPCM
	G721         (0x6A),   //G721
	G723         (0x6B),   //G723
	G726_16      (0x6C),   //G726_16
	G726_24      (0x6D),   //G726_24
	G726_32      (0x6E),   //G726_32
	G726_40      (0x6F),   //G726_40
	AAC          (0x70),   //AAC
	
	JPG          (0xC8),   //JPG
	
	PCM_NOT_CONVERT_G711A (0xC9),   //PCM
	;
	private final int intVal;
	DataCode(int intVal) {
		this.intVal = intVal;
	}
	public int intVal() {
		return intVal;
	}
	
	/**
	 * Walks the enum-constant fields, reads each static value with field.get(null) and returns the
	 * first whose code equals value. An unknown code such as 0x00 or 0x71 yields null, and so does
	 * a failed field read, so callers must handle null.
	 */
	public static DataCode getDataCode(int value) {
		Field[] fields = DataCode.class.getFields();
		for(Field field : fields) {
			if(field.getDeclaringClass() == DataCode.class && field.isEnumConstant()) {
				try {
					DataCode type = (DataCode) field.get(null);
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
