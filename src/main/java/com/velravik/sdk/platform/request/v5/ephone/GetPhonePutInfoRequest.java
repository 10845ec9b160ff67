/*
 * Builds the GetPhotosPutInfo request for several devices at once, with the app and version IDs
 * going to the superclass.
 */
package com.velravik.sdk.platform.request.v5.ephone;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述： 获取多个设备摄影机话上一次上追图片信息
 *
 */
public class GetPhonePutInfoRequest extends V5BaseRequest {

  /**
   * Raw map body with the single key device_ids, whose value is the caller's list as passed.
   */
  private Map body = new HashMap();

  public GetPhonePutInfoRequest(int sequence, List<String> device_ids, int app_id, int version_id) {
    super("GetPhotosPutInfo", sequence, app_id, version_id);
    body.put("device_ids", device_ids);
  }

}
