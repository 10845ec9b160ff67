/*
 * Builds the UserDeviceDel request. The caller gives only the device ID, and the core code and
 * app_core value are read from the global Velravik builder at construction time.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.ApiType;

/**
 * 用户删除设备
 *
 */
public class UserDeviceDelRequest extends V5BaseRequest {
	Body body = new Body();
	public int app_core;

	public UserDeviceDelRequest(int sequence, String device_id) {
		super("UserDeviceDel", sequence);
		body.device_id = device_id;
		body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
		ApiType apiType = Velravik.get().getBuilder().getApiType();
		// When no ApiType is configured, app_core keeps its int default of 0 instead of throwing.
		if (apiType != null) {
			this.app_core = apiType.getNum();
		}
	}

	class Body {

		/**
		 * 设备ID
		 */
		String device_id;
		/**
		 * 企业字符,	SDK 无需传递
		 */
		String core_code;
	}
}
