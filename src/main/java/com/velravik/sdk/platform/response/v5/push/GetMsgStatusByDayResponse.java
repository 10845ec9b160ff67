/*
 * Holds body as a list of MsgFlagEntity records from the v5 entity package rather than a nested
 * class.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.entity.v5.MsgFlagEntity;

import java.util.List;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetMsgStatusByDayResponse extends BaseResponse {


    public static class Body {
    }
    public List<MsgFlagEntity> body;
}
