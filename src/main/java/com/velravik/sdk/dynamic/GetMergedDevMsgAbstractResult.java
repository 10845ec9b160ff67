/*
 * Turns a GetMergedDevMsgAbstractResponse into DynamicAbstract objects, one per body entry and in
 * response order. The constructor runs createBy right after the base constructor, so getResult is
 * ready as soon as the object exists.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class GetMergedDevMsgAbstractResult extends PlatformApiResult<GetMergedDevMsgAbstractResponse> {
    private List<DynamicAbstract> result;

    public GetMergedDevMsgAbstractResult(GetMergedDevMsgAbstractResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetMergedDevMsgAbstractResponse pojo) {
        // On the constructor's call the field is still null, so a list is allocated; later calls
        // clear it so old summaries never mix with new ones.
        if (result == null) {
            result = new ArrayList<>();
        } else {
            result.clear();
        }

        // An empty body gives an empty list.
        for (GetMergedDevMsgAbstractResponse.Body b : pojo.body) {
            DynamicAbstract dynamicAbstract = new DynamicAbstract();
            dynamicAbstract.mergeId = b.merge_id;
            dynamicAbstract.deviceId = b.device_id;
            dynamicAbstract.msgType = b.msg_type;
            dynamicAbstract.mergeTime = b.merge_time;
            dynamicAbstract.msgCount = b.msg_count;
            // Only the value 1 maps to true; 0 or any other value gives false. record_flag below
            // follows the same rule.
            dynamicAbstract.hasAtt = b.att_flag == 1;
            dynamicAbstract.attPath = b.att_path;
            dynamicAbstract.hasRecord = b.record_flag == 1;
            dynamicAbstract.recordPath = b.save_path;
            dynamicAbstract.offset = b.time_len;
            dynamicAbstract.chanNo = b.chan_no;
            result.add(dynamicAbstract);
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller also change this object.
     */
    public List<DynamicAbstract> getResult() {
        return result;
    }
}
