/*
 * Builds the "DeleteSystemMsg" request, which carries either a list of message ids or a clear-all
 * flag sent as an integer.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteSystemMsgRequestV5 extends V5BaseRequest {

    public Body body;

    public class Body {
        List<String> msg_ids;
        int clear_all;
    }

    public DeleteSystemMsgRequestV5(int seqId, boolean clearAll,
                                    List<String> msgIds) {
        super("DeleteSystemMsg", seqId);
        body = new Body();
        body.msg_ids = msgIds;
        // The boolean is sent as an int: true becomes 1 and false becomes 0.
        body.clear_all = clearAll ? 1 : 0;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
