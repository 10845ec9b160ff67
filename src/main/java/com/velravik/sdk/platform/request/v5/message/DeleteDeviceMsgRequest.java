/*
 * Builds the DeleteDeviceMsg request, which names messages of one device by their creation
 * timestamps rather than by message ID.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 删除指定设备消息信息接口
 *
 */
public class DeleteDeviceMsgRequest extends V5BaseRequest {

	private Body body = new Body();

	public DeleteDeviceMsgRequest(int sequence, String device_id, List<Long> create_times) {
		super("DeleteDeviceMsg", sequence);
		body.device_id = device_id;
		// The timestamp list is held by reference, not copied.
		body.create_times = create_times;
	}

	class Body {

		public String device_id;
		/**
		 * 要删除消息的时间戳列表
		 */
		List<Long> create_times;
	}
}
