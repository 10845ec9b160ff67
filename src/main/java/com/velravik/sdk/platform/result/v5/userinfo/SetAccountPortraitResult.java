/*
 * Wraps a UserSetPhotoResponse and declares no fields of its own.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetPhotoResponse;

public class SetAccountPortraitResult extends PlatformApiResult<UserSetPhotoResponse> {

  public SetAccountPortraitResult(UserSetPhotoResponse response) {
    super(response);
    createBy(response);
  }

  /**
   * The body is empty, so no photo data is copied from the response.
   */
  @Override
  public void createBy(UserSetPhotoResponse info) {

  }
}
