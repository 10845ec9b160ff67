/*
 * Turns a download-object-info response into a list of DownLoadObjectInfo entities. The
 * constructor passes the response to the base class and then to createBy, which copies bucket,
 * cloud object name, host name, site path and object id from each body entry. The list stays null
 * unless the code is 0 and the body is present.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.DownLoadObjectInfo;
import com.velravik.sdk.platform.response.cloud.GetDownLoadObjectInfoResponse;

import java.util.ArrayList;
import java.util.List;

/** 云存储地址信息查询结果 **/
public class GetDownLoadObjectInfoResult extends PlatformApiResult<GetDownLoadObjectInfoResponse> {
    private List<DownLoadObjectInfo> downLoadObjectInfo;

    public GetDownLoadObjectInfoResult(GetDownLoadObjectInfoResponse response) {
        super(response);
        createBy(response);
    }

    public List<DownLoadObjectInfo> getDownLoadObjectInfo() {
        return downLoadObjectInfo;
    }

    public void setDownLoadObjectInfo(List<DownLoadObjectInfo> downLoadObjectInfo) {
        this.downLoadObjectInfo = downLoadObjectInfo;
    }

    @Override
    public void createBy(GetDownLoadObjectInfoResponse response) {
        List<GetDownLoadObjectInfoResponse.Body> body = response.body;
        // A nonzero code or a null body leaves the list null rather than empty, while an empty
        // body yields an empty list, so callers must check for null.
        if (response.getCode() == 0 && body != null) {
            downLoadObjectInfo = new ArrayList<DownLoadObjectInfo>();
            for (GetDownLoadObjectInfoResponse.Body info : body) {
                DownLoadObjectInfo info2 = new DownLoadObjectInfo();
                info2.setBucket(info.bucket);
                info2.setCloudObjectName(info.cloud_object_name);
                info2.setHostName(info.host_name);
                info2.setSitePath(info.site_path);
                info2.setObjectId(info.object_id);
                downLoadObjectInfo.add(info2);
            }
        }
    }
}
