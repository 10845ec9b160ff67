/*
 * Answers yes/no capability questions about a Device for the SDK's features. Most checks first
 * call isTransmission, which looks for TRANSMISSION_ADV in the device's feature set. For such
 * devices the answer comes from one matching Feature. For other devices a fixed default is
 * returned, which is true for SD, cloud, mic, speaker, motion and voice detection and single
 * connection, and false for battery and PIR. The later methods skip that split and only put a null
 * guard in front of a Device getter or a direct feature lookup. Every method except isTransmission
 * returns false for a null device.
 */
package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;

public class DeviceFeatureHelper {

    /**
     * Transmission透传接口
     */
    public static boolean isTransmission(Device device) {
        // Has no null guard of its own; every caller in this class checks for null first and then
        // uses the result to choose between a per-feature lookup and a fixed default.
        return device.getFeatures().contains(Feature.TRANSMISSION_ADV);
    }

    /**
     * 是否半双工：支持单向对讲时为半双工。
     * 透传设备不支持双向对讲时也按半双工处理。
     */
    public static boolean isHalfDuplex(Device device) {
        if (device == null) {
            return false;
        }
        // 最新的透传
        if (isTransmission(device)) {
            // 只支持单向对讲
            if (device.getFeatures().contains(Feature.SUPPORT_ONE_WAY_TALK)) {
                return true;
            } // 支持双向对讲，即为全双工了
            else {
                // The missing two-way flag is what makes this half duplex: a transmission device
                // that lists neither talk feature returns true, while the branch below returns
                // false for the same features.
                return !device.getFeatures().contains(Feature.SUPPORT_TWO_WAY_TALK);
            }
        }
        // 不是最新的透传
        else {
            // 只支持单向对讲
            if (device.getFeatures().contains(Feature.SUPPORT_ONE_WAY_TALK)) {
                return true;
            } // 支持双向对讲，即为全双工了
            else if (device.getFeatures().contains(Feature.SUPPORT_TWO_WAY_TALK)) {
                return false;
            } else {
                //其他情况先不处理，返回false
                return false;
            }
        }
    }

    /**
     * 直接使用 {@link Device#isPortrait()}
     */
    public static boolean isPortrait(Device device) {
        // Adds only a null guard in front of the device's own portrait flag.
        return device != null && device.isPortrait();
    }

    /**
     * true 表示支持暂停。false不支持暂停
     */
    public static boolean isSuspend(Device device) {
        if (device == null) {
            return false;
        }
        // Both branches test SUPPORT_SUSPEND, so the result is the same for either kind of device.
        if (isTransmission(device)) {
            return device.getFeatures().contains(Feature.SUPPORT_SUSPEND);
        } else {
            return device.getFeatures().contains(Feature.SUPPORT_SUSPEND);
        }
    }

    /**
     * true 不支持多路连接。false 是支持多路连接
     */
    public static boolean isSingleConnection(Device device) {
        if (device == null) {
            return false;
        }
        // Devices that are not transmission devices always count as single-connection; only a
        // transmission device without SINGLE_CONN reports multi-connection support.
        if (isTransmission(device)) {
            return device.getFeatures().contains(Feature.SINGLE_CONN);
        } else {
            return true;
        }
    }

    /**
     * 是否支持SD卡录像
     */
    public static boolean isSupportSD(Device device) {
        if (device == null) {
            return false;
        }
        if (isTransmission(device)) {
            return device.getFeatures().contains(Feature.SUPPORT_SD);
        } else {
            // Devices that are not transmission devices are assumed to have SD recording.
            return true;
        }
    }

    /**
     * 是否支持Danale Cloud Storage 云录像
     */
    public static boolean isSupportCloud(Device device) {
        if (device == null) {
            return false;
        }
        if (isTransmission(device)) {
            return device.getFeatures().contains(Feature.SUPPORT_CLOUD_STORAGE);
        } else {
            // Devices that are not transmission devices are assumed to support cloud storage.
            return true;
        }
    }

    /**
     * 透传情况下，判断是否硬件MIC
     * <p>
     */
    public static boolean isSupportMIC(Device device) {
        if (device == null) {
            return false;
        } else if (isTransmission(device)) {
            return device.getFeatures().contains(Feature.SUPPORT_MIC);
        } else {
            return true;
        }
    }

    /**
     * 透传情况下，判断是否硬件扬声器
     * <p>
     */
    public static boolean isSupportSpeaker(Device device) {
        if (device == null) {
            return false;
        } else if (isTransmission(device)) {
            return device.getFeatures().contains(Feature.SUPPORT_SPEAKER);
        } else {
            return true;
        }
    }

