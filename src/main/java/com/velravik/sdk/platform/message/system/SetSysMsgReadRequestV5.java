/*
 * Builds the "SetSysMsgRead" request for a single message id.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSysMsgReadRequestV5 extends V5BaseRequest {


    /**
     * Body is private, so code outside this class cannot name its type even though the body field
     * is public.
     */
    private class Body{
        public String msg_id;
    }

    public Body body;

    public SetSysMsgReadRequestV5(int seqId, String msgId) {
        super("SetSysMsgRead", seqId);
        body=new Body();
        // msgId is stored unchecked, and a null id is stored too.
        body.msg_id=msgId;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
