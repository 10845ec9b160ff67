/*
 * Builds a "FamilyAdd" request that carries the new family's name.
 */
package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * @hide
 */
public class FamilyCreateRequest extends V3BaseRequest {

    public Body body = new Body();

    public FamilyCreateRequest(int seq, String familyName) {
        super("FamilyAdd", seq);
        body.family_name = familyName;
    }

    @Override
    public boolean verifyParameters() {
        // No check is made here, so a null or empty name still passes.
        return true;
    }

    private class Body {
        public String family_name;
    }

}
