/*
 * Serializable holder for a client token and customer id, nested under a body object as in the
 * JSON reply. Getters return null while no body exists. Each setter creates the body on first use,
 * so the setters can be called in either order.
 */
package com.velravik.sdk.cloud.v5;

import java.io.Serializable;

public class ClientTokenResponse implements Serializable {
    private static final long serialVersionUID = 0L;
    private int code;
    private Body body;

    public String clientToken() {
        return body != null ? body.client_token : null;
    }

    public void setClientToken(String clientToken) {
        if (body == null) {
            body = new Body();
        }
        body.client_token = clientToken;
    }

    public void setCustomerId(String customerId) {
        if (body == null) {
            body = new Body();
        }
        body.customer_id = customerId;
    }

    public String customerId() {
        return body != null ? body.customer_id : null;
    }

    static class Body implements Serializable {
        String client_token;
        String customer_id;
    }
}
