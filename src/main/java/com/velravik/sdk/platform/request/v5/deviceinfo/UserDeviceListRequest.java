/*
 * Builds the MyAllDeviceList request, passing the command name, sequence, app ID and version ID to
 * the superclass.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取用户全部设备列表
 */
public class UserDeviceListRequest extends V5BaseRequest {

  public Body body = new Body();

  public UserDeviceListRequest(int sequence, int app_id, int version_id) {
    super("MyAllDeviceList", sequence, app_id, version_id);
    // A size of 0xFFFF is 65535 entries, read from offset 0, so one call asks for up to 65535
    // devices.
    body.size = 0xFFFF;
    body.offset = 0;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Body {

    public int size;
    public int offset;
  }
}