    /**
     * 是否有电池
     * Device为空返回false
     * <p>
     */
    public static boolean isSupportBattery(Device device) {
        if (device == null) {
            return false;
        } else if (isTransmission(device)) {
            return device.getFeatures().contains(Feature.SUPPORT_BATTERY);
        } else {
            // Unlike SD, cloud, mic and speaker, a device that is not a transmission device
            // defaults to no battery.
            return false;
        }
    }

    /**
     * 支持PIR传感器
     * <p>
     */
    public static boolean isSupportPIR(Device device) {
        if (device == null) {
            return false;
        } else if (isTransmission(device)) {
            return device.getFeatures().contains(Feature.SUPPORT_PIR);
        } else {
            // As with the battery check, PIR defaults to false for devices that are not
            // transmission devices.
            return false;
        }
    }

    /**
     * 直接可调用
     * 支持升级
     */
    public static boolean isSupportUpgrade(Device device) {
        if (device == null) {
            return false;
        }
        // Both paths test SUPPORT_UPGRADE, so the transmission split does not change the result.
        if (isTransmission(device)) {
            // 支持升级
            return device.getFeatures().contains(Feature.SUPPORT_UPGRADE);
        }
        return device.getFeatures().contains(Feature.SUPPORT_UPGRADE);
    }

    /**
     * 直接调用。
     * 判断是否支持OTA升级。
     */
    public static boolean isSupportUpgradeOTA(Device device) {
        if (device == null) {
            return false;
        }
        // Both paths test UPGRADE_VIDEO_PT2DEV_CANSPLIT, so OTA support depends on that one
        // feature for every device.
        if (isTransmission(device)) {
            return device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT);
        }
        return device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT);
    }

    /**
     * 透传情况下，判断动态侦测功能
     * <p>
     */
    public static boolean isSupportDetectionMotion(Device device) {
        if (device == null) {
            return false;
        } else if (isTransmission(device)) {
            return device.getFeatures().contains(Feature.SUPPORT_DETECTION_MOTION);
        } else {
            // Devices that are not transmission devices are assumed to have motion detection.
            return true;
        }
    }

    /**
     * 透传情况下，判断语音功能
     * <p>
     */
    public static boolean isSupportDetectionVoice(Device device) {
        if (device == null) {
            return false;
        } else if (isTransmission(device)) {
            return device.getFeatures().contains(Feature.SUPPORT_DETECTION_VOICE);
        } else {
            // Devices that are not transmission devices are assumed to have voice detection.
            return true;
        }
    }

    /**
     * 判断是否支持LED灯开关控制
     * <p>
     */
    public static boolean isSupportLedSwitchControl(Device device) {
        if (device == null) {
            return false;
        }
        // 支持暂停的设备，均支持 灯光控制开关
        if (DeviceFeatureHelper.isSuspend(device)) {
            return true;
        }
        if (device.isSupportLedSwitchControl()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否支持移动追踪控制
     */
    public static boolean isSupportMotionTrackControl(Device device) {
        if (device == null) {
            return false;
        }
        return device.isSupportMotionTrackControl();
    }

    /**
     * Like the checks that follow it, this only puts a null guard in front of the device's own
     * capability flag.
     */
    public static boolean isSupportCheckSdcardRecordPeriod(Device device) {
        if (device == null) {
            return false;
        }
        return device.isSupportCheckSdcardRecordPeriod();
    }

    public static boolean isSupportMulitSdcardRecordPlan(Device device) {
        if (device == null) {
            return false;
        }
        return device.isSupportMulitSdcardRecordPlan();
    }

    public static boolean isSupportPspFunc(Device device) {
        if (device == null) {
            return false;
        }
        return device.isSupportPsp();
    }

    public static boolean isSupportElectronicEnlarge(Device device) {
        if (device == null) {
            return false;
        }
        return device.isSupportElecEnlarge();
    }

    public static boolean isSupportDevWaringToneControl(Device device) {
        if (device == null) {
            return false;
        }
        return device.isSupportDevWaringToneControl();
    }

    public static boolean isSupportSecurityPlanControl(Device device) {
        if (device == null) {
            return false;
        }
        return device.isSupportSecurityPlanControl();
    }

    public static boolean isSupportVoiceControl(Device device) {
        if (device == null) {
            return false;
        }
        // A null ability list and an empty list both give false; any entry at all gives true.
        if (device.getVoiceAbilityList() == null) {
            return false;
        }
        return device.getVoiceAbilityList().size() > 0;
    }

    public static boolean isSupportPtz(Device device) {
        if (device == null) {
            return false;
        }
        return device.isSupportPtz();
    }

    public static boolean isSupportInfraredHub(Device device) {
        if (device == null) {
            return false;
        }
        return device.isSupportIR();
    }

    public static boolean isSupportFloodLight(Device device) {
        if (device == null) {
            return false;
        }
        // Reads the feature directly, with no split for transmission devices.
        return device.getFeatures().contains(Feature.SUPPORT_FLOOD_LIGHT);
    }
}
