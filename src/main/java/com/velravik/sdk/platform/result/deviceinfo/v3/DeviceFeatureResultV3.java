/*
 * Converts each body element of a DeviceFeatureResponseV3 into a DeviceFeatureInfo holding the
 * device id and a list of Feature values. The feature list comes from getFeatures, which splits
 * the device_feature string on commas and maps each piece through Feature.getFeature after parsing
 * it as an int. getDeviceFeatureInfoList returns the list in body order.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceFeatureInfo;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3.Body;

import java.util.ArrayList;
import java.util.List;

public class DeviceFeatureResultV3 extends PlatformApiResult<DeviceFeatureResponseV3> {

    public DeviceFeatureResultV3(DeviceFeatureResponseV3 responseParams) {
        super(responseParams);
    }

    private List<DeviceFeatureInfo> infos;

    @Override
    public void createBy(DeviceFeatureResponseV3 responseParams) {
        // Recreated each call, so a null body leaves an empty list once createBy has run.
        infos = new ArrayList<>();
        List<Body> responseInfos = responseParams.body;
        if (responseInfos != null) {
            for (Body responseBody : responseInfos) {
                DeviceFeatureInfo body = new DeviceFeatureInfo();
                body.setDeviceId(responseBody.device_id);
                body.setFeatures(getFeatures(responseBody.device_feature));
                infos.add(body);
            }
        }
    }

    // Parses a comma-separated list of feature codes
    private List<Feature> getFeatures(String feature) {
        // A null or empty string gives an empty list; for "3,7" the split yields "3" and "7", so
        // the list holds two features in that order.
        List<Feature> features = new ArrayList<>();
        if (!TextUtils.isEmpty(feature)) {
            // String.split drops trailing empty pieces, so "3,7," still yields two pieces; an
            // empty middle piece as in "3,,7", or a piece with spaces such as " 7", makes
            // Integer.parseInt throw NumberFormatException, which leaves this method uncaught.
            String[] splitStr = feature.split(",");
            for (String str : splitStr) {
                features.add(Feature.getFeature(Integer.parseInt(str)));
            }
        }
        return features;
    }

    public List<DeviceFeatureInfo> getDeviceFeatureInfoList() {
        return infos;
    }
}
