/*
 * Where a recording is stored, as a numeric site code paired with a host name used for
 * authorization. Codes 1 to 4 are the device card and other remote stores, and 5 and 50 upward are
 * regional object storage sites. Several codes share one host; for example, 5, 50 and 60 all carry
 * the Qingdao endpoint, so a host alone does not identify a site.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum RecordStoreSite {
    /*录像存储在设备上*/
    SDCARD(1, ""),
    /*华为云服务器上的鉴权地址*/
    HUAWEI(2, ""),
    /*AWS云S3存储鉴权地址*/
    S3(3, "s3.amazonaws.com"),
    /*google鉴权地址*/
    GOOGLE(4, ""),
    /*青岛地区OSS图片存储鉴权地址*/
    ALIYUN_QD_5(5, "oss-cn-qingdao.aliyuncs.com"),
    /*青岛地区OSS视频存储鉴权地址*/
    ALIYUN_QD_50(50, "oss-cn-qingdao.aliyuncs.com"),
    /*香港地区OSS视频存储鉴权地址*/
    ALIYUN_HK_51(51, "oss-cn-hongkong.aliyuncs.com"),
    /*美西地区OSS视频存储鉴权地址*/
    ALIYUN_US_WEST_52(52, "oss-us-west-1.aliyuncs.com"),
    /*青岛地区OSS视频存储鉴权地址（doorbell专用）*/
    ALIYUN_QD_60(60, "oss-cn-qingdao.aliyuncs.com"),
    /*香港地区OSS视频存储鉴权地址（doorbell专用）*/
    ALIYUN_HK_61(61, "oss-cn-hongkong.aliyuncs.com"),
    /*美西地区OSS视频存储鉴权地址（doorbell专)*/
    ALIYUN_US_WEST_62(62, "oss-us-west-1.aliyuncs.com");

    /**
     * Both values are final and fixed per constant at declaration.
     */
    private final int num;
    private final String host;

    RecordStoreSite(int num, String host){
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
     * Compares the code against every constant and returns null for codes outside the set, such as
     * 6 or 53. The 52 and 62 checks come last, but order does not change the result because every
     * code is distinct.
     */
    public static RecordStoreSite getRecordStoreSite(int num){
        if(num == SDCARD.getNum()){
            return SDCARD;
        }else if(num == HUAWEI.getNum()){
            return HUAWEI;
        }else if(num == S3.getNum()){
            return S3;
        }else if(num == GOOGLE.getNum()){
            return GOOGLE;
        }else if(num == ALIYUN_QD_5.getNum()){
            return ALIYUN_QD_5;
        }else if(num == ALIYUN_QD_50.getNum()){
            return ALIYUN_QD_50;
        }else if(num == ALIYUN_HK_51.getNum()){
            return ALIYUN_HK_51;
        }else if(num == ALIYUN_QD_60.getNum()){
            return ALIYUN_QD_60;
        }else if(num == ALIYUN_HK_61.getNum()){
            return ALIYUN_HK_61;
        }else if(num == ALIYUN_US_WEST_52.getNum()){
            return ALIYUN_US_WEST_52;
        }else if(num == ALIYUN_US_WEST_62.getNum()){
            return ALIYUN_US_WEST_62;
        }else{
            return null;
        }
    }
}
