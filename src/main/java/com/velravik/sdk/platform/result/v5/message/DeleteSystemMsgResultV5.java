/*
 * Reads the total from a system-message delete response and exposes it through count().
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;

public class DeleteSystemMsgResultV5 extends PlatformApiResult<DeleteSystemMsgResponseV5>{
	private int count;

	public DeleteSystemMsgResultV5(DeleteSystemMsgResponseV5 response) {
		super(response);
		createBy(response);
	}
	@Override
	public void createBy(DeleteSystemMsgResponseV5 response) {
		if (null != response.body) {
			// count stays 0 when the body is absent, so a zero can mean either nothing was deleted
			// or no body came back.
			count = response.body.total;
		}
	}
	public int count() {
		return count;
	}
}
