/*
 * Result of deleting a cloud service object. The constructor calls createBy right after the base
 * constructor, but createBy extracts nothing, so the class has no fields of its own.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.ObjectDelResponse;

/**删除云服务服务者*/
public class ObjectDelResult extends PlatformApiResult<ObjectDelResponse>
{

    public ObjectDelResult(ObjectDelResponse response)
    {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ObjectDelResponse response)
    {
    
    }
}
