/*
 * Collects the device ids from a UserGetLikeResponse body into a list, one id per body element and
 * in body order. getCollectionDeviceIdList returns that list.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceCollectionListResult extends PlatformApiResult<UserGetLikeResponse> {

    private List<String> mDeviceIdList;

    public GetDeviceCollectionListResult(UserGetLikeResponse responseParams) {
        super(responseParams);

    }

    @Override
    public void createBy(UserGetLikeResponse responseParams) {
        // A new list is made on every call, so after createBy the getter returns an empty list
        // rather than null even when the response or its body is null; before createBy it returns
        // null.
        mDeviceIdList = new ArrayList<>();
        if (responseParams != null && responseParams.body != null) {
            for (UserGetLikeResponse.Body body : responseParams.body) {
                mDeviceIdList.add(body.device_id);
            }
        }
    }

    public List<String> getCollectionDeviceIdList() {
        return mDeviceIdList;
    }
}
