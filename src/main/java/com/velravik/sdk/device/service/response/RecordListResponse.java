/*
 * Holds a list of RecordInfo entries. The getter returns the held list itself, not a copy, and it
 * is null if unassigned.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import java.util.List;

public class RecordListResponse extends BaseCmdResponse {
    List<RecordInfo> rec_lists;

    public List<RecordInfo> getRec_lists() {
        return rec_lists;
    }
}
