/*
 * Builds a "SearchFamily" request keyed by a numeric family id.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * @hide
 */
public class FamilySearchRequest extends V3BaseRequest {

    public Body body = new Body();

    public FamilySearchRequest(int seq, int familyId) {
        super("SearchFamily", seq);
        body.family_id = familyId;
    }

    @Override
    public boolean verifyParameters() {
        // Accepts any id value.
        return true;
    }

    private class Body {
        public int family_id;
    }
}
