/*
 * Builds the UserDeviceAdd request by copying the device ID, name, location and core code into a
 * Body object. The SubscripType choice is turned into an int through getValue().
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.device.SubscripType;

/**
 * 功能描述： 用户设备添加接口
 *
 */
public class UserDeviceAddRequest extends V5BaseRequest {

  Body body = new Body();

  public UserDeviceAddRequest(int sequence,String device_id, String like_name, String location, String core_code, SubscripType type) {
    super("UserDeviceAdd", sequence);
    body.device_id = device_id;
    body.like_name = like_name;
    body.location = location;
    body.core_code = core_code;
    // A null type throws NullPointerException here, after the four string fields are already set.
    body.subscription = type.getValue();
  }

  class Body {

    /** 设备ID */
    String device_id;
    /** 好记名 */
    String like_name;
    /** 设备位置 */
    String location;
    /** 企业字符 */
    String core_code;
    /** * 是否订阅 */
    int subscription;
  }
}
