/*
 * Declares a list of UserDeviceRecord with a getter only. createBy reads nothing and there is no
 * setter, so nothing in this class assigns the list.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserDeviceRecord;

import java.util.List;

public class UserDeviceRecordListReuslt extends PlatformApiResult<BaseResponse>
{

    private List<UserDeviceRecord> userDeviceRecordList;

    public UserDeviceRecordListReuslt(BaseResponse response)
    {
        super(response);
    }

    public List<UserDeviceRecord> getUserDeviceRecordList()
    {
        return userDeviceRecordList;
    }

    @Override
    public void createBy(BaseResponse response)
    {

    }
}
