/*
 * Maps the favourite flag to constants, 0 for not collected and 1 for collected; getCollectionType
 * returns null for any other number.
 */
package com.velravik.sdk.platform.constant.device;

/**
 *
 * 收藏状态
 *
 */
public enum  CollectionType {
    NOT_COLLECT(0),COLLECT(1);

    private int num;
    CollectionType(int num){
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static CollectionType getCollectionType(int num){
        if(NOT_COLLECT.num == num){
            return NOT_COLLECT;
        }else if(COLLECT.num == num){
            return COLLECT;
        }else{
            return null;
        }
    }
}
