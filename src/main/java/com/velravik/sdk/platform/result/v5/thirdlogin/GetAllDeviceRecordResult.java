/*
 * Wraps the device record reply. The constructor passes the reply to the base class and then calls
 * createBy, which keeps the reply's body list as the records that getRecords returns.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;

import java.util.List;

/**
 * The terminal devices the account has signed in from.
 */
public class GetAllDeviceRecordResult extends PlatformApiResult<GetAllDeviceRecordResponse> {
    private List<GetAllDeviceRecordResponse.Body> records;

    public GetAllDeviceRecordResult(GetAllDeviceRecordResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetAllDeviceRecordResponse response) {
        // The list is held as given, not copied, so a null body leaves records null.
        records = response.body;
    }

    public List<GetAllDeviceRecordResponse.Body> getRecords() {
        return records;
    }
}
