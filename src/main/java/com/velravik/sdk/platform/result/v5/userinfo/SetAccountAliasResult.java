/*
 * Wraps a UserSetLikeNameResponse and stores no fields of its own.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetLikeNameResponse;

public class SetAccountAliasResult extends PlatformApiResult<UserSetLikeNameResponse> {
  public SetAccountAliasResult(UserSetLikeNameResponse response) {
    super(response);
    createBy(response);
  }

  /**
   * Reads nothing from the response; the superclass constructor is the only code that receives it.
   */
  @Override
  public void createBy(UserSetLikeNameResponse info) {
  }
}
