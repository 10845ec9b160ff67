/*
 * Builds a "UserOrderCloudCheck" request that relays a trade notification: the order number,
 * seller and buyer ids and emails, notify time and type, and both fee amounts are copied as plain
 * strings.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.TradeStatus;

public class UserOrderCloudCheckRequest extends V3BaseRequest {
    public UserOrderCloudCheckRequest(int requestId, String out_trade_no, TradeStatus tradeStatus,
                                      String seller_id, String seller_email, String buyer_id, String buyer_email,
                                      String notify_time, String notify_type, String total_fee, String payment_fee) {
        super("UserOrderCloudCheck", requestId);
        body.out_trade_no = out_trade_no;
        // Only the trade status is converted, through TradeStatus.getValue(), and a null status
        // throws NullPointerException; every other argument may be null and is stored as it is.
        body.trade_status = tradeStatus.getValue();
        body.seller_id = seller_id;
        body.seller_email = seller_email;
        body.buyer_id = buyer_id;
        body.buyer_email = buyer_email;
        body.notify_time = notify_time;
        body.notify_type = notify_type;
        // Fees stay strings, so this class does no number parsing or rounding.
        body.total_fee = total_fee;
        body.payment_fee = payment_fee;
    }

    private class Body{
        public String out_trade_no;
        public String trade_status;
        public String seller_id;
        public String seller_email;
        public String buyer_id;
        public String buyer_email;
        public String notify_time;
        public String notify_type;
        public String total_fee;
        public String payment_fee;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
