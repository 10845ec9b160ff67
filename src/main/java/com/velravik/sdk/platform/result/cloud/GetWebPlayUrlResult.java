/*
 * Builds a play address string from a web-play response by joining server, port, path and param.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetWebPlayUrlResponse;

import java.util.List;

public class GetWebPlayUrlResult extends PlatformApiResult<GetWebPlayUrlResponse>
{
    /**
     * Null until createBy finds at least one body entry.
     */
    private String url = null;

    public GetWebPlayUrlResult(GetWebPlayUrlResponse response)
    {
        super(response);
    }

    @Override
    public void createBy(GetWebPlayUrlResponse response)
    {
        List<GetWebPlayUrlResponse.Body> body = response.body;
        if(response.body != null)
        {
            // Each entry overwrites url, so with several entries only the last one counts; no
            // response code is checked here.
            for(GetWebPlayUrlResponse.Body obj : body)
            {
                // For server "h", port 8080, path "p" and param "q" the result is "h:8080/p/q",
                // joined as given with no escaping.
                url = obj.server + ":" + obj.port + "/" + obj.path + "/" + obj.param;
            }

        }
    }

    public String getUrl()
    {
        return url;
    }
}
