/*
 * Storage kinds for cloud recordings, coded 0 for file and 1 for stream. The static lookup returns
 * null rather than a default for any other code, so callers must check the result.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum CloudRecordStorageType {

    FILE_STORAGE(0),
    STREAM_STORAGE(1);


    CloudRecordStorageType(int type){
        this.type = type;
    }

    private int type;

    public int getType() {
        return type;
    }

    public static CloudRecordStorageType getCloudRecordType(int type){
        if(FILE_STORAGE.type == type){
            return FILE_STORAGE;
        }else if(STREAM_STORAGE.type == type){
            return STREAM_STORAGE;
        }else{
            // TODO: if value error ,will terminate sdk
            return null;
        }
    }
}
