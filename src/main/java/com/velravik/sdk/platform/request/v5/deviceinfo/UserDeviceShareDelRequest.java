/*
 * Builds the UserDeviceShareDel request, which cancels sharing for one device; its body holds only
 * the device ID.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 功能描述： 用户取消分享接口
 *
 */
public class UserDeviceShareDelRequest extends V5BaseRequest {

  Body body = new Body();

  public UserDeviceShareDelRequest(int sequence, String device_id) {
    super("UserDeviceShareDel", sequence);
    body.device_id = device_id;
  }

  class Body {

    /** 设备ID */
    String device_id;
  }
}
