/*
 * Flattens a face-user list response into FaceUserInfo items holding the name, the user id and the
 * image and face URLs. The constructor only passes the response to the base class, and
 * faceUserInfoList is filled by createBy.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.FaceUserInfo;
import com.velravik.sdk.platform.response.v5.message.FaceUserListResponse;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * create result for {@link FaceUserListResponse}<br>
 * result.
 */
public class GetFaceUserListResult extends PlatformApiResult<FaceUserListResponse> {
    public List<FaceUserInfo> faceUserInfoList;

    public GetFaceUserListResult(FaceUserListResponse response) {
        super(response);
    }

    @Override
    public void createBy(FaceUserListResponse response) {
        LogUtil.d("zch","body size ="+(response != null && response.body != null ? response.body.size() : 0));
        // The list is only created when null, so repeated createBy calls append to the same list.
        if(faceUserInfoList == null){
            faceUserInfoList = new ArrayList<>();
        }
        if(response != null && response.body != null){
            for(FaceUserListResponse.Body body: response.body){
                FaceUserInfo faceUserInfo = new FaceUserInfo();
                faceUserInfo.face_user_name = body.face_user_name;
                // Only the first face user of each entry, and that user's first face, are read, so
                // each entry needs at least one face user with at least one face.
                faceUserInfo.face_user_id = body.face_users.get(0).face_user_id;
                faceUserInfo.image_url = body.face_users.get(0).faces.get(0).image_url;
                faceUserInfo.face_url = body.face_users.get(0).faces.get(0).face_url;
                faceUserInfoList.add(faceUserInfo);
            }
        }
    }
}
