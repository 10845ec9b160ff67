/*
 * Builds the combined user and device cloud credential list in the same way as the user token
 * result. Keys and token are copied, and each entry's expiry string is parsed in UTC and kept as
 * Unix seconds. Only code 0 with a body fills the list; otherwise it stays null.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** 获取用户和设备的云服务凭证列表 **/
public class GetUserDeviceCloudTokenResult extends PlatformApiResult<GetUserDeviceCloudTokenResponse>{
    private List<UserCloudToken> infos;

    public GetUserDeviceCloudTokenResult(GetUserDeviceCloudTokenResponse r) {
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
    public void createBy(GetUserDeviceCloudTokenResponse r) {
        List<GetUserDeviceCloudTokenResponse.Body> body = r.body;
        if (r.getCode() == 0 && body != null) {
            infos = new ArrayList<UserCloudToken>();
            for (GetUserDeviceCloudTokenResponse.Body info : body) {
                UserCloudToken userCloudToken = new UserCloudToken();
                userCloudToken.setCloudKeyId(info.cloud_keyId);
                userCloudToken.setCloudKeySecret(info.cloud_keySecret);
                userCloudToken.setCloudToken(info.cloud_token);
                //UTC时间字符串转unix时间戳
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                long ts = 0;//转化秒
                try {
                    // A parse failure prints the stack trace and leaves ts at 0, which is then
                    // stored as the expiry; dividing milliseconds by 1000L drops any fraction of a
                    // second.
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
