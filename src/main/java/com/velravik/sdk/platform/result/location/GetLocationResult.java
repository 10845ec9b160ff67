/*
 * Turns a location response into a list of LocationBaseInfo, one per body entry in response order,
 * each holding that entry's location, IP address and address.
 */
package com.velravik.sdk.platform.result.location;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.response.location.GetLocationResponse;

import java.util.ArrayList;
import java.util.List;

public class GetLocationResult extends PlatformApiResult<GetLocationResponse> {
    /**
     * Null until createBy sees a non-null body; an empty body gives an empty list, not null. The
     * field is public, so code can read or replace it without going through the getter.
     */
    public List<LocationBaseInfo> locationBaseInfos;

    public GetLocationResult(GetLocationResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetLocationResponse response) {
        if (response.body != null) {
            List<GetLocationResponse.Body> bodies = response.body;

            locationBaseInfos = new ArrayList<>();

            LocationBaseInfo locationBaseInfo;
            for (GetLocationResponse.Body body : bodies) {

                locationBaseInfo = new LocationBaseInfo(
                        body.location,
                        body.ipaddr,
                        body.address
                );

                locationBaseInfos.add(locationBaseInfo);
            }
        }
    }

    public List<LocationBaseInfo> getLocationBaseInfos() {
        return locationBaseInfos;
    }
}
