/*
 * Builds the "DeleteMergedDeviceMsg" request, whose body is a list with one entry per merged group
 * to delete.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class DeleteMergedDevMsgAbstractRequest extends V5BaseRequest {

    private List<Body> body = new ArrayList<>();

    /**
     * Entries keep the input order, and each copies the device id, merge id and merge time from
     * one model; an empty list gives an empty body.
     */
    public DeleteMergedDevMsgAbstractRequest(List<MergedDevMsgModel> list) {
        super("DeleteMergedDeviceMsg", 12345);
        for (MergedDevMsgModel mergedDevMsgModel : list) {
            Body b = new Body();
            b.device_id = mergedDevMsgModel.device_id;
            b.merge_id = mergedDevMsgModel.merge_id;
            b.merge_time = mergedDevMsgModel.merge_time;
            body.add(b);
        }
    }

    static class Body {
        public String device_id;
        public String merge_id;
        public Long merge_time;
    }
}
