/*
 * Reply whose service fields sit directly on the response, not inside a body as in its sibling
 * responses; sizes and lengths are longs.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetFreeServiceChildResponse extends BaseResponse {
    public int num;
    public String service_id;
    public String service_name;
    public int service_type;
    public long space_size;
    public long time_len;
    public int service_state;
}
