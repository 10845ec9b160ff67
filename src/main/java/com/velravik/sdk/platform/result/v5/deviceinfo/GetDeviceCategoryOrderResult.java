/*
 * Keeps the category_order string from the response body as is, without parsing it; with a null
 * body the field stays null and getCategory_order returns null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCategoryOrderResponse;

/**
 * The type Get device category order result.
 */
public class GetDeviceCategoryOrderResult extends PlatformApiResult<GetDeviceCategoryOrderResponse> {

  String category_order;

  public GetDeviceCategoryOrderResult(GetDeviceCategoryOrderResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetDeviceCategoryOrderResponse response) {
    GetDeviceCategoryOrderResponse.Body body = response.body;
    if (body != null) {
      category_order = body.category_order;
    }
  }

    public String getCategory_order() {
        return category_order;
    }
}
