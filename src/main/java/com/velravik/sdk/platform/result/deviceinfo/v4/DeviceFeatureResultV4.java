/*
 * Converts a device feature response into one DeviceFeatureInfo per body element. Each entry pairs
 * a device id with the features parsed from its comma-separated feature string. createBy walks the
 * body and hands parsing to getFeatures, and the finished list is read through
 * getDeviceFeatureInfoList.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceFeatureInfo;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceFeatureResultV4 extends PlatformApiResult<DeviceFeatureResponseV4> {
    private List<DeviceFeatureInfo> infos;

    public DeviceFeatureResultV4(DeviceFeatureResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceFeatureResponseV4 response) {
        infos = new ArrayList<>();
        List<DeviceFeatureResponseV4.Body> body = response.body;
        if (body != null) {
            for (DeviceFeatureResponseV4.Body b : body) {
                DeviceFeatureInfo item = new DeviceFeatureInfo();
                item.setDeviceId(b.device_id);
                item.setFeatures(getFeatures(b.device_feature));
                infos.add(item);
            }
        }
    }

    /**
     * A null or empty string gives an empty list. Otherwise "1,3" splits into "1" and "3", and
     * each piece is parsed and mapped through Feature.getFeature in order. Every piece must be a
     * plain integer with no spaces; otherwise parseInt throws NumberFormatException, and nothing
     * here catches it.
     */
    private List<Feature> getFeatures(String device_feature) {
        List<Feature> features = new ArrayList<>();
        if (!TextUtils.isEmpty(device_feature)) {
            String[] ss = device_feature.split(",");
            for (String s : ss) {
                features.add(Feature.getFeature(Integer.parseInt(s)));
            }
        }
        return features;
    }

    public List<DeviceFeatureInfo> getDeviceFeatureInfoList() {
        return infos;
    }

}
