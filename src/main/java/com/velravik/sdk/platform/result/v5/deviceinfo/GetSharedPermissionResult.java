/*
 * Applies share permissions from the response to cached devices instead of keeping them in the
 * result. For each body whose device is in DeviceCache, DevSharePermission parses the permission
 * JSON string, and the result goes one of two ways. When shared_user_id equals the logged-in
 * user's id, the list becomes the permissions granted to this user on the device. Otherwise the
 * list is recorded against that other user's id as a permission the device is shared out with.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSharedPermissionResponse;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.List;

public class GetSharedPermissionResult extends PlatformApiResult<GetSharedPermissionResponse> {

    public GetSharedPermissionResult(GetSharedPermissionResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSharedPermissionResponse v5Response) {
        // A null response, a null body list or an empty one changes nothing.
        if (v5Response == null || v5Response.body == null || v5Response.body.size() == 0) {
            return;
        }
        for (GetSharedPermissionResponse.Body body : v5Response.body) {
            String deviceId = body.device_id;
            // Devices not present in the cache are skipped, so permissions for them are discarded.
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            if (device == null) {
                continue;
            }
            //当前登录用户与请求的用户的用户ID一致,成功获取,更新缓存
            //当前用户请求被分享成员的关联设备时，更新缓存
            if(body.shared_user_id.equals(UserCache.getCache().getUser().getUserId())){
                //设置被分享的权限
                List<DevSharePermission> permissions = DevSharePermission.parseOneDevPermissionFromJsonStr(body.permission);
                device.setGivenPermissions(permissions);
            }else{
                //被分享设备的权限
                List<DevSharePermission> permissions = DevSharePermission.parseOneDevPermissionFromJsonStr(body.permission);
                // The shared user's id is passed along with the parsed list, unlike the branch
                // above, which applies only to the current user.
                device.updateSharedToOtherPermission(body.shared_user_id,permissions);
            }
        }
    }
}
