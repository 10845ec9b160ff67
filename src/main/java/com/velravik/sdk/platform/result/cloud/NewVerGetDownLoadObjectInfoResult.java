/*
 * Holds a list of FileObjectInfo for a download-object query. Its createBy reads nothing from the
 * response, so the list is filled only through setFileInfoList.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.FileObjectInfo;

import java.util.List;

public class NewVerGetDownLoadObjectInfoResult extends PlatformApiResult<BaseResponse>
{
    /**
     * Null until setFileInfoList is called.
     */
    private List<FileObjectInfo> list;

    public NewVerGetDownLoadObjectInfoResult(BaseResponse response)
    {
        super(response);
    }

    public List<FileObjectInfo> getFileInfoList()
    {
        return list;
    }

    public void setFileInfoList(List<FileObjectInfo> list)
    {
        this.list = list;
    }

    @Override
    public void createBy(BaseResponse response)
    {

    }
}
