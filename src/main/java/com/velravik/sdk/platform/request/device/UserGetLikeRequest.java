/*
 * Builds a paged V3 "UserGetLike" request with no parameters of its own: body is a String field
 * rather than an object, and only paging reaches the base constructor.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * <pre>
 *         desc : 获取用户收藏夹
 * </pre>
 */

public class UserGetLikeRequest extends V3BaseRequest {
    public UserGetLikeRequest(int requestId,int pageIndex,int pageSize) {
        super("UserGetLike",requestId,pageIndex,pageSize);
    }

    public String body = "";

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
