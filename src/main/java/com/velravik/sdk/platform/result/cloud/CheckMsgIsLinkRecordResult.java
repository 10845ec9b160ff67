/*
 * Maps each message id in the reply to a Boolean taken from its is_link flag; the constructor
 * builds the map via createBy and the getter returns it directly.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.CheckMsgIsLinkRecordResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckMsgIsLinkRecordResult extends PlatformApiResult<CheckMsgIsLinkRecordResponse> {

    /**
     * Null when the reply code is non-zero or the body is null.
     */
    private Map<String, Boolean> isLinkRecordMap;

    public CheckMsgIsLinkRecordResult(CheckMsgIsLinkRecordResponse response) {
        super(response);
        createBy(response);
    }


    public Map<String, Boolean> getIsLinkRecordMap() {
        return isLinkRecordMap;
    }


    @Override
    public void createBy(CheckMsgIsLinkRecordResponse response) {
        List<CheckMsgIsLinkRecordResponse.Body> body = response.body;
        if (response.getCode() == 0 && body != null) {
            isLinkRecordMap = new HashMap<>();
            for (CheckMsgIsLinkRecordResponse.Body item : body) {
                // Any non-zero is_link, such as 1 or 2, gives true and 0 gives false; a repeated
                // msg_id keeps its last value.
                isLinkRecordMap.put(item.msg_id, item.is_link != 0);
            }
        }
    }
}
