/*
 * Builds a map from product type to its list of share permissions. Each body's class_code is
 * decoded with ProductType.getProductType, and its permission_format JSON text with
 * DevSharePermission.parseProductPermissionFromJsonStr.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type Get dev class permission result.
 */
public class GetDevClassPermissionResult extends PlatformApiResult<GetDevClassPermissionResponse> {

  public Map<ProductType, List<DevSharePermission>> sharePermissionMap = null;

  public GetDevClassPermissionResult(GetDevClassPermissionResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(
      GetDevClassPermissionResponse response) {
    // A null response is tolerated here; for a null or empty body the map stays null, so
    // getSharePermissionMap can return null.
    if (response == null || response.body == null || response.body.size() == 0) return;

    for (GetDevClassPermissionResponse.Body body : response.body) {
      ProductType productType = ProductType.getProductType(body.class_code);
      List<DevSharePermission> permissions =
          DevSharePermission.parseProductPermissionFromJsonStr(body.permission_format);
      if (sharePermissionMap == null) {
        sharePermissionMap = new HashMap<>();
      }
      // Two bodies whose class codes give the same ProductType leave only the later permission
      // list in the map.
      sharePermissionMap.put(productType, permissions);
    }
  }

    public Map<ProductType, List<DevSharePermission>> getSharePermissionMap() {
        return sharePermissionMap;
    }
}
