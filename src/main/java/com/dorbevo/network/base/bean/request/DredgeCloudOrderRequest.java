/*
 * Carries a device uuid plus integer package and payment-type identifiers in a body, each copied
 * unchanged from the constructor arguments.
 */
package com.dorbevo.network.base.bean.request;

public class DredgeCloudOrderRequest {
    public Body body = new Body();

    public DredgeCloudOrderRequest(String uuid, int package_id, int pay_type) {
        body.uuid = uuid;
        body.package_id = package_id;
        body.pay_type = pay_type;
    }

    public class Body {
        public String uuid;
        public int package_id;
        public int pay_type;
    }
}
