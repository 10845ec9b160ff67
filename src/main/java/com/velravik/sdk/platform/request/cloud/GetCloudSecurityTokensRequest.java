package com.velravik.sdk.platform.request.cloud;

public class GetCloudSecurityTokensRequest {

    public static class Request {
    }
}
