/*
 * Identifies where a recording is stored by numeric code and carries the host name used for that
 * storage site.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum  RecordStoreSite {

    SDCARD (1,""),//存在sd卡上
    HUAWEI (2,""),//存在华为中
    S3 (3,"s3.amazonaws.com"),//存在S3中
    GOOGLE (4,""),
    ALIYUN (5,"oss-cn-qingdao.aliyuncs.com");

    private final  int num;

    /**
     * Only S3 and ALIYUN carry a host; the other sites hold an empty string, not null.
     */
    private final String host;

    RecordStoreSite(int num ,String host){
        this.num = num;
        this.host = host;
    }

    public int getNum() {
        return num;
    }

    public String getHost() {
        return host;
    }

    /**
     * Codes 1 to 5 map in declaration order; 0, 6 or any other code returns null.
     */
    public static RecordStoreSite getRecordStoreSite(int num){
        if (num == SDCARD.getNum()){

            return SDCARD;
        } else if (num == HUAWEI.getNum()){

            return HUAWEI;
        } else if (num == S3.getNum()){

            return S3;
        }
        else if (num == GOOGLE.getNum()){

            return GOOGLE;
        }
        else if (num == ALIYUN.getNum()){

            return ALIYUN;
        }
        else {

            return null;
        }
    }
}
