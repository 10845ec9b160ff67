/*
 * Result for a device record info request, typed on the plain BaseResponse. Its createBy extracts
 * nothing, so it exposes no fields of its own.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class UserDeviceRecordInfoResult extends PlatformApiResult<BaseResponse>
{

    public UserDeviceRecordInfoResult(BaseResponse response)
    {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response)
    {
        
    }
}
