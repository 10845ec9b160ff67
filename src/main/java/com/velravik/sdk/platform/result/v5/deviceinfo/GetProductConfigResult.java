/*
 * Parses product configurations and applies what they contain to the devices held in DeviceCache.
 * createBy, run by the constructor, first stores one ProductConfig per response body, then makes
 * three passes over those stored strings: hardware feature codes set audio codecs and capability
 * flags, software feature codes choose the upgrade method, and fillProductConfig reads radius,
 * sample rates and voice abilities. Each pass parses the JSON again and skips devices not in the
 * cache. Capability flags are only ever set to true here, while the values from fillProductConfig
 * are written on every run, defaults included.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.text.TextUtils;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetProductConfigResult extends PlatformApiResult<GetProductConfigResponse> {

    /**
     * Filled at the start of createBy; getHwFeatures and getSwFeatures read this list, and return
     * an empty map while it is still null.
     */
    List<ProductConfig> productConfigs;

    public GetProductConfigResult(GetProductConfigResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetProductConfigResponse v5Response) {
        // Must be populated before the feature passes below, because getHwFeatures and
        // getSwFeatures build their maps from this field.
        productConfigs = new ArrayList<>();
        List<GetProductConfigResponse.Body> v5Bodys = v5Response.body;
        if(v5Bodys == null){
            return;
        }

        for (GetProductConfigResponse.Body body : v5Bodys) {
            ProductConfig productConfig = new ProductConfig();
            productConfig.device_id = body.device_id;
            productConfig.product_config = body.product_config;
            productConfigs.add(productConfig);
        }

        /**
         * 解析产品特征(平台设备)
         */
        Device device;
        // Built by reparsing every stored config string; keys are device ids, so if two bodies
        // share an id, the later body's features replace the earlier ones.
        Map<String, List<Feature>> hwFeatures = getHwFeatures();
        for(String deviceId : hwFeatures.keySet()){
            device = DeviceCache.getInstance().getDevice(deviceId);
            if(device == null){
                continue;
            }
            List<Feature> features = hwFeatures.get(deviceId);
            if(features == null){
                continue;
            }

            //监听音频编码
            if(features.contains(Feature.AUDIO_CODE_G711A)){
                // G711A is checked first, so a device listing both G711A and PCM listening codes
                // gets G711A; with neither, the existing data code is left unchanged.
                device.getAudioTrackExtendData().setDataCode(DataCode.G711A);
            }else if(features.contains(Feature.AUDIO_CODE_PCM)){
                device.getAudioTrackExtendData().setDataCode(DataCode.PCM);
            }

            //对讲编码
            if(features.contains(Feature.TALK_CODE_G711A)){
                device.getAudioRecordExtendData().setDataCode(DataCode.G711A);
            }else if(features.contains(Feature.TALK_CODE_PCM)){
                // A PCM talk feature maps to PCM_NOT_CONVERT_G711A, not the plain PCM value used
                // for listening above; as there, G711A wins when both are present.
                device.getAudioRecordExtendData().setDataCode(DataCode.PCM_NOT_CONVERT_G711A);
            }

            //是否拥有补光灯
            if(features.contains(Feature.SUPPORT_LED_SWITCH_CONTROL)){
                // This and the checks below only call setters with true, so a feature missing from
                // this response does not clear a flag set earlier on the cached device.
                device.setSupportLedSwitchControl(true);
            }

            //是否是人像设备
            if (features.contains(Feature.SUPPORT_PORTRAIT_NEW)) {
                device.setPortrait(true);
            }

            //是否支持移动追踪
            if (features.contains(Feature.SUPPORT_MOTION_TRACK_CONTROL)) {
                device.setSupportMotionTrackControl(true);
            }

            //是否支持布防方案
            if (features.contains(Feature.SUPPORT_SECURITY_PLAN_CONTROL)) {
                device.setSupportSecurityPlanControl(true);
            }

            //是否支持查询SD卡录像时段
            if (features.contains(Feature.SUPPORT_CHECK_SDCARD_RECORD_PERIOD)) {
                device.setSupportCheckSdcardRecordPeriod(true);
            }

            //是否支持SD卡录像计划
            if (features.contains(Feature.SUPPORT_MULIT_SDCARD_RECORD_PLAN)) {
                device.setSupportMulitSdcardRecordPlan(true);
            }

            //是否支持电子变倍
            if(features.contains(Feature.ENLARGE)){
                device.setSupportElecEnlarge(true);
            }
            //是否支持PSP 预置位自定义
            if(features.contains(Feature.PSP)){
                device.setSupportPsp(true);
            }

            // 是否支持设备告警音自定义
            if (features.contains(Feature.SUPPORT_DEV_WARNING_TONE_CONTROL)) {
                device.setSupportDevWaringToneControl(true);
            }

            //是否支持ICR
            if (features.contains(Feature.SUPPORT_ICR_CONTROL)) {
                device.setSupportIcr(true);
            }

            //是否支持云台控制
            if (features.contains(Feature.SUPPORT_PTZ_DD) || features.contains(Feature.SUPPORT_PTZ_L_R)
                    || features.contains(Feature.SUPPORT_PTZ_L_R_U_D) || features.contains(Feature.SUPPORT_PTZ_U_D)) {
                // Any one of the four PTZ feature values is enough to turn PTZ support on.
                device.setSupportPtz(true);
            }

            //是否是新版本的车库门
            if (features.contains(Feature.SUPPORT_GARAGEDOOR_NEW_ONE) || features.contains(Feature.SUPPORT_GARAGEDOOR_NEW_TWO)) {
                // Either of the two garage-door feature values sets the new-garage flag.
                device.setNewGarage(true);
            }
        }

        /**
         * 解析产品特征(软件特征)
         */
        Map<String, List<Feature>> swFeatures = getSwFeatures();
        // Software features are handled only after all hardware features, using a second full
        // parse of each config string.
        for(String deviceId : swFeatures.keySet()){
            device = DeviceCache.getInstance().getDevice(deviceId);
            if(device == null){
                continue;
            }
            List<Feature> features = swFeatures.get(deviceId);
            if(features == null){
                continue;
            }

            // Checked in the order phone, split, whole package, so when several upgrade features
            // are listed the first match decides the method; with none, setUpgradeMethod is not
            // called.
            if(features.contains(Feature.UPGRADE_VIDEO_PHONE2DEV)){
                //手机存储上传方式
                device.setUpgradeMethod(0);
            }else if(features.contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT)){
                //平台分割升级
                device.setUpgradeMethod(1);
            }else if(features.contains(Feature.UPGRADE_VIDEO_PT2DEV_ATOM)){
                //平台整包升级
                device.setUpgradeMethod(2);
            }
        }

        /**
         * 解析产品属性
         */
        List<ProductConfig> productConfigs = getProductConfigs();
        // Runs last; its values are written to each cached device no matter what the feature
        // passes above set.
        for (ProductConfig config : productConfigs){
            fillProductConfig(config.device_id,config.product_config);
        }


    }



    /*********START 解析产品配置**********/

    /**
     * fisheye_radius: 鱼眼设备圆形切割半径(默认为0)
     * monitor_sampling_frequency: 监控音频采样率(默认为8000)
     * talkback_sampling_frequency: 对讲音频采样率(默认为8000)
     * voice_ability: 支持的语音能力列表
     */
    private void fillProductConfig(String device_id,String product_config){
        // A null or empty config string leaves the cached device untouched; a string that is not a
        // JSON object makes getAsJsonObject throw, which the catch below turns into an early
        // return.
        if(TextUtils.isEmpty(product_config)){
            return;
        }

        JsonParser parser = new JsonParser();
        JsonObject obj;
        try {
            obj = parser.parse(product_config).getAsJsonObject();
        }catch (Exception e){
            return;
        }

        Set<Map.Entry<String, JsonElement>> entrySet = null;
        if (obj != null) {
            entrySet = obj.entrySet();
        }

        if (entrySet != null) {
            for (Map.Entry<String, JsonElement> e : entrySet) {

                // Every top-level value is treated as an object holding the settings; with several
                // top-level entries, each writes to the same device, so the last entry iterated
                // wins.
                JsonObject jsonObject = e.getValue().getAsJsonObject();

                // Defaults apply per entry: for {"k":{"fisheye_radius":120}} the device gets
                // radius 120, both sample rates 8000 and a null voice list, overwriting any
                // earlier values.
                int fisheye_radius = 0;//默认为0
                int monitor_sampling_frequency = 8000;//默认8000
                int talkback_sampling_frequency = 8000;//默认8000

                JsonElement je = jsonObject.get("fisheye_radius");
                if(je != null){
                    fisheye_radius = je.getAsInt();
                }
                je = jsonObject.get("monitor_sampling_frequency");
                if(je != null){
                    monitor_sampling_frequency = je.getAsInt();
                }
                je = jsonObject.get("talkback_sampling_frequency");
                if(je != null){
                    talkback_sampling_frequency = je.getAsInt();
                }
                // Left null, not empty, when voice_ability is absent, and that null is still
                // passed to setVoiceAbilityList.
                List<String> voiceCodes = null;
                je = jsonObject.get("voice_ability");
                if(je != null){
                    voiceCodes = new ArrayList<>();
                    JsonArray array = je.getAsJsonArray();
                    for(int i = 0;i<array.size();i++){
                        voiceCodes.add(array.get(i).getAsString());
                    }
                }

                // Looked up once per entry; when the device is missing from the cache, the parsed
                // values are dropped.
                Device device = DeviceCache.getInstance().getDevice(device_id);
                if(device != null){
                    device.setVoiceAbilityList(voiceCodes);
                    device.setFisheyeCutRadius(fisheye_radius);
                    device.getAudioTrackExtendData().setSampleRate(monitor_sampling_frequency);
                    device.getAudioRecordExtendData().setSampleRate(talkback_sampling_frequency);
                }
            }
        }


    }

    public List<ProductConfig> getProductConfigs() {
        return productConfigs;
    }

    /*********END 解析产品配置**********/

    public Map<String/*deviceId*/, List<Feature>> getHwFeatures() {
        // Each call reparses every stored config, so the map is rebuilt rather than cached; a
        // config with no usable hw_feature values maps to an empty list.
        Map<String/*deviceId*/, List<Feature>> hwFeatures = new HashMap<>();
        if(productConfigs != null){
            for(ProductConfig productConfig : productConfigs){
                List<Feature> features = parseHwProductFeature(productConfig.product_config);
                hwFeatures.put(productConfig.device_id, features);
            }
        }

        return hwFeatures;
    }

    public Map<String, List<Feature>> getSwFeatures() {
        Map<String/*deviceId*/, List<Feature>> swFeatures = new HashMap<>();
        if(productConfigs != null){
            for(ProductConfig productConfig : productConfigs){
                List<Feature> features = parseSwProductFeature(productConfig.product_config);
                swFeatures.put(productConfig.device_id, features);
            }
        }

        return swFeatures;
    }

    /**
     * 解析硬件特征
     */
    private List<Feature> parseHwProductFeature(String productConfigStr){
        // Collects codes from the hw_feature array of every top-level entry into one list; codes
        // for which Feature.getFeature returns null are dropped, and duplicates across entries are
        // kept.
        List<Feature> features = new ArrayList<>();
        if(TextUtils.isEmpty(productConfigStr)){
            return features;
        }

        JsonParser parser = new JsonParser();
        JsonObject obj;
        try {
            obj = parser.parse(productConfigStr).getAsJsonObject();
        }catch (Exception e){
            return features;
        }

        Set<Map.Entry<String,JsonElement>> entrySet = null;
        if (obj != null) {
            entrySet = obj.entrySet();
        }

        if(entrySet == null){
            return features;
        }

        for (Map.Entry<String, JsonElement> e : entrySet) {
            JsonElement element = e.getValue().getAsJsonObject().get("hw_feature");
            if(element == null){
                continue;
            }
            JsonArray array = element.getAsJsonArray();
            if(array == null){
                continue;
            }
            for(int i = 0;i < array.size();i++){
                int value = array.get(i).getAsInt();
                Feature feature = Feature.getFeature(value);
                if(feature == null){
                    continue;
                }
                features.add(feature);
            }

        }

        return features;
    }

    /**
     * 解析软件特征
     */
    private List<Feature> parseSwProductFeature(String productConfigStr){
        // Same empty-string, bad-JSON and unknown-code handling as the hardware parser, but the
        // codes come from each entry's sw_feature array.
        List<Feature> features = new ArrayList<>();
        if(TextUtils.isEmpty(productConfigStr)){
            return features;
        }

        JsonParser parser = new JsonParser();
        JsonObject obj;
        try {
            obj = parser.parse(productConfigStr).getAsJsonObject();
        }catch (Exception e){
            return features;
        }

        Set<Map.Entry<String,JsonElement>> entrySet = null;
        if (obj != null) {
            entrySet = obj.entrySet();
        }

        if(entrySet == null){
            return features;
        }

        for (Map.Entry<String, JsonElement> e : entrySet) {
            JsonElement element = e.getValue().getAsJsonObject().get("sw_feature");
            if(element == null){
                continue;
            }
            JsonArray array = element.getAsJsonArray();
            if(array == null){
                continue;
            }
            for(int i = 0;i < array.size();i++){
                int value = array.get(i).getAsInt();
                Feature feature = Feature.getFeature(value);
                if(feature == null){
                    continue;
                }
                features.add(feature);
            }
        }

        return features;
    }

    /**
     * Public fields hold the device id and the unparsed JSON config string; every pass in createBy
     * reparses product_config from here.
     */
    public static class ProductConfig {
        public String device_id;
        public String product_config;

        @Override
        public String toString() {
            return "[ProductConfig: deviceId = " + device_id + "; productConfig = " + product_config + "]";
        }
    }
}
