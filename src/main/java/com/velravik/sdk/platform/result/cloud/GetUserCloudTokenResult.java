/*
 * Converts the user's cloud credential response into UserCloudToken entities. Key id, key secret
 * and token are copied as received, while the expiry string is parsed as a UTC time ending in a
 * literal Z and stored in seconds. The list is built only for code 0 with a body.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** 获取用户云凭证查询结果 **/
public class GetUserCloudTokenResult extends PlatformApiResult<GetUserCloudTokenResponse> {
    private List<UserCloudToken> infos;

    public GetUserCloudTokenResult(GetUserCloudTokenResponse r) {
        super(r);
        createBy(r);
    }

    public List<UserCloudToken> getUserCloudTokenList() {
        return infos;
    }

    public void setUserCloudTokenList(List<UserCloudToken> infos) {
        this.infos = infos;
    }

    @Override
    public void createBy(GetUserCloudTokenResponse r) {
        List<GetUserCloudTokenResponse.Body> body = r.body;
        if (r.getCode() == 0 && body != null) {
            infos = new ArrayList<UserCloudToken>();
            for (GetUserCloudTokenResponse.Body info : body) {
                UserCloudToken userCloudToken = new UserCloudToken();
                userCloudToken.setCloudKeyId(info.cloud_keyId);
                userCloudToken.setCloudKeySecret(info.cloud_keySecret);
                userCloudToken.setCloudToken(info.cloud_token);
                //UTC时间字符串转unix时间戳
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                // Fixing the zone to UTC keeps the parse independent of the device's default zone,
                // so the same string gives the same instant everywhere.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                long ts = 0;//转化秒
                try {
                    // getTime returns milliseconds, and dividing by 1000L truncates to whole
                    // seconds. If parsing fails, the trace is printed and ts stays 0, so the token
                    // is still added with an expiry of 0.
                    ts = sdf.parse(info.cloud_expireTime).getTime() / 1000L;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                userCloudToken.setCloudExpireTime(ts);
                infos.add(userCloudToken);
            }
        }
    }
}
