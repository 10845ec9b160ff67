/*
 * Collects upload target details from a response. For code 0 with a body, each entry becomes a
 * FileObjectInfo carrying the object name, cloud object name, site path, bucket and host name.
 * Otherwise the list stays null, and an empty body gives an empty list.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.FileObjectInfo;
import com.velravik.sdk.platform.response.cloud.GetUpLoadObjectInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GetUploadObjectInfoResult extends PlatformApiResult<GetUpLoadObjectInfoResponse> {
    private List<FileObjectInfo> list;

    public GetUploadObjectInfoResult(GetUpLoadObjectInfoResponse response) {
        super(response);
        createBy(response);
    }

    public List<FileObjectInfo> getFileObjectInfos() {
        return list;
    }

    @Override
    public void createBy(GetUpLoadObjectInfoResponse response) {
        List<GetUpLoadObjectInfoResponse.Body> body = response.body;
        if (response.getCode() == 0 && body != null) {
            list = new ArrayList<FileObjectInfo>();
            for (GetUpLoadObjectInfoResponse.Body info : body) {
                FileObjectInfo fileObjectInfo = new FileObjectInfo();
                fileObjectInfo.setFileName(info.object_name);
                // object_name feeds the file name and cloud_object_name feeds the cloud file name,
                // so the two names are kept separate.
                fileObjectInfo.setCloudFileName(info.cloud_object_name);
                fileObjectInfo.setSitePath(info.site_path);
                fileObjectInfo.setBucket(info.bucket);
                fileObjectInfo.setHostName(info.host_name);
                list.add(fileObjectInfo);
            }
        }
    }
}
