/*
 * Reads which time points have cloud recordings into a boolean array, one flag per value in the
 * first body entry's is_existed list, without checking the response code.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;

import java.util.List;

/** 有云存储录像的时间点查询结果 **/
public class GetRecordPeriodResult extends PlatformApiResult<GetRecordPeriodResponse> {
    private boolean[] recordExisted;

    public GetRecordPeriodResult(GetRecordPeriodResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetRecordPeriodResponse response) {
        // A null or empty body leaves the result empty; otherwise only the first entry is read.
        if (response.body == null || response.body.isEmpty()) {
            return;
        }
        List<Integer> temp = response.body.get(0).is_existed;
        if (temp != null && temp.size() > 0) {
            recordExisted = new boolean[temp.size()];
            for (int i = 0; i < temp.size(); i++) {
                // Only the value 1 maps to true, so [1, 0, 2] becomes [true, false, false], and a
                // null or empty is_existed leaves the array null.
                recordExisted[i] = temp.get(i) == 1 ? true : false;
            }
        }
    }

    public boolean[] getResult() {
        return recordExisted;
    }
}
