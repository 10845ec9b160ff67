/*
 * Exposes the per-day message flag list from the response body without changing it.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.MsgFlagEntity;
import com.velravik.sdk.platform.response.v5.push.GetMsgStatusByDayResponse;

import java.util.List;

/**
 * @hide
 */
public class GetMsgStatusByDayResult extends PlatformApiResult<GetMsgStatusByDayResponse> {

    List<MsgFlagEntity> msgFlagEntities;

    public GetMsgStatusByDayResult(GetMsgStatusByDayResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetMsgStatusByDayResponse response) {
        if (response != null) {
            // Assigns the body list itself rather than a copy, so changes made through either
            // reference show in both; a null response leaves the field null.
            this.msgFlagEntities = response.body;
        }
    }

    public List<MsgFlagEntity> getMsgFlagEntities() {
        return msgFlagEntities;
    }
}
