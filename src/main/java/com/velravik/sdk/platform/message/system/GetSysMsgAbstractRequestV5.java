/*
 * Builds the "GetSysMsgAbstract" request, whose body is empty and carries no parameters.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetSysMsgAbstractRequestV5 extends V5BaseRequest {


    public class Body {
    }

    public Body body;

    public GetSysMsgAbstractRequestV5(int seqId) {
        super("GetSysMsgAbstract", seqId);
        // body is set to an empty instance rather than left null.
        body = new Body();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
