/*
 * Builds the JSON text of a GetePTemplate command for one device id and channel, with a fixed
 * request_id and both values nested under "body".
 */
package com.velravik.sdk.device.service.request;

import org.json.JSONException;
import org.json.JSONObject;

public class EapilGetTemplateRequest {

	private String devId;
	private int channelNo;
	
	public EapilGetTemplateRequest(String devId, int channelNo) {
		this.devId = devId;
		this.channelNo = channelNo;
	}
 
	public String getRequestJsonStr() {
		JSONObject request = new JSONObject();
		// If a put throws, the exception is printed and whatever was added before the failure is
		// still returned as text.
		try {
			request.put("cmd", "GetePTemplate");
			request.put("request_id", 600213);
			JSONObject body = new JSONObject();
			body.put("device_id", devId);
			// the stored channel number is sent
			body.put("chan_no", channelNo);
			request.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request.toString();
	}
}
