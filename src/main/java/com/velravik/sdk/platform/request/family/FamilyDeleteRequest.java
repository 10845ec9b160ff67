/*
 * Builds a "FamilyDel" request naming the family id to remove.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * @hide
 */
public class FamilyDeleteRequest extends V3BaseRequest {

    public Body body = new Body();

    public FamilyDeleteRequest(int seq, int familyId) {
        super("FamilyDel", seq);
        body.family_id = familyId;
    }

    @Override
    public boolean verifyParameters() {
        // Accepts any id, including zero or negative values.
        return true;
    }

    private class Body {
        public int family_id;

    }
}
