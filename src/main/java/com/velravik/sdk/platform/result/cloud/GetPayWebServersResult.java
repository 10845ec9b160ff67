/*
 * Builds the list of alarm payment servers from a response. For code 0 with a body, each entry's
 * server, port, path and version are passed to the PayWebServer constructor in that order. The
 * list has no setter and stays null on a nonzero code or a missing body.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;

import java.util.ArrayList;
import java.util.List;

/** 告警支付服务器列表查询结果 **/
public class GetPayWebServersResult extends PlatformApiResult<GetPayWebServersResponse> {
    private List<PayWebServer> mPayWebServerList;

    public GetPayWebServersResult(GetPayWebServersResponse response) {
        super(response);
        createBy(response);
    }

    public List<PayWebServer> getPayWebServersList() {
        return mPayWebServerList;
    }

    @Override
    public void createBy(GetPayWebServersResponse response) {
        List<GetPayWebServersResponse.Body> body = response.body;
        if (response.getCode() == 0 && body != null) {
            PayWebServer lbServerTemp;
            mPayWebServerList = new ArrayList<PayWebServer>();
            for (GetPayWebServersResponse.Body info : body) {
                lbServerTemp = new PayWebServer(info.server, info.port, info.path, info.version);
                mPayWebServerList.add(lbServerTemp);
            }
        }
    }
}
