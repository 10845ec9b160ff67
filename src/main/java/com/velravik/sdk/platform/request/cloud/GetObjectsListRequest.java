/*
 * Builds a paged "GetObjectsList" request for the nodes of one directory, filtered by type, sorted
 * by the given method and matched against a keyword.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.FileObjectReqType;
import com.velravik.sdk.platform.constant.cloud.FileObjectSortMethod;

/**
 * 根据查询条件返回对应的对象节点列表（文件夹or 文件）
 */
public class GetObjectsListRequest extends V3BaseRequest {

    // 请求消息体
    public Body body = new Body();

    public GetObjectsListRequest(int msg_id, String dirId, FileObjectReqType fileObjectType, FileObjectSortMethod fileObjectSort,
                                 String keyWord, int page, int total) {
        // Page and total go to the paging constructor of the base request, not into the body.
        super("GetObjectsList", msg_id, page, total);

        body.dir_id = dirId;
        // Both enums are sent as their numeric codes. A null enum throws NullPointerException,
        // while a null keyWord is stored as null.
        body.types = fileObjectType.getNum();
        body.order_by = fileObjectSort.getNum();
        body.key_word = keyWord;

    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String dir_id;
        public int types;
        public int order_by;
        public String key_word;


    }
}
