/*
 * Builds the GetCloudSecurityTokens call from one Request and checks it.
 */
package com.velravik.sdk.platform.request.cloud;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.BaseRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the security tokens that sign access to cloud record files; the body holds one Request.
 */
public class GetCloudSecurityTokensRequest extends BaseRequest {
    List<Request> body;

    /**
     * Wraps the single Request in a new list, so body holds exactly one element after
     * construction; a null request is stored as that element.
     */
    public GetCloudSecurityTokensRequest(int request_id, Request request) {
        super("GetCloudSecurityTokens", request_id);
        body = new ArrayList<>();
        body.add(request);
    }

    @Override
    public boolean verifyParameters() {
        // True only when the first element exists and has a non-empty device_id, since TextUtils
        // treats null and "" alike; with device_id "" the result is false. Other fields and any
        // further elements are not checked.
        return body != null && !body.isEmpty() && body.get(0) != null && !TextUtils.isEmpty(body.get(0).device_id);
    }

    /**
     * Fields are package-private and set only through these setters; unset numbers stay 0 and
     * unset strings and lists stay null.
     */
    public static class Request {
        String device_id;
        int chan_no;
        long cur_time;
        int num;
        String prefix;
        List<String> items;

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setChan_no(int chan_no) {
            this.chan_no = chan_no;
        }

        public void setCur_time(long cur_time) {
            this.cur_time = cur_time;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }
}
