/*
 * Builds a DeviceBaseInfo for every device in the response body and, for each one, pushes its
 * photo path and MAC into the matching Device in DeviceCache. createBy copies the plain fields and
 * decodes class_code and sup_netset through the ProductType and NetworkConfigureMethod helpers. It
 * then calls updateDevInfo right after adding each entry, so the cache changes during
 * construction.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取设备基础信息的返回包装类
 */
  public class DeviceInfoResult extends PlatformApiResult<DeviceInfoResponse> {

    List<DeviceBaseInfo> deviceBaseInfos;

    public DeviceInfoResult(DeviceInfoResponse response) {
        super(response);
      createBy(response);
    }

    @Override
    public void createBy(DeviceInfoResponse response) {
      // Created before the null check, so getDeviceBaseInfos returns an empty list, not null, when
      // the body is missing.
      deviceBaseInfos = new ArrayList<>();
      List<DeviceInfoResponse.Body> bodies = response.body;
      if(bodies != null){
        for(DeviceInfoResponse.Body body : bodies){
          DeviceBaseInfo baseInfo =new DeviceBaseInfo();
          baseInfo.setDeviceId(body.device_id);
          baseInfo.setPhotoPath(body.photo_path);
          baseInfo.setProductMode(body.product_mode);
          baseInfo.setFacPhone(body.fac_phone);
          baseInfo.setFactoryName(body.fac_name);
          baseInfo.setFactoryWebsite(body.fac_website);
          baseInfo.setFactoryMallSite(body.fac_mallsite);
          baseInfo.setFactoryLogoPath(body.fac_logopath);
          baseInfo.setProductTypes(ProductType.handleDeviceProductCodeArg(body.class_code));
          baseInfo.setSupportedNetSet(NetworkConfigureMethod.handleDeviceNetworkConfigure(body.sup_netset));
          // An is_media value of 0 maps to true, and any other value, for example 1, maps to
          // false.
          baseInfo.setMedia(body.is_media ==0 ? true : false);
          baseInfo.setMac(body.mac);
          deviceBaseInfos.add(baseInfo);

          updateDevInfo(baseInfo);
        }
      }
    }


    private void updateDevInfo(DeviceBaseInfo deviceBaseInfo){
      if (deviceBaseInfo==null){
        return;
      }
      // Devices not present in the cache are skipped; the photo path is stored as the cached
      // device's photo URL.
      Device device = DeviceCache.getInstance().getDevice(deviceBaseInfo.getDeviceId());
      if (device!=null){
        device.setPhotoUrl(deviceBaseInfo.getPhotoPath());
        device.setMac(deviceBaseInfo.getMac());
      }
    }

    public List<DeviceBaseInfo> getDeviceBaseInfos() {
        return deviceBaseInfos;
    }

}
