package com.velravik.sdk.cloud.v5;

/**
 * Body of the Braintree client token request.
 */
public class ClientTokenRequest {
    private String token;
    private int client_type;

    /**
     * clientType is stored as client_type, and token is kept as given, including null.
     */
    public ClientTokenRequest(String token, int clientType) {
        this.token = token;
        this.client_type = clientType;
    }
}
