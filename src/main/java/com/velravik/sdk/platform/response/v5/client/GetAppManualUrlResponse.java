/*
 * Extends BaseResponse with a list of Body entries, each carrying a single url string.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import java.util.List;

public class GetAppManualUrlResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String url;
    }
}
