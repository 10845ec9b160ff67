/*
 * Filters for listing cloud file objects, coded 0 to 5. getType falls back to ALL for any unknown
 * code, so a bad code widens the request to everything instead of failing; for example, 9 gives
 * ALL.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum FileObjectReqType {

    ALL(0),
    PICTURE(1),
    VIDEO(2),
    RECENTLY(3),
    FILE(4),
    FOLDER(5);

    private int num;

    FileObjectReqType(int num){
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static FileObjectReqType getType(int num){
        if(num == ALL.num){
            return ALL;
        }else if(num == PICTURE.num){
            return PICTURE;
        }else if(num == VIDEO.num){
            return VIDEO;
        }else if(num == RECENTLY.num){
            return RECENTLY;
        }else if(num == FILE.num){
            return FILE;
        }else if(num == FOLDER.num){
            return FOLDER;
        }else{
            return ALL;
        }
    }
}
