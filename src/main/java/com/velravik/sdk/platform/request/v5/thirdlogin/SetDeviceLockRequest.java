/*
 * Builds a SetUserSetting request that sets the safe-device flag from a boolean.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetDeviceLockRequest extends V5BaseRequest {

  public class Body {
    int is_open_safe;
  }
  /**
   * This field is created at declaration, so the constructor can write into it directly.
   */
  Body body = new Body();

  public SetDeviceLockRequest(boolean isOpen){
    super("SetUserSetting");
    // 1 开启, 2 关闭
    body.is_open_safe = isOpen?1:2;
  }
}
