/*
 * Builds a paged "GetDownLoadObjectInfo_v2" request that asks for download links for the given
 * object ids.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取文件下载链接
 *
 */
public class GetDownLoadObjectInfoRequest extends V3BaseRequest {

    public Body body = new Body();

    public GetDownLoadObjectInfoRequest(int msg_id, List<String> object_ids, int page, int total) {
        super("GetDownLoadObjectInfo_v2", msg_id, page, total);
        setObjectIdList(object_ids);
    }

    /**
     * Wraps each id in its own object, so ["a", "b"] becomes two entries with object_id "a" and
     * "b", in order; each call replaces any earlier list.
     */
    private void setObjectIdList(List<String> object_ids) {
        body.object_infos = new ArrayList<ObjectId>();
        for (String object_id : object_ids) {
            ObjectId objectId = new ObjectId();
            objectId.object_id = object_id;
            body.object_infos.add(objectId);
        }
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public List<ObjectId> object_infos;
    }

    private class ObjectId {
        public String object_id;
    }
}
