/*
 * Result of setting a free cloud service. The constructor calls createBy, which reads nothing, so
 * the class adds no data beyond what it inherits from PlatformApiResult.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.SetFreeServiceResponse;

/**设置免费云服务*/
public class SetFreeServiceResult extends PlatformApiResult<SetFreeServiceResponse>
{
    
    public SetFreeServiceResult(SetFreeServiceResponse response)
    {
        super(response);
        createBy(response);
    }
    
    @Override
    public void createBy(SetFreeServiceResponse response)
    {
    }
}
