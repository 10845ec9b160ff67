/*
 * Result of an order check. The constructor calls createBy right after the base constructor, but
 * createBy is empty, so the class carries no fields of its own.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudCheckResponse;

/**服务订购验证*/
public class UserOrderCloudCheckResult extends PlatformApiResult<UserOrderCloudCheckResponse>
{
    public UserOrderCloudCheckResult(UserOrderCloudCheckResponse response)
    {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserOrderCloudCheckResponse response)
    {
    }
}
