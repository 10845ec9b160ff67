package com.velravik.sdk.location;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Only the code tells whether the call succeeded.
 */
public class SetLocationResponseV5 extends BaseResponse {
}
