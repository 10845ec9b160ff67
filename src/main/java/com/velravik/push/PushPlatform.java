/*
 * Fixed numeric codes for push platforms, with value and getPlatform converting between code and
 * constant.
 */
package com.velravik.push;

public enum PushPlatform {

    Velravik(1), FCM(2), XiaoMi(3), Huawei(4), Tencent_Xg(5), Baidu(6), Ali(7);

    private int value;

    PushPlatform(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Reverse of value. Any code outside 1 to 7, such as 0 or 8, yields null, so callers must
     * check the result.
     */
    public static PushPlatform getPlatform(int value) {
        switch (value) {
            case 1:
                return Velravik;
            case 2:
                return FCM;
            case 3:
                return XiaoMi;
            case 4:
                return Huawei;
            case 5:
                return Tencent_Xg;
            case 6:
                return Baidu;
            case 7:
                return Ali;
            default:
                return null;
        }
    }

}
