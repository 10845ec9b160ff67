/*
 * Maps each body entry of the reply to a DevLocalUser, copying dana_name, user_desc as the
 * description and local_name, in reply order; the constructor runs the mapping.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.DevLocalUser;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDevLocalUserResponse;

import java.util.ArrayList;
import java.util.List;

public class ListDevLocalUserResult extends PlatformApiResult<ListDevLocalUserResponse> {
    /**
     * Null when the body is null, while an empty body gives an empty list.
     */
    List<DevLocalUser> devLocalUsers;

    public ListDevLocalUserResult(ListDevLocalUserResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ListDevLocalUserResponse response) {
        List<ListDevLocalUserResponse.Body> body = response.body;
        if (body != null) {
            devLocalUsers = new ArrayList<>();
            for (ListDevLocalUserResponse.Body b : body) {
                DevLocalUser user = new DevLocalUser();
                user.setDanaName(b.dana_name);
                user.setDesc(b.user_desc);
                user.setLocalName(b.local_name);
                devLocalUsers.add(user);
            }
        }

    }

    public List<DevLocalUser> getDevLocalUsers() {
        return devLocalUsers;
    }
}
