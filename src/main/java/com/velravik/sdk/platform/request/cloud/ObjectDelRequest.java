/*
 * Builds an "ObjectDel" request that deletes folders and files by id.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * 功能描述：对根据id删除 文件夹 、文件
 */
public class ObjectDelRequest extends V3BaseRequest {
    /**
     * 请求消息体
     */
    public Body body = new Body();

    /**
     * @param msgId
     * @param objectIds data中节点文件夹和节点文件列表id，数组
     */
    public ObjectDelRequest(int msgId, List<String> objectIds) {
        super("ObjectDel", msgId);

        // Copies the list into an array of the same length, in order, so an empty list sends an
        // empty array and a null list throws NullPointerException.
        String[] object_ids_prim = new String[objectIds.size()];
        for (int i = 0; i < objectIds.size(); ++i) {
            object_ids_prim[i] = objectIds.get(i);
        }
        body.object_ids = object_ids_prim;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String[] object_ids;


    }
}
