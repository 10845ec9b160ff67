/*
 * Turns each response body entry into a DeviceFeatureInfo whose feature list getFeatures parses
 * from the device_feature text. The outer list is always created, so a null body yields an empty
 * list.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceFeatureInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceFeatureResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取设备特性的返回包装类
 */
public class GetDeviceFeatureResult extends PlatformApiResult<GetDeviceFeatureResponse> {

    private List<DeviceFeatureInfo> infos;

    public GetDeviceFeatureResult(GetDeviceFeatureResponse response) {
      super(response);
      createBy(response);
    }

    @Override
    public void createBy(GetDeviceFeatureResponse response) {
      infos = new ArrayList<>();

      List<GetDeviceFeatureResponse.Body> bodies= response.body;

      if(bodies != null){
        for (GetDeviceFeatureResponse.Body body : bodies){
          DeviceFeatureInfo featureInfo = new DeviceFeatureInfo();
          featureInfo.setDeviceId(body.device_id);
          featureInfo.setFeatures(getFeatures(body.device_feature));
          infos.add(featureInfo);
        }
      }
    }

    // Parses a comma-separated list of feature codes
    private List<Feature> getFeatures(String deviceFeature){
      // A null or empty string yields an empty list. For "1,3" the split gives tokens 1 and 3,
      // each mapped through Feature.getFeature. A blank or non-numeric token, such as the empty
      // one in "1,,3", makes Integer.parseInt throw NumberFormatException, which propagates out of
      // createBy and the constructor.
      List<Feature> features = new ArrayList<>();
      if(!TextUtils.isEmpty(deviceFeature)){
        String[] tempArr = deviceFeature.split(",");
        for (String arg : tempArr){
          Feature feature = Feature.getFeature(Integer.parseInt(arg));
          features.add(feature);
        }
      }
      return features;
    }

    public List<DeviceFeatureInfo> getInfos() {
        return infos;
    }
}
