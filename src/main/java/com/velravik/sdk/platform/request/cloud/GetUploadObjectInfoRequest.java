/*
 * Builds a paged "GetUploadObjectInfo_v2" request that asks for upload links for a list of local
 * files.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.FileObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取文件上传链接
 *
 */
public class GetUploadObjectInfoRequest extends V3BaseRequest {

    /**
     * Private, unlike the public body field of most requests here, so only this class can change
     * it.
     */
    private Body body = new Body();

    /**
     * @param msg_id
     * @param fileObjectList 上传源文件列表
     */
    public GetUploadObjectInfoRequest(int msg_id, List<FileObject> fileObjectList, int pageIndex, int pageSize) {
        super("GetUploadObjectInfo_v2", msg_id, pageIndex, pageSize);
        setUploadFileData(fileObjectList);
    }

    /**
     * Each FileObject becomes one entry holding its parent directory id, file name and size, in
     * list order, with the size stored as a double. An empty list sends an empty object_infos, and
     * a null list throws NullPointerException.
     */
    private void setUploadFileData(List<FileObject> fileObjectList) {
        List<ObjectInfo> list = new ArrayList<>();
        for (FileObject fileObject : fileObjectList) {
            ObjectInfo objectInfo = new ObjectInfo();
            objectInfo.pre_dir_id = fileObject.getDirId();
            objectInfo.object_name = fileObject.getFileName();
            objectInfo.object_size = fileObject.getFileSize();

            list.add(objectInfo);
        }
        body.object_infos = list;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        List<ObjectInfo> object_infos;
    }

    private class ObjectInfo {
        public String pre_dir_id;
        public String object_name;
        public double object_size;
    }
}
