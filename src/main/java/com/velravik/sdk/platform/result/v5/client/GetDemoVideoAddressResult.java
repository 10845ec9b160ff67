/*
 * Holds the demo video address taken from the response body, set once by the constructor through
 * createBy.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.client.GetDemoVideoAddressResponse;

public class GetDemoVideoAddressResult extends PlatformApiResult<GetDemoVideoAddressResponse> {
  private String video_address;

  public GetDemoVideoAddressResult(GetDemoVideoAddressResponse response) {
    super(response);
    createBy(response);
  }

  @Override
  public void createBy(GetDemoVideoAddressResponse response) {
    // Both the response and its body are checked, so a missing value leaves video_address null
    // instead of throwing here.
    if (response != null && response.body != null) {
      video_address = response.body.video_address;
    }
  }

  public String getVideo_address() {
    return video_address;
  }
}
