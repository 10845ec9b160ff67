/*
 * Builds a "FamilyEdit" request carrying a family id and its new name.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * @hide
 */
public class FamilyModifyRequest extends V3BaseRequest {

    public Body body = new Body();

    public FamilyModifyRequest(int seq, int familyId, String name) {
        super("FamilyEdit", seq);
        body.family_id = familyId;
        body.name = name;
    }

    @Override
    public boolean verifyParameters() {
        // Neither the id nor the name is checked.
        return true;
    }

    private class Body {
        public int family_id;
        public String name;
    }
}
