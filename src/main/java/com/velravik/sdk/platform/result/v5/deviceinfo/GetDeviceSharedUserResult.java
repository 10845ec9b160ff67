/*
 * Groups the users a device is shared with into a map keyed by device id. createBy, run by the
 * constructor, turns each response body into a list of SharedUserInfo objects by copying the user
 * fields one by one, and stores that list under the body's device id. The map is rebuilt from
 * scratch on each createBy call and read through getDeviceSharedUserInfoMap.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.deviceinfo.SharedUserInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceSharedUserResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetDeviceSharedUserResult extends PlatformApiResult<GetDeviceSharedUserResponse> {

    /**
     * Every device id from the response gets an entry; when a device id appears in two bodies, the
     * later body's list replaces the earlier one.
     */
    Map<String/*deviceId*/, List<SharedUserInfo>> deviceSharedUserInfos;//index:deviceId; value:sharedUserInfo list

    public GetDeviceSharedUserResult(GetDeviceSharedUserResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceSharedUserResponse v5Response) {
        deviceSharedUserInfos = new HashMap<>();
        List<GetDeviceSharedUserResponse.Body> v5Bodys = v5Response.body;
        if(v5Bodys != null){
            for(GetDeviceSharedUserResponse.Body body : v5Bodys){
                String deviceId = body.device_id;
                List<SharedUserInfo> sharedUserInfos = new ArrayList<>();
                List<GetDeviceSharedUserResponse.Body.ShareUserInfo> v5SharedUserInfos = body.shared_users;
                // Both branches store the list, so a device with a null or empty shared_users list
                // maps to an empty list instead of being left out; user_name is stored as the
                // account through setUserAcc.
                if(v5SharedUserInfos != null && v5SharedUserInfos.size() > 0){
                    for(GetDeviceSharedUserResponse.Body.ShareUserInfo info : v5SharedUserInfos){
                        SharedUserInfo sharedUserInfo = new SharedUserInfo();
                        sharedUserInfo.setIsConfirm(info.is_confirm);
                        sharedUserInfo.setPhotoPath(info.photo_path);
                        sharedUserInfo.setShareTime(info.share_time);
                        sharedUserInfo.setUserId(info.user_id);
                        sharedUserInfo.setUserLikeName(info.user_like_name);
                        sharedUserInfo.setUserAcc(info.user_name);
                        sharedUserInfos.add(sharedUserInfo);
                    }
                    deviceSharedUserInfos.put(deviceId, sharedUserInfos);
                }else{
                    deviceSharedUserInfos.put(deviceId, sharedUserInfos);
                }
            }
        }
    }

    public Map<String, List<SharedUserInfo>> getDeviceSharedUserInfoMap() {
        return deviceSharedUserInfos;
    }
}
