/*
 * Takes the identifier of the added object from an add response, using the object_id of the first
 * body entry.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.ObjectAddResponse;

import java.util.List;

public class ObjectAddResult extends PlatformApiResult<ObjectAddResponse>
{

	private String id; // 服务者 ID (单独订购:设备ID；套餐订购:套餐ID)
	
	public ObjectAddResult(ObjectAddResponse response) 
	{
		super(response);
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	@Override
	public void createBy(ObjectAddResponse response)
	{
		List<ObjectAddResponse.Body> body = response.body;
		// The emptiness check keeps get(0) from throwing on an empty list; entries after the first
		// are ignored.
		if(response.getCode() == 0 && body != null && !body.isEmpty())
		{
			this.id = body.get(0).object_id; // 服务者 ID (单独订购:设备ID；套餐订购:套餐ID)
        }
	}
}
