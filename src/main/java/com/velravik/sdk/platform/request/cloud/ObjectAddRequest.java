/*
 * Builds an "ObjectAdd" request that registers a file in a directory, combining the local file
 * details with the cloud object name and site location supplied by the caller.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.FileObject;

/**
 * 在一个文件夹中添加文件
 *
 */
public class ObjectAddRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public ObjectAddRequest(int msg_id, FileObject fileObject
            , String cloud_object_name, String site_url, String site_path) {
        super("ObjectAdd", msg_id);

        // The directory, name, type code, size and suffix come from the FileObject, while the
        // cloud name and site details are passed in separately; a null fileObject throws
        // NullPointerException.
        body.pre_dir_id = fileObject.getDirId();
        body.object_name = fileObject.getFileName();
        // The type enum's numeric code is stored in a long field.
        body.object_type = fileObject.getFileType().getNum();
        body.cloud_object_name = cloud_object_name;
        body.object_size = fileObject.getFileSize();
        body.flag = fileObject.getSuffix();
        body.site_url = site_url;
        body.site_path = site_path;

    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String pre_dir_id;
        public String object_name;
        public long object_type;
        public String cloud_object_name;
        public double object_size;
        public String flag;
        public String site_url;
        public String site_path;
    }
}
