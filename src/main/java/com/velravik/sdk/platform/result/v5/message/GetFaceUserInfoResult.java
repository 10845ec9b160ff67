/*
 * Collects face user names, keyed by face user id, from the response body into mFaceInfoMap.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.FaceUserInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * create result for {@link com.velravik.sdk.platform.response.v5.message.FaceUserInfoResponse}<br>
 * result.
 */
public class GetFaceUserInfoResult extends PlatformApiResult<FaceUserInfoResponse> {
    public Map<String, String> mFaceInfoMap;

    public GetFaceUserInfoResult(FaceUserInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(FaceUserInfoResponse response) {
        // The map is only created when null, so it is never null after createBy, and a second call
        // adds to the earlier entries instead of replacing them.
        if(mFaceInfoMap == null){
            mFaceInfoMap = new HashMap<>();
        }
        if(response != null && response.body != null){
            for(FaceUserInfoResponse.Body body: response.body){
               // When an id repeats, the name from the last entry wins, since HashMap.put
               // overwrites.
               mFaceInfoMap.put(body.face_user_id, body.face_user_name);
            }
        }
    }

}
