/*
 * System message types, each with a numeric code. getValue returns a constant's code, and getType
 * maps 100 and 101 back to their constants, returning null otherwise.
 */
package com.velravik.sdk.platform.constant.v4;

public enum SysMsgType {
	
	CANCEL_SHARE(100),
    ADD_SHARE(101),
    HEIGHT(3);
	
	
	private int num;
	
	private SysMsgType(int num){
		this.num = num;
	}
	
	public int getValue(){
		return this.num;
	}
	
	public static SysMsgType getType(int value){
		if(CANCEL_SHARE.num == value)
			return CANCEL_SHARE;
		else if (ADD_SHARE.num == value) {
			return ADD_SHARE;
		}
        return null;
	}

}
