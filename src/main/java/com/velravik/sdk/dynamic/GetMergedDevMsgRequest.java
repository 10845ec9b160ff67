/*
 * Builds the "GetMergedDevMsg" request, whose body holds only the merge id of the group whose
 * messages are wanted.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetMergedDevMsgRequest extends V5BaseRequest {
    private Body body = new Body();

    public GetMergedDevMsgRequest(int requestId, String mergeId) {
        super("GetMergedDevMsg", requestId);
        body.merge_id = mergeId;
    }

    static class Body {
        String merge_id;
    }
}
