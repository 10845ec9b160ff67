/*
 * Builds a paged "FamilyListMember" request for one family id.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * @hide
 */
public class FamilyListMemsRequest extends V3BaseRequest {
    public Body body = new Body();

    public FamilyListMemsRequest(int seq, int familyId, int page, int pageSize) {
        super("FamilyListMember", seq, page, pageSize);
        body.family_id = familyId;
    }

    @Override
    public boolean verifyParameters() {
        // Unlike the paged device requests, page and page size are not checked here, so page 0
        // passes.
        return true;
    }

    private class Body {
        public int family_id;
    }
}
