/*
 * Maps each device id in the response body to its facer_status value in mFaceInfoMap.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.FaceRStatusResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * create result for {@link FaceRStatusResponse}<br>
 * result.
 */
public class GetFaceUserRStatusResult extends PlatformApiResult<FaceRStatusResponse> {
    public Map<String, String> mFaceInfoMap;

    public GetFaceUserRStatusResult(FaceRStatusResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(FaceRStatusResponse response) {
        // The map is empty, not null, for a null response or body, and a repeated device_id
        // overwrites the earlier status.
        if (mFaceInfoMap == null) {
            mFaceInfoMap = new HashMap<>();
        }
        if (response != null && response.body != null) {
            for (FaceRStatusResponse.Body body : response.body) {
                mFaceInfoMap.put(body.device_id, body.facer_status);
            }
        }
    }
}
