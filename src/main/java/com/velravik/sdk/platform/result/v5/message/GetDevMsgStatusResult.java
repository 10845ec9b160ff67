/*
 * Reads a message status and its per-item status list from the response body; both stay null when
 * the body is missing.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgStatusResponse;

import java.util.List;

public class GetDevMsgStatusResult extends PlatformApiResult<GetDevMsgStatusResponse>{
	MsgStatus status;
	List<GetDevMsgStatusResponse.StatusInfo> statusInfos;
	
	public GetDevMsgStatusResult(GetDevMsgStatusResponse response) {
		super(response);
		createBy(response);
	}
	@Override
	public void createBy(GetDevMsgStatusResponse response) {
		if (null != response.body) {
			status = MsgStatus.getMsgStatus(response.body.status);
			// The field holds the response's own list object, so changes made through
			// getStatusInfos also show in the response.
			statusInfos = response.body.status_info;
		}
	}
	public MsgStatus getStatus() {
		return status;
	}
	public List<GetDevMsgStatusResponse.StatusInfo> getStatusInfos() {
		return statusInfos;
	}
	
}
