/*
 * Result for marking system messages read; the constructor calls createBy, but createBy is empty,
 * so only base state is kept.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;

public class SetSysMsgReadResultV5 extends PlatformApiResult<SetSysMsgReadResponseV5> {

    public SetSysMsgReadResultV5(SetSysMsgReadResponseV5 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SetSysMsgReadResponseV5 response) {
    }
}
