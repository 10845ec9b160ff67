/*
 * Wraps the response to marking push messages as read; the constructor calls createBy itself, but
 * createBy is empty, so no data is taken from the response.
 */
package com.velravik.sdk.platform.result.message.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.message.v4.SetPushMsgReadResponseV4;

/**
 * @hide
 */
public class SetPushMsgReadResultV4 extends PlatformApiResult<SetPushMsgReadResponseV4> {

    public SetPushMsgReadResultV4(SetPushMsgReadResponseV4 resBean) {
        super(resBean);

        createBy(resBean);
    }

    @Override
    public void createBy(SetPushMsgReadResponseV4 resBean) {

    }
}
