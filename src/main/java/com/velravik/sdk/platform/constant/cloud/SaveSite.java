/*
 * Storage location of a recording, coded 1 to 5 from the device card to four remote storage kinds.
 * getType returns null outside that range. Codes 1 to 5 carry the same numbers as the first five
 * RecordStoreSite constants.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * 录像存储的地址
 */
public enum SaveSite {
    SD(1),
    /* 华为云存储 */
    HUAWER_STORAGE(2),
    /*Amazon S3 云存储*/
    S3_STORAGE(3),
    /*google*/
    GOOGLE_STORAGE(4),
    /*阿里云*/
    ALI_STORAGE(5);

    private int num;

    SaveSite(int num){
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    public static SaveSite getType(int num){
        if(SD.num == num){
            return SD;
        }else if(HUAWER_STORAGE.num == num){
            return HUAWER_STORAGE;
        }else if(S3_STORAGE.num == num){
            return S3_STORAGE;
        }else if(GOOGLE_STORAGE.num == num){
            return GOOGLE_STORAGE;
        }else if(ALI_STORAGE.num == num){
            return ALI_STORAGE;
        }else{
            return null;
        }
    }
}
