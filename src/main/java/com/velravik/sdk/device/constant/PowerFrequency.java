/*
 * Represents mains frequency as 50 Hz or 60 Hz, stored as the codes 0 and 1.
 */
package com.velravik.sdk.device.constant;

public enum PowerFrequency {
	_50HZ(0),
	_60HZ(1),
	;

	private final int num;
	
	private PowerFrequency(int num) {
		this.num = num;
	}
	
	public int intVal() {
		return num;
	}
	
	/**
	 * Accepts both the codes and the literal frequencies: 0 or 50 give _50HZ, 1 or 60 give _60HZ,
	 * and any other value returns null.
	 */
	public static PowerFrequency getPowerFrequency(int value) {
		PowerFrequency result = null;
		if(value == _50HZ.num){
			result = PowerFrequency._50HZ;
		}else if(value == _60HZ.num){
			result = PowerFrequency._60HZ;
		}else if(value == 50){
			result = PowerFrequency._50HZ;
		}else if(value == 60){
			result = PowerFrequency._60HZ;
		}
		
		return result;
	}

}
