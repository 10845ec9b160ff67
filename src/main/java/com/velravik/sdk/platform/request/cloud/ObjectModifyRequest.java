/*
 * Builds an "ObjectModify" paged request that renames or moves a batch of stored objects. Each
 * FileObject's id, file name and directory id are copied into one ObjectInfo entry, keeping list
 * order, while the action name, request id and paging values go to the base constructor.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.FileObject;

import java.util.ArrayList;
import java.util.List;

public class ObjectModifyRequest extends V3BaseRequest {
    public ObjectModifyRequest(int requestId, List<FileObject> fileObjects, int pageIndex, int pageSize) {
        super("ObjectModify", requestId, pageIndex, pageSize);
        List<ObjectInfo> infos = new ArrayList<>();
        // A null list throws NullPointerException here; an empty list gives an empty object_infos.
        for(FileObject file : fileObjects) {
            ObjectInfo info = new ObjectInfo();
            info.object_id = file.getId();
            info.object_newname = file.getFileName();
            info.pre_newdir_id = file.getDirId();
            infos.add(info);
        }
        body.object_infos = infos;
    }

    public Body body = new Body();

    private class Body{
        public List<ObjectInfo> object_infos;
    }


    private class ObjectInfo {
        public String object_id;
        public String pre_newdir_id;
        public String object_newname;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
