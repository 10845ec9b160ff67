/*
 * Three area types with the fixed codes 0, 1 and 2. getValue returns a constant's code, and
 * getType maps a code back to its constant, giving null for any other number.
 */
package com.velravik.sdk.platform.constant.v4;

public enum AreaType {
	
	NONDAFULT(0),
    DEFAULT_RECOMMEND(1),
    DEFAULT_HIDE(2);
	
	
	private int num;
	
	private AreaType(int num){
		this.num = num;
	}
	
    public int getValue(){
		return this.num;
	}
	
	public static AreaType getType(int value){
	    if(DEFAULT_RECOMMEND.num == value)
	    {
	    	return DEFAULT_RECOMMEND;
	    }else if (NONDAFULT.num == value) {
			return NONDAFULT;
		}else if(DEFAULT_HIDE.num == value)
		{
			return DEFAULT_HIDE;
		}
		return null;
        
	}

}
