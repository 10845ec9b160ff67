/*
 * Wraps the set-read response without extracting any fields of its own.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class SetSysMsgReadResultV5 extends PlatformApiResult<SetSysMsgReadResponseV5> {

	public SetSysMsgReadResultV5(SetSysMsgReadResponseV5 response) {
		super(response);
        createBy(response);
	}
	
	/**
	 * Reads nothing from the response; callers get only what PlatformApiResult provides.
	 */
	@Override
    public void createBy(SetSysMsgReadResponseV5 response) {

	}
}
