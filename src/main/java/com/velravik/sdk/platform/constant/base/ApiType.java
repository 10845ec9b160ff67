package com.velravik.sdk.platform.constant.base;

/**
 * <p>接口类型</p>
 * <ul>
 * <li>1	平台视频接口</li>
 * <li>2	平台智能家居接口</li>
 * <li>3	super danale接口</li>
 * <li>4	garage door接口</li>
 * <p>
 */
public enum ApiType {
    /** 平台视频接口 */
    VIDEO(1),
    /** 平台智能家居接口 */
    SMART_HOME(2),
    /** super danale接口 */
    SUPER_VELRAVIK(3),
    /** garage door接口 */
    GARAGE_DOOR(4);

    private int num;

    ApiType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Any unknown number falls back to VIDEO rather than null.
     */
    public static ApiType getApiType(int num){
        if(num == VIDEO.num){
            return VIDEO;
        }else if(num == SMART_HOME.num){
            return SMART_HOME;
        }else if(num == SUPER_VELRAVIK.num){
            return SUPER_VELRAVIK;
        }else if(num == GARAGE_DOOR.num){
            return GARAGE_DOOR;
        }else {
            return VIDEO;
        }

    }
}
