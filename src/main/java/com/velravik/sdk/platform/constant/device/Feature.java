/*
 * Maps the numeric capability codes a device reports to enum constants, and turns a
 * comma-separated string of them into a set. handlerDeviceFeatures splits the string, parses each
 * piece as a decimal int and passes it to getFeature. getFeature walks an if-else chain that
 * compares the value with each constant's code. Nothing is cached: each call rebuilds the set from
 * the string, and the only shared data are the fixed codes.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public enum Feature {
    /**
     * 设备集控  8195  0x2003
     */
    CENTRE_CONTROL(8195),
    /**
     * 支持横屏  4136  0x1028
     */
    SUPPORT_LANDSCAPE(4136),
    /**
     * 支持竖屏  4137  0x1029
     */
    SUPPORT_PORTRAIT(4137),
    /**
     * 支持拉杆 8197 0x2005
     */
    SUPPORT_SUSPEND(8197),
    /**
     * 支持鱼眼  4139  0x102B
     */
    FISH_EYE(4139),

    /**
     * 外置鱼眼  4147  0x1033
     */
    FISH_EYE_EXTERNAL(4147),

    /**
     * 表示信令中有 currentLens(当前镜头) 字段对应4110码的设备：支持缩放  4110  0x100E
     */
    ZOOM(4110),
    /**
     * 是否支持放大  4111  0x100F
     */
    ENLARGE(4111),
    /**
     * 是否支持PSPT 4138 0x102A
     */
    PSP(4138),
    /**
     * NVR 不分屏 类型，需要显示多个IP
     */
    NVR_TYPE_NO_MULTI_CHAN(4140),
    /**
     * DVR 不分屏类型，只需要显示一个IP
     */
    DVR_TYPE_NO_MULTI_CHAN(4141),

    /**
     * getFeature returns this merged constant for either 4140 or 4141, so it never returns
     * NVR_TYPE_NO_MULTI_CHAN or DVR_TYPE_NO_MULTI_CHAN themselves.
     */
    DVR_OR_NVR_NO_MULTI_CHAN(1000001),
    /***
     * NVR 分屏类型，需要显示多个IP
     */
    NVR_TYPE_MULTI_CHAN(4142),
    /***
     * DVR 分屏类型，只需要显示一个IP
     */
    DVR_TYPE_MULTI_CHAN(4143),

    /**
     * getFeature returns this for 4142 or 4143, in place of the two separate multi-channel
     * constants.
     */
    DVR_OR_NVR_TYPE_MULTI_CHAN(1000002),

    /***
     * NVR 多路分屏类型
     */
    NVR_TYPE_SPLIT(4144),
    /***
     *  DVR 多路分屏类型
     */
    DVR_TYPE_SPLIT(4145),

    /**
     * getFeature returns this for 4144 or 4145, in place of the two separate split constants.
     */
    DVR_OR_NVR_TYPE_SPLIT(1000003),

    /**
     * 设备端只支持一个主视频流的连接 不支持视频通道切换
     */
    SINGLE_CONN(4148),

    /**
     * 设备支持高级传输(2.0传输)
     */
    TRANSMISSION_ADV(8201),

    /**
     * 支持对讲  4146  0x1032
     */
    SUPPORT_ONE_WAY_TALK(4146),

    /**
     * getFeature maps 4121 here and 4146 to SUPPORT_ONE_WAY_TALK, so a string carrying both codes
     * gives both constants in the set.
     */
    SUPPORT_TWO_WAY_TALK(4121),

    SUPPORT_SD(4112),

    SUPPORT_MIC(4113),

    SUPPORT_SPEAKER(4114),
    /**
     * 支持电池 4097 0x1001
     */
    SUPPORT_BATTERY(4097),
    /**
     * 支持PIR 4099 0x1003
     */
    SUPPORT_PIR(4099),

    SUPPORT_PTZ_L_R(4105),

    SUPPORT_PTZ_U_D(4106),

    SUPPORT_PTZ_L_R_U_D(4107),

    SUPPORT_PTZ_DD(4108),
    /**
     * 设备支持云存储
     */
    SUPPORT_CLOUD_STORAGE(8193),

    SUPPORT_UPGRADE(8196),

    SUPPORT_DETECTION_MOTION(4150),

    SUPPORT_DETECTION_VOICE(4149),

    /**
     * 设备端支持  720P 鱼眼设备 类型
     */
    EAPIL_720_FISH_EYE(4151),

    /**
     * 音频编码从设备端进行优化，优先使用g711a，如果有音频但数据是pcm那么返回当前码 4157
     */
    AUDIO_CODE_G711A(4157),

    /**
     * AUDIO_CODE_G711A and this constant have separate branches in getFeature, so one code string
     * can yield both.
     */
    AUDIO_CODE_PCM(4160),

    /**
     * 对讲音频编码从设备端进行优化，优先使用g711a，如果有音频但数据是pcm那么返回当前码 4174
     */
    TALK_CODE_G711A(4174),

    TALK_CODE_PCM(4177),

    /**
     * 关闭夜视指示灯  4186  0x105A
     */
    SUPPORT_LED_SWITCH_CONTROL(4186),
    /**
     * 指示设备升级过程中的视频是否需要pt2dev进行音视频分流，否则不用
     */
    UPGRADE_VIDEO_PT2DEV_CANSPLIT(8200),
    /**
     * 设备升级时，视频数据流需要使用原子命令方式中转
     */
    UPGRADE_VIDEO_PT2DEV_ATOM(8202),
    /**
     * 手机升级时，视频数据流需要走P2P直连
     */
    UPGRADE_VIDEO_PHONE2DEV(8203),
    /**
     * 支持推动移动  4187  0x105B
     */
    SUPPORT_MOTION_TRACK_CONTROL(4187),
    /**
     * 支持设备上报录像时间段  4188  0x105C
     */
    SUPPORT_CHECK_SDCARD_RECORD_PERIOD(4188),
    /**
     * 支持多段录像计划 4189 0x105D
     */
    SUPPORT_MULIT_SDCARD_RECORD_PLAN(4189),
    /**
     * 支持设置布防计划  4190  0x105E
     */
    SUPPORT_SECURITY_PLAN_CONTROL(4190),
    /**
     * 支持门铃和DVR鸣笛控制  4191  0x105F
     */
    SUPPORT_DEV_WARNING_TONE_CONTROL(4191),
    /**
     * 支持ICR控制 4192  0x1060
     */
    SUPPORT_ICR_CONTROL(4192),

    /**
     * 支持照明灯控制 4194  0x1062
     */
    SUPPORT_FLOOD_LIGHT(4194),

    /**
     * 彩色夜视  4195  0x1063
     */
    SUPPORT_PORTRAIT_NEW(4195),

    /**
     * 支持车库门控制，新第一种操作方式  4204  0x106C
     */
    SUPPORT_GARAGEDOOR_NEW_ONE(4204),
    /**
     * 支持车库门控制，新第二种操作方式  4205  0x106D
     */
    SUPPORT_GARAGEDOOR_NEW_TWO(4205);


    /**
     * Numeric capability code; getFeature compares incoming values against it.
     */
    private int num;

    Feature(int num) {
        this.num = num;
    }

    /**
     * getFeature(getNum()) gives back the same constant only for constants with their own branch;
     * NVR_TYPE_SPLIT.getNum() is 4144, which comes back as DVR_OR_NVR_TYPE_SPLIT.
     */
    public int getNum() {
        return num;
    }

    /**
     * Several codes have no branch here and yield null, among them the merged 100000x values; the
     * NVR/DVR pairs 4140/4141, 4142/4143 and 4144/4145 collapse to one merged constant each.
     */
    public static Feature getFeature(int num){
        // All codes are distinct, so branch order does not change the result; a new constant needs
        // its own branch here, or this method returns null for its code.
        if(num == CENTRE_CONTROL.num){
            return CENTRE_CONTROL;
        }else if(num == SUPPORT_PORTRAIT.num){
            return SUPPORT_PORTRAIT;
        }else if(num == SUPPORT_LANDSCAPE.num){
            return SUPPORT_LANDSCAPE;
        }else if(num == SUPPORT_SUSPEND.num){
            return SUPPORT_SUSPEND;
        }else if(num == FISH_EYE.num){
            return FISH_EYE;
        }
        else if(num == FISH_EYE_EXTERNAL.num){
            return FISH_EYE_EXTERNAL;
        }
        else if(num == ZOOM.num){
            return ZOOM;
        }else if(num == ENLARGE.num){
            return ENLARGE;
        }else if(num == PSP.num){
            return PSP;
        }else if(num == DVR_TYPE_NO_MULTI_CHAN.num || num == NVR_TYPE_NO_MULTI_CHAN.num){
            return DVR_OR_NVR_NO_MULTI_CHAN;
        }else if(num == DVR_TYPE_MULTI_CHAN.num || num == NVR_TYPE_MULTI_CHAN.num){
            return DVR_OR_NVR_TYPE_MULTI_CHAN;
        }else if(num == DVR_TYPE_SPLIT.num || num == NVR_TYPE_SPLIT.num){
            return DVR_OR_NVR_TYPE_SPLIT;
        }else if(num == SINGLE_CONN.num){
            return SINGLE_CONN;
        }else if(num == TRANSMISSION_ADV.num){
            return TRANSMISSION_ADV;
        }else if(num == SUPPORT_ONE_WAY_TALK.num){
            return SUPPORT_ONE_WAY_TALK;
        }else if(num == SUPPORT_TWO_WAY_TALK.num){
            return SUPPORT_TWO_WAY_TALK;
        }else if(num == SUPPORT_MIC.num){
            return SUPPORT_MIC;
        }else if(num == SUPPORT_SPEAKER.num){
            return SUPPORT_SPEAKER;
        }else if(num == SUPPORT_BATTERY.num){
            return SUPPORT_BATTERY;
        }else if(num == SUPPORT_SD.num){
            return SUPPORT_SD;
        }else if(num == SUPPORT_PIR.num){
            return SUPPORT_PIR;
        }else if(num == SUPPORT_PTZ_L_R.num){
            return SUPPORT_PTZ_L_R;
        }else if(num == SUPPORT_PTZ_L_R_U_D.num){
            return SUPPORT_PTZ_L_R_U_D;
        }else if(num == SUPPORT_PTZ_DD.num){
            return SUPPORT_PTZ_DD;
        }else if(num == SUPPORT_PTZ_U_D.num){
            return SUPPORT_PTZ_U_D;
        }else if(num == SUPPORT_UPGRADE.num){
            return SUPPORT_UPGRADE;
        }else if(num == SUPPORT_CLOUD_STORAGE.num){
            return SUPPORT_CLOUD_STORAGE;
        }else if(num == SUPPORT_DETECTION_MOTION.num){
            return SUPPORT_DETECTION_MOTION;
        }else if(num == SUPPORT_DETECTION_VOICE.num){
            return SUPPORT_DETECTION_VOICE;
        }else if(num == EAPIL_720_FISH_EYE.num){
            return EAPIL_720_FISH_EYE;
        }else if(num == AUDIO_CODE_G711A.num){
            return AUDIO_CODE_G711A;
        }else if(num == AUDIO_CODE_PCM.num){
            return AUDIO_CODE_PCM;
        }else if(num == TALK_CODE_G711A.num){
            return TALK_CODE_G711A;
        }else if(num == TALK_CODE_PCM.num){
            return TALK_CODE_PCM;
        }else if(num == SUPPORT_LED_SWITCH_CONTROL.num){
            return SUPPORT_LED_SWITCH_CONTROL;
        }else if(num == UPGRADE_VIDEO_PT2DEV_CANSPLIT.num){
            return UPGRADE_VIDEO_PT2DEV_CANSPLIT;
        }else if(num == UPGRADE_VIDEO_PT2DEV_ATOM.num){
            return UPGRADE_VIDEO_PT2DEV_ATOM;
        }else if(num == UPGRADE_VIDEO_PHONE2DEV.num){
            return UPGRADE_VIDEO_PHONE2DEV;
        }else if(num == SUPPORT_MOTION_TRACK_CONTROL.num){
            return SUPPORT_MOTION_TRACK_CONTROL;
        }else if(num == SUPPORT_CHECK_SDCARD_RECORD_PERIOD.num){
            return SUPPORT_CHECK_SDCARD_RECORD_PERIOD;
        }else if(num == SUPPORT_MULIT_SDCARD_RECORD_PLAN.num){
            return SUPPORT_MULIT_SDCARD_RECORD_PLAN;
        }else if(num == SUPPORT_SECURITY_PLAN_CONTROL.num){
            return SUPPORT_SECURITY_PLAN_CONTROL;
        }else if(num == SUPPORT_DEV_WARNING_TONE_CONTROL.num){
            return SUPPORT_DEV_WARNING_TONE_CONTROL;
        }else if(num == SUPPORT_ICR_CONTROL.num){
            return SUPPORT_ICR_CONTROL;
        }else if(num == SUPPORT_PORTRAIT_NEW.num){
            return SUPPORT_PORTRAIT_NEW;
        }else if(num == SUPPORT_FLOOD_LIGHT.num){
            return SUPPORT_FLOOD_LIGHT;
        }else if(num == SUPPORT_GARAGEDOOR_NEW_ONE.num){
            return SUPPORT_GARAGEDOOR_NEW_ONE;
        }else if(num == SUPPORT_GARAGEDOOR_NEW_TWO.num){
            return SUPPORT_GARAGEDOOR_NEW_TWO;
        }
        // Reached for any code without a branch, including 0 and negative values.
        return null;
    }


    /**
     * handler feature from server
     * @param features  comma-separated decimal feature codes; unparsable or unknown codes are skipped
     * @return  set<Feature>
     *
     */
    public static Set<Feature> handlerDeviceFeatures(String features) {
        // A HashSet drops duplicates and keeps no order, so "4137,4137" yields one element, and
        // iteration order need not follow the input.
        Set<Feature> set = new HashSet<>();
        // Null or empty input skips parsing and returns the empty set, never null.
        if(!TextUtils.isEmpty(features)) {
            // Input without a comma is parsed as one code; otherwise each comma-separated piece is
            // handled on its own.
            if (features.contains(",")) {
                // split drops trailing empty strings, so "4137," yields one piece, while ",4137"
                // yields an empty first piece that fails to parse.
                String[] featureNums = features.split(",");
                if (featureNums != null) {
                    for (String num : featureNums) {
                        try {
                            // Worked case: "4137,4141,abc" maps 4137 to SUPPORT_PORTRAIT and 4141
                            // to DVR_OR_NVR_NO_MULTI_CHAN, while "abc" throws
                            // NumberFormatException, which the catch absorbs so the loop goes on.
                            Feature feature = Feature.getFeature(Integer.parseInt(num));
                            if (feature != null) {
                                set.add(feature);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    // A single code such as "4110" gives a set holding ZOOM; an unknown or
                    // unparsable one leaves the set empty instead of throwing.
                    Feature feature = Feature.getFeature(Integer.parseInt(features));
                    if (feature != null) {
                        set.add(feature);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return set;
    }
}
